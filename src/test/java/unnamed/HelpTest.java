/*
 * Opens the help screen and turns its two pages with the on-screen button, both soft keys and
 * horizontal swipes sent through the gesture manager. It reads the private currentPage once each
 * turn has had time to finish. The back tap first returns to page 1 and only then leaves to the
 * main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.renderedideas.platform.GameMIDlet;
import org.junit.Test;

public class HelpTest {

    private static int page() throws Exception {
        // each turn scrolls the pages for about 26 ticks
        Player.pause(1200);
        return (Integer) Player.get(Game.currentCanvas, "currentPage");
    }

    private static void swipe(int dx) {
        GestureRegistrationManager.drag(GameMIDlet.instance.gameCanvas, dx, 0);
    }

    @Test
    public void twoPagesTurnedByButtonsSoftKeysAndSwipes() throws Exception {
        Player.start();
        Player.tap(115, 151);
        Player.assertScreen(HelpScreen.class);
        assertEquals(1, page());
        Player.tap(610, 330);
        assertEquals(2, page());
        Player.key(-6);
        assertEquals(1, page());
        Player.key(-7);
        assertEquals(2, page());
        // A positive dx (a rightward drag) goes back a page, and a negative one goes forward.
        swipe(40);
        assertEquals(1, page());
        swipe(-40);
        assertEquals(2, page());
        // a drag shorter than 10 pixels is no swipe
        swipe(-8);
        assertEquals(2, page());
        Player.tap(30, 330);
        assertEquals(1, page());
        Player.tap(30, 330);
        Player.assertScreen(MainMenu.class);
        // leaving the help screen releases the gesture handler
        swipe(-40);
        Player.assertScreen(MainMenu.class);
    }
}
