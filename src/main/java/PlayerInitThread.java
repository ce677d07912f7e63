import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

class PlayerInitThread extends Thread {

    private static final String[] strings;
    private final VideoPlayer player;

    private PlayerInitThread(VideoPlayer player) {
        this.player = player;
    }

    public void run() {
        boolean spaceHex = HotClip.flowFlag;

        DataInputStream in = null;
        try {
            in = new DataInputStream(getClass().getResourceAsStream(strings[9]));

            for (int i = 0; i < 5; i++) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                if (spaceHex) break;
                Image image = Image.createImage(bytes, 0, bytes.length);
                switch (i) {
                    case 0:
                        VideoPlayer.setFirstImage(player, image);
                        break;
                    case 1:
                        VideoPlayer.setSecondImage(player, image);
                        break;
                    case 2:
                        VideoPlayer.setThirdImage(player, image);
                        break;
                    case 3:
                        VideoPlayer.setFourthImage(player, image);
                        break;
                    case 4:
                        VideoPlayer.setFifthImage(player, image);
                        break;
                }
            }
            if (!spaceHex) {
                VideoPlayer.setFirstIcon(player, Image.createImage(strings[8]));
                VideoPlayer.setSecondIcon(player, Image.createImage(strings[11]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        String lang = VideoPlayer.readProperty(player, strings[5]);
        if (spaceHex) return;
        if (lang != null && lang.length() > 0) {
            VideoPlayer.getConfig(player).load(lang);
        }
        VideoPlayer.setErrorAlert(player, new Alert(strings[1], strings[6], null, AlertType.ERROR));
        VideoPlayer.setConfirmAlert(player, new Alert(strings[1], strings[3], null, AlertType.CONFIRMATION));
        VideoPlayer.setInfoAlert(player, new Alert(strings[1], strings[0], null, AlertType.INFO));
        VideoPlayer.setLoadingScreen(player, new Form(strings[1]));
        VideoPlayer.getLoadingScreen(player).append(strings[7]);

        VideoPlayer.setPlayCommand(player, new Command(strings[10], Command.OK, 0));
        VideoPlayer.setInfoCommand(player, new Command(strings[4], Command.OK, 1));
        VideoPlayer.setExitCommand(player, new Command(strings[2], Command.EXIT, 2));
        player.addCommand(VideoPlayer.getPlayCommand(player));
        player.addCommand(VideoPlayer.getInfoCommand(player));
        player.addCommand(VideoPlayer.getExitCommand(player));
        player.setCommandListener(player);
        VideoPlayer.getConfirmAlert(player).addCommand(VideoPlayer.getYesCommand());
        VideoPlayer.getConfirmAlert(player).addCommand(VideoPlayer.getNoCommand());
        VideoPlayer.getConfirmAlert(player).setCommandListener(player);
        VideoPlayer.getSharedScreen().setCommandListener(player);
        new Thread(VideoPlayer.getBackgroundTask(player)).start();
        VideoPlayer.pause(player, 1000L);
        player.begin();
    }

    // XOR-decodes the obfuscated string table
    static {
        String[] array = {"", "", "", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < array.length; i++) {
            char[] chars = array[i].toCharArray();
            int n = 0;
            while (n < chars.length) {
                chars[n] = (char) (chars[n] ^ ((n % 5 != 0) ? ((n % 5 == 1) ? 76 : ((n % 5 == 2) ? 46 : ((n % 5 == 3) ? 91 : 41))) : 90));
                ++n;
            }
            array[i] = new String(chars);
        }
        strings = array;
    }

    /* synthetic */ PlayerInitThread(VideoPlayer videoPlayer, AccessMarker accessMarker) {
        this(videoPlayer);
    }
}
