/*
 * Plays level 10 without shooting. The first attack must leave the base at 90, and the game must
 * end with no kills and the saved bullets equal to the ammo. A later tap must start a fresh
 * GameScreen with health back at 100.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import org.junit.Test;

public class GameOverTest {

    @Test
    public void zombieAttacksLowerHealthUntilTheGameIsOver() throws Exception {
        Player.start();
        // level 10: its zombies reach the front within seconds
        Storage.setString("s1", "4000000000");
        Player.playLevel(10);
        Player.waitFor(() -> LevelController.baseHealth < 100, 30000);
        // an attack takes 10
        assertEquals(90.0f, LevelController.baseHealth, 0.0f);
        Player.waitFor(() -> GameScreen.state == GameConstants.STATE_GAME_OVER, 90000);
        Player.waitFor(() -> LevelController.spawnedObjects.size() == 0);
        assertEquals(0, LevelController.kills);
        assertEquals(String.valueOf(GameScreen.ammo), Storage.getString("Bullets"));

        Player.pause(2100);
        // The old instance is kept so the wait can tell a restarted level from the one that ended.
        GameScreen level = GameScreen.instance;
        Player.tap(192, 288);
        Player.waitFor(() -> GameScreen.instance != level && GameScreen.state == GameScreen.MODE_IN_GAME);
        assertEquals(100.0f, LevelController.baseHealth, 0.0f);
    }
}
