/*
 * Pauses level 1 with the top-right button and works through its menu: resume, a paid ammo refill
 * that keeps the game paused, a restart that builds a new GameScreen, and quitting to the main
 * menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.renderedideas.platform.Storage;
import org.junit.Test;

public class PauseTest {

    private static void pauseGame() {
        Player.tap(608, 21);
        Player.waitFor(() -> GameScreen.state == GameConstants.STATE_PAUSED);
    }

    @Test
    public void resumeBuyAmmoRestartAndQuit() throws Exception {
        Player.start();
        Player.playLevel(1);
        pauseGame();
        Player.tap(320, 90);
        Player.waitFor(() -> GameScreen.state == GameScreen.MODE_IN_GAME);

        // the right soft key pauses too
        Player.key(-7);
        Player.waitFor(() -> GameScreen.state == GameConstants.STATE_PAUSED);
        int ammo = GameScreen.ammo;
        Player.tap(320, 288);
        Player.answer("Yes");
        // Buying from the pause menu adds the 60 bullets straight to the ammo count.
        assertEquals(ammo + 60, GameScreen.ammo);
        assertEquals("40", Storage.getString("Money"));
        assertEquals(GameConstants.STATE_PAUSED, GameScreen.state);

        // A restart shows as a change in GameScreen.instance, so the old instance is kept for
        // comparison.
        GameScreen level = GameScreen.instance;
        Player.tap(320, 137);
        Player.waitFor(() -> GameScreen.instance != level && GameScreen.state == GameScreen.MODE_IN_GAME);
        assertNotSame(level, Game.currentCanvas);
        pauseGame();
        Player.tap(301, 198);
        Player.assertScreen(MainMenu.class);
    }
}
