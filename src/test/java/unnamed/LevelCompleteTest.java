/*
 * Completes level 1 by shooting each zombie as it comes. One test checks the saved stars, opened
 * levels, coins and bullets, and that the next tap starts level 2. The other checks that the same
 * tap after level 30 shows the credits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelCompleteTest {

    /**
     * The game is started once, so both tests share it.
     */
    @BeforeClass
    public static void start() throws Exception {
        Player.start();
    }

    private static void completeLevel1() {
        Player.playLevel(1);
        // maps/map1.txt: three waves of one zombie
        for (int i = 0; i < 3; i++) {
            Player.shoot(Player.zombie());
            // Each wait lets the shot zombie fall and leave the list before the next one is shot.
            Player.waitFor(() -> LevelController.spawnedObjects.size() == 0);
        }
        Player.waitFor(() -> GameScreen.state == GameConstants.STATE_LEVEL_COMPLETE);
        // the buttons answer two seconds after the screen shows
        Player.pause(2100);
    }

    @Test
    public void starsAndCoinsAreSavedAndTheNextLevelOpens() {
        String coins = Storage.getString("Money");
        completeLevel1();
        // Accuracy is hitsLanded over LevelController.hits; for example, 3 of 4 gives 0.75, which
        // expects two stars.
        float accuracy = GameScreen.hitsLanded / (float) LevelController.hits;
        // The stars for level 1 are the second character of the s0 string.
        char stars = Storage.getString("s0").charAt(1);
        assertEquals(accuracy > 0.8f ? '3' : accuracy > 0.5f ? '2' : '1', stars);
        // levels 2 and 3 are open
        assertEquals(" " + stars + "44", Storage.getString("s0").substring(0, 4));
        // three zombies, 5 coins each
        assertEquals(Integer.parseInt(coins) + 15, Integer.parseInt(Storage.getString("Money")));
        assertEquals(String.valueOf(GameScreen.ammo), Storage.getString("Bullets"));

        Player.tap(531, 288);
        Player.waitFor(() -> GameScreen.state == GameScreen.MODE_IN_GAME);
        assertEquals(2, LevelStore.currentLevel);
        assertTrue(Game.currentCanvas instanceof GameScreen);
    }

    @Test
    public void afterTheLastLevelComeTheCredits() {
        completeLevel1();
        // as if the level just won were the 30th
        LevelStore.currentLevel = 30;
        Player.tap(531, 288);
        Player.assertScreen(CreditsScreen.class);
    }
}
