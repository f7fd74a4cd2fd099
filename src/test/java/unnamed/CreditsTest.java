/*
 * Reaches the credits screen and reads its private scrollOffset. The offset must fall by more than
 * 5 in half a second and rise by at least 45 after a 100-pixel downward drag. It must hold still
 * while the finger stays down, and a last tap must return to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CreditsTest {

    private static int offset() throws Exception {
        return (Integer) Player.get(Game.currentCanvas, "scrollOffset");
    }

    @Test
    public void creditsScrollUpAndDragAndGoBack() throws Exception {
        Player.start();
        Player.tap(115, 216);
        Player.tap(115, 151);
        Player.assertScreen(CreditsScreen.class);
        int start = offset();
        Player.pause(500);
        assertTrue(offset() < start - 5);
        int beforeDrag = offset();
        Player.display().pointerPressed(320, 100);
        Player.display().pointerDragged(320, 200);
        Player.pause(200);
        assertTrue(offset() >= beforeDrag + 45);
        int held = offset();
        Player.pause(300);
        // held by the finger, the credits stand still
        assertTrue(offset() == held);
        Player.display().pointerReleased(320, 200);
        Player.tap(30, 330);
        Player.assertScreen(MainMenu.class);
    }
}
