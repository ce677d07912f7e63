/*
 * MIDlet entry point: the first startApp creates the VideoPlayer and later resumes reuse it, while
 * pause and destroy do nothing.
 */
import javax.microedition.midlet.MIDlet;

public class HotClip extends MIDlet {

    static boolean flowFlag;
    private VideoPlayer player;

    protected void startApp() {
        if (player == null) {
            player = new VideoPlayer(this);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
