/*
 * Drives the MIDlet through each command and checks the screens, the state values, ticker movement
 * and the link request. start wraps the emulator's bridge so platformRequest and notifyDestroyed
 * are recorded in static fields that later tests read. Commands are fired and full-screen mode
 * read through private lcdui members by reflection, on the test thread rather than the emulator's.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// Runs HotClip in MicroEmulator inside this JVM; the tests run in name order, "Yes" ends the MIDlet last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HotClipTest {

    static HotClip midlet;
    static VideoPlayer player;
    static String requested;
    static boolean destroyed;

    @BeforeClass
    public static void start() throws Exception {
        // Starts the emulator headless in this JVM and launches HotClip with the system class
        // loader.
        Headless.main(new String[] {"--appclassloader", "system", "HotClip"});
        midlet = (HotClip) MIDletBridge.getCurrentMIDlet();
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        // Delegates everything to the original emulator except notifyDestroyed, which first sets
        // destroyed, and platformRequest, which records the URL then fails as if no handler
        // existed.
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() { return phone.getRecordStoreManager(); }
            public Launcher getLauncher() { return phone.getLauncher(); }
            public String getAppProperty(String key) { return phone.getAppProperty(key); }
            public InputStream getResourceAsStream(String name) { return phone.getResourceAsStream(name); }
            public void notifyDestroyed(MIDletContext c) { destroyed = true; phone.notifyDestroyed(c); }
            public void destroyMIDletContext(MIDletContext c) { phone.destroyMIDletContext(c); }
            public int checkPermission(String permission) { return phone.checkPermission(permission); }
            public boolean platformRequest(String url) {
                requested = url;
                return HotClipTest.<RuntimeException>raise(new ConnectionNotFoundException());
            }
        });
        waitFor(() -> current() instanceof VideoPlayer);
        player = (VideoPlayer) current();
    }

    /**
     * The cast to type parameter T is erased, so a checked exception leaves a method that doesn't
     * declare it; the boolean return only satisfies the caller and is never produced.
     */
    static <T extends Throwable> boolean raise(Throwable t) throws T {
        throw (T) t;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times every 50 ms, about five seconds, then asserts once more so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++) Thread.sleep(50);
        assertTrue(condition.call());
    }

    static void waitForCurrent(Displayable d) throws Exception {
        waitFor(() -> current() == d);
    }

    /**
     * Calls the listener directly on this thread, so the handler has finished when press returns.
     */
    static void press(Displayable d, Command c) throws Exception {
        Method method = Displayable.class.getDeclaredMethod("getCommandListener");
        method.setAccessible(true);
        ((CommandListener) method.invoke(d)).commandAction(c, d);
    }

    static boolean fullScreen() throws Exception {
        Field field = Displayable.class.getDeclaredField("fullScreenMode");
        field.setAccessible(true);
        return field.getBoolean(player);
    }

    @Test
    public void a_playerShowsCommandsAndScrollsTicker() throws Exception {
        assertEquals(2, VideoPlayer.getState(player));
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        assertEquals(3, ((Vector) commands.invoke(player)).size());
        // Puts the ticker one pixel from having scrolled off; 300 ms later it must have restarted
        // inside the screen, and the remainder check expects steps of 3 from the width, e.g. width
        // 176 and x 170.
        VideoPlayer.setTickerX(player, 1 - VideoPlayer.getTickerWidth(player));
        Thread.sleep(300);
        int x = VideoPlayer.getTickerX(player);
        assertTrue(x > 0 && x < player.getWidth());
        assertEquals(0, (player.getWidth() - x) % 3);
    }

    @Test
    public void b_playWithoutLinkShowsTheClip() throws Exception {
        press(player, VideoPlayer.getPlayCommand(player));
        waitForCurrent(VideoPlayer.getLoadingScreen(player));
        waitFor(() -> VideoPlayer.getState(player) == 1 && fullScreen() && current() == player);
        // Then run must finish the frames and drop full-screen mode; requested stays null because
        // the default config has no link.
        waitFor(() -> VideoPlayer.getState(player) == 2 && !fullScreen());
        assertNull(requested);
    }

    @Test
    public void c_playWithLinkAsksThePhone() throws Exception {
        // Loads the test resource holding head and tail, so play now calls platformRequest; the
        // recorded URL is their concatenation, and the wrapper's exception is expected to end on
        // the error alert.
        VideoPlayer.getConfig(player).load("link");
        press(player, VideoPlayer.getPlayCommand(player));
        waitForCurrent(VideoPlayer.getErrorAlert(player));
        assertEquals("headtail", requested);
    }

    @Test
    public void d_infoShowsInfoAlert() throws Exception {
        press(player, VideoPlayer.getInfoCommand(player));
        waitFor(() -> current() instanceof Alert && ((Alert) current()).getType() == AlertType.INFO);
    }

    @Test
    public void e_exitAsksThenNoReturnsAndYesEnds() throws Exception {
        press(player, VideoPlayer.getExitCommand(player));
        waitForCurrent(VideoPlayer.getConfirmAlert(player));
        press(current(), VideoPlayer.getNoCommand());
        waitForCurrent(player);
        assertFalse(destroyed);
        press(player, VideoPlayer.getExitCommand(player));
        // Presses Yes on the alert without waiting for it to show; since press runs commandAction
        // synchronously, destroyed is already true on the next line.
        press(VideoPlayer.getConfirmAlert(player), VideoPlayer.getYesCommand());
        assertTrue(destroyed);
        assertFalse(VideoPlayer.isTickerRunning(player));
    }

    @Test
    public void configReadsLinkAndHasNoneWithoutOne() {
        Config config = new Config();
        // A missing resource only prints the exception and leaves no link; the link resource
        // yields head then tail.
        config.load("missing");
        assertTrue(config.hasNoLink());
        config.load("link");
        assertFalse(config.hasNoLink());
        assertEquals("head", config.getLinkHead());
        assertEquals("tail", config.getLinkTail());
    }
}
