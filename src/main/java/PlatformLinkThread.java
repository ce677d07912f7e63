import javax.microedition.io.ConnectionNotFoundException;

class PlatformLinkThread extends Thread {

    private static final String[] urlParts;
    private final VideoPlayer player;

    private PlatformLinkThread(VideoPlayer player) {
        this.player = player;
    }

    public void run() {
        boolean spaceHex = HotClip.flowFlag;

        int state = VideoPlayer.getState(player);
        if (!spaceHex) {
            if (state != 2) return;
            state = VideoPlayer.getConfig(player).hasNoLink() ? 1 : 0;
        }
        if (state != 0) {
            player.show(VideoPlayer.getLoadingScreen(player));
            VideoPlayer.pause(player, 1000L);
            player.setFullScreenMode(true);
            player.serviceRepaints();
            player.show(player);
            new Thread(player).start();
            if (!spaceHex) return;
        }
        String fullUrl = VideoPlayer.getConfig(player).getLinkHead();
        if (!spaceHex) {
            if (fullUrl == null) return;
            fullUrl = VideoPlayer.getConfig(player).getLinkTail();
            if (fullUrl == null) return;
            fullUrl = new StringBuffer().append(urlParts[0]).
                    append(VideoPlayer.getConfig(player).getLinkHead()).
                    append(urlParts[1]).append(VideoPlayer.getConfig(player).getLinkTail()).toString();
        }
        try {
            if (spaceHex || VideoPlayer.getMidlet(player).platformRequest(fullUrl)) {
                VideoPlayer.finishAfterRequest(player);
            }
        } catch (ConnectionNotFoundException e) {
            player.showAlert(VideoPlayer.getErrorAlert(player), player);
        }
    }

    // XOR-decodes the obfuscated string table
    static {
        String[] array = {"", ""};
        for (int i = 0; i < array.length; i++) {
            char[] chars = array[i].toCharArray();
            int n = 0;
            while (n < chars.length) {
                chars[n] = (char) (chars[n] ^ ((n % 5 != 0) ? ((n % 5 == 1) ? 33 : ((n % 5 == 2) ? 25 : ((n % 5 == 3) ? 81 : 26))) : 37));
                ++n;
            }
            array[i] = new String(chars);
        }
        urlParts = array;
    }

    /* synthetic */ PlatformLinkThread(VideoPlayer videoPlayer, AccessMarker accessMarker) {
        this(videoPlayer);
    }
}
