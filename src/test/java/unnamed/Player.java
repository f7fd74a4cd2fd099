package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Plays the game as a player does: starts GameMIDlet in MicroEmulator's headless host at 640x360 and hands the
 * canvas keys (MIDP codes) and taps. Each test class runs in a JVM of its own, with its own record stores.
 */
final class Player {
    // what the emulator reported, the URLs that the game handed to the device among it
    static final List<String> urls = new Vector<>();
    /**
     * Read right after Headless.main returns, before the wait for the main menu, so it holds the
     * first screen shown.
     */
    static GameScene firstScreen;
    private static String[] args;

    static void start() throws Exception {
        // Runs once per JVM: restart reuses the folder and arguments, so saved stores carry over
        // and the listener is added once.
        if (args == null) {
            System.setProperty("user.home", Files.createTempDirectory("player").toString());
            Message.addListener((level, title, text, error) -> urls.add(text));
            args = new String[] {"--usesystemclassloader", "--rms", "file", "--resizableDevice", "640", "360", GameMIDlet.class.getName()};
        }
        Headless.main(args);
        firstScreen = Game.currentCanvas;
        waitFor(() -> Game.currentCanvas instanceof MainMenu);
    }

    // Leaves the game by its Exit button and starts it again, as on a device: a new VM, with the saved record stores.
    static void restart() throws Exception {
        toMenu();
        tap(115, 280);
        answer("Yes");
        waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
        // Clears Storage's static store so the next start opens it afresh rather than reusing the
        // stopped MIDlet's.
        field(Storage.class, "store").set(null, null);
        GameMIDlet.iap = false;
        start();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        pause(150);
    }

    static void drag(int x0, int y0, int x1, int y1) {
        display().pointerPressed(x0, y0);
        // Ten steps of 35 ms; a drag from 200 to 260 moves 6 pixels a step and ends exactly on x1.
        for (int i = 1; i <= 10; i++) {
            display().pointerDragged(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            pause(35);
        }
        display().pointerReleased(x1, y1);
        pause(150);
    }

    static void key(int keyCode) {
        hold(keyCode, 50);
    }

    static void hold(int keyCode, long ms) {
        display().keyPressed(keyCode);
        pause(ms);
        display().keyReleased(keyCode);
        pause(100);
    }

    static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 15000);
    }

    static void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // Polls every 30 ms; the failure names the screen and state reached.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out on " + Game.currentCanvas + " in state " + GameScreen.state);
            }
            pause(30);
        }
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // The dialog on the display now (a question, a message, the feedback form).
    static Displayable dialog() {
        // Any non-Canvas on the display counts as the dialog.
        waitFor(() -> !(display().getCurrent() instanceof Canvas));
        return display().getCurrent();
    }

    static String alertText() {
        return ((Alert) dialog()).getString();
    }

    // Answers the dialog on the display with the command of that label.
    static void answer(String label) throws Exception {
        Displayable d = dialog();
        // Commands are read by reflection through Displayable's declared getCommands, whatever the
        // dialog's class.
        List<?> commands = (List<?>) invoke(d, "getCommands");
        for (Object c : commands) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, d);
                // (Exit's Yes leaves the game for the emulator's launcher)
                waitFor(() -> display() == null || display().getCurrent() != d);
                // the game acts on the answer in its next tick
                pause(200);
                return;
            }
        }
        fail("no " + label + " on " + d);
    }

    static void dismiss() {
        Displayable d = dialog();
        display().commandAction(Alert.DISMISS_COMMAND, d);
        waitFor(() -> display().getCurrent() != d);
    }

    static void toMenu() {
        if (!(Game.currentCanvas instanceof MainMenu)) {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
        }
        waitFor(() -> Game.currentCanvas instanceof MainMenu);
    }

    // Main menu, Play, the level's button in level select, Play in the gun shop: the level is loaded and running.
    static void playLevel(int level) {
        toMenu();
        tap(115, 90);
        waitFor(() -> Game.currentCanvas instanceof ResultScreen);
        int i = level - 1;
        // Ten levels to a page, five columns by two rows; level 13 is one page turn, then the
        // button at (320, 136).
        for (int page = 0; page < i / 10; page++) {
            tap(610, 330);
        }
        tap(102 + 109 * (i % 5), 136 + 119 * (i % 10 / 5));
        waitFor(() -> Game.currentCanvas instanceof GunSelectScreen);
        tap(512, 36);
        waitFor(() -> Game.currentCanvas instanceof GameScreen && GameScreen.state == GameScreen.MODE_IN_GAME);
    }

    static FreezeState zombie() {
        waitFor(() -> GameScreen.state == GameScreen.MODE_IN_GAME && LevelController.spawnedObjects.size() > 0, 30000);
        return (FreezeState) LevelController.spawnedObjects.get(0);
    }

    // Moves the crosshair onto the zombie's body with the number keys, and fires until it falls.
    static void shoot(FreezeState zombie) {
        long end = System.currentTimeMillis() + 30000;
        while (zombie.health > 0 && LevelController.baseHealth > 0) {
            assertTrue("the zombie still stands", System.currentTimeMillis() < end);
            float dx = (zombie.bounds.left + zombie.bounds.right) / 2 - Wanderer.lastX;
            // Aims a quarter of the way from position.y toward the top: top 100, position.y 200
            // gives 175, a body hit.
            float dy = (zombie.bounds.top + 3 * zombie.position.y) / 4 - Wanderer.lastY;
            // A 6 pixel dead zone keeps the crosshair from stepping back and forth over the
            // target.
            if (Math.abs(dx) > 6) {
                hold(dx > 0 ? Canvas.KEY_NUM6 : Canvas.KEY_NUM4, 35);
            } else if (Math.abs(dy) > 6) {
                hold(dy > 0 ? Canvas.KEY_NUM8 : Canvas.KEY_NUM2, 35);
            } else {
                hold(Canvas.KEY_NUM5, 60);
                // 60 ms of fire, 100 ms after release and 350 ms here make 510 ms a shot, over the
                // pistol's 400 ms interval.
                pause(350);
            }
        }
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass is
        // not found.
        return field(target.getClass(), name).get(target);
    }

    private static Object invoke(Object target, String method) throws Exception {
        java.lang.reflect.Method m = Displayable.class.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(target);
    }

    static void assertScreen(Class<?> screen) {
        waitFor(() -> screen.isInstance(Game.currentCanvas));
    }
}
