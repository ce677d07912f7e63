/*
 * Runs a canvas clip screen: the constructor shows a shared splash screen and starts an init
 * thread, and begin later switches to an idle screen with a scrolling ticker. commandAction routes
 * play to a link thread, info to an alert, and exit to a confirmation whose Yes quits the MIDlet.
 * run plays the five frames as a short animation, then returns to the idle screen. Helper threads
 * in the package read and fill the private fields through static accessors that take the player as
 * an argument.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class VideoPlayer extends Canvas implements Runnable, CommandListener {

    static boolean flowToggle;
    private static final SplashCanvas sharedScreen = new SplashCanvas();
    /**
     * commandAction compares commands by reference, so the confirmation alert must carry these
     * exact shared instances.
     */
    private static final Command yesCommand = new Command("Yes", Command.OK, 0);
    private static final Command noCommand = new Command("No", Command.CANCEL, 1);

    private final HotClip midlet;
    private final Config config = new Config();
    private final Font tickerFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Five animation frames played in order by run; paint skips null slots.
     */
    private final Image[] images = new Image[5];
    private Image frame, firstIcon, secondIcon;
    private Alert errorAlert, confirmAlert, infoAlert;
    private Form loadingScreen;
    private Command playCommand, infoCommand, exitCommand;
    /**
     * state is 0 until begin, 1 while run plays frames and 2 on the idle screen; tickerX is the
     * ticker's left edge in pixels.
     */
    private int state, tickerX, tickerWidth;
    /**
     * Volatile because quit writes it while other threads read it through isTickerRunning.
     */
    private volatile boolean tickerRunning;

    public VideoPlayer(HotClip midlet) {
        this.midlet = midlet;
        show(getSharedScreen());
        new PlayerInitThread(this, null).start();
    }

    void show(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    void showAlert(Alert alert, Displayable next) {
        Display.getDisplay(midlet).setCurrent(alert, next);
    }

    /**
     * Must run only after infoAlert is set, because it measures that alert's text; tickerX starts
     * at the screen width so the ticker enters from the right edge.
     */
    void begin() {
        tickerX = getWidth();
        tickerWidth = tickerFont.stringWidth(infoAlert.getString());
        state = 2;
        show(this);
    }

    /**
     * Clears to black each time; state 0 draws nothing more, state 2 adds the first frame, first
     * icon and white ticker, state 1 the current frame and second icon.
     */
    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (state == 2) {
            draw(g, images[0], getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            draw(g, firstIcon, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            g.setColor(0xFFFFFF);
            g.setFont(tickerFont);
            g.drawString(infoAlert.getString(), tickerX, 0, Graphics.TOP | Graphics.LEFT);
        } else if (state == 1) {
            draw(g, frame, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            draw(g, secondIcon, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    private static void draw(Graphics g, Image image, int x, int y, int anchor) {
        if (image != null) g.drawImage(image, x, y, anchor);
    }

    /**
     * Play starts a new PlatformLinkThread on every press, so repeated presses start several
     * threads.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == playCommand) {
            new PlatformLinkThread(this, null).start();
        } else if (c == infoCommand) {
            showAlert(infoAlert, this);
        } else if (c == exitCommand) {
            show(confirmAlert);
        } else if (c == yesCommand) {
            quit();
        } else if (c == noCommand) {
            show(this);
        }
    }

    /**
     * Steps frame through the slots every 200 ms, about one second for five, then turns
     * full-screen mode off and returns to state 2, blocking the calling thread meanwhile.
     */
    public void run() {
        state = 1;
        for (int i = 0; i < images.length; i++) {
            frame = images[i];
            repaint();
            pause(this, 200L);
        }
        setFullScreenMode(false);
        state = 2;
        repaint();
    }

    private void quit() {
        // Cleared first so anything polling isTickerRunning sees the stop before the MIDlet is
        // destroyed.
        tickerRunning = false;
        midlet.notifyDestroyed();
    }

    /**
     * These accessors give same-package classes direct access to private state with no checks, so
     * callers must keep state values and image slots consistent.
     */
    static int getState(VideoPlayer p) { return p.state; }
    static Config getConfig(VideoPlayer p) { return p.config; }
    static Form getLoadingScreen(VideoPlayer p) { return p.loadingScreen; }
    /**
     * Interruption is swallowed, so the pause may end early with no sign.
     */
    static void pause(VideoPlayer p, long millis) { try { Thread.sleep(millis); } catch (InterruptedException e) { } }
    static MIDlet getMidlet(VideoPlayer p) { return p.midlet; }
    static void finishAfterRequest(VideoPlayer p) { p.quit(); }
    static Alert getErrorAlert(VideoPlayer p) { return p.errorAlert; }
    static void setFirstImage(VideoPlayer p, Image i) { p.images[0] = i; }
    static void setSecondImage(VideoPlayer p, Image i) { p.images[1] = i; }
    static void setThirdImage(VideoPlayer p, Image i) { p.images[2] = i; }
    static void setFourthImage(VideoPlayer p, Image i) { p.images[3] = i; }
    static void setFifthImage(VideoPlayer p, Image i) { p.images[4] = i; }
    static void setFirstIcon(VideoPlayer p, Image i) { p.firstIcon = i; }
    static void setSecondIcon(VideoPlayer p, Image i) { p.secondIcon = i; }
    static String readProperty(VideoPlayer p, String key) { return p.midlet.getAppProperty(key); }
    static void setErrorAlert(VideoPlayer p, Alert a) { p.errorAlert = a; }
    static void setConfirmAlert(VideoPlayer p, Alert a) { p.confirmAlert = a; }
    static void setInfoAlert(VideoPlayer p, Alert a) { p.infoAlert = a; }
    static void setLoadingScreen(VideoPlayer p, Form f) { p.loadingScreen = f; }
    static void setPlayCommand(VideoPlayer p, Command c) { p.playCommand = c; }
    static void setInfoCommand(VideoPlayer p, Command c) { p.infoCommand = c; }
    static void setExitCommand(VideoPlayer p, Command c) { p.exitCommand = c; }
    static Command getPlayCommand(VideoPlayer p) { return p.playCommand; }
    static Command getInfoCommand(VideoPlayer p) { return p.infoCommand; }
    static Command getExitCommand(VideoPlayer p) { return p.exitCommand; }
    static Alert getConfirmAlert(VideoPlayer p) { return p.confirmAlert; }
    static Command getYesCommand() { return yesCommand; }
    static Command getNoCommand() { return noCommand; }
    static SplashCanvas getSharedScreen() { return sharedScreen; }
    /**
     * Returns a new ScrollRepaintThread on every call rather than a shared one.
     */
    static Runnable getBackgroundTask(VideoPlayer p) { return new ScrollRepaintThread(p, null); }
    static Font getTickerFont(VideoPlayer p) { return p.tickerFont; }
    static void setTickerRunning(VideoPlayer p, boolean running) { p.tickerRunning = running; }
    static boolean isTickerRunning(VideoPlayer p) { return p.tickerRunning; }
    static int getTickerX(VideoPlayer p) { return p.tickerX; }
    static void setTickerX(VideoPlayer p, int x) { p.tickerX = x; }
    static int getTickerWidth(VideoPlayer p) { return p.tickerWidth; }
}
