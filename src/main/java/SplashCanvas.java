import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

    private Image splash;
    private static final String imagePath;

    public SplashCanvas() {
        try {
            splash = Image.createImage(imagePath);
        } catch (Exception ignored) {
        }
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        boolean spaceHex = HotClip.flowFlag;

        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(splash, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (VideoPlayer.flowToggle) {
            HotClip.flowFlag = !spaceHex;
        }
    }

    // XOR-decodes the obfuscated image path
    static {
        char[] chars = "".toCharArray();
        int n = 0;
        while (n < chars.length) {
            chars[n] = (char) (chars[n] ^ ((n % 5 != 0) ? ((n % 5 == 1) ? 14 : ((n % 5 == 2) ? 125 : ((n % 5 == 3) ? 127 : 61))) : 53));
            ++n;
        }
        imagePath = new String(chars);
    }
}
