/*
 * Spends coins in the gun shop, saves two stars for level 1 and restarts the game as a device
 * would. It then checks that coins, the machine gun, powers, bullets, stars and unlocked levels
 * are read back from the record stores.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import org.junit.Test;

public class SavedProgressTest {

    private static void openShop() {
        Player.toMenu();
        Player.tap(115, 90);
        Player.tap(102, 136);
        Player.assertScreen(GunSelectScreen.class);
    }

    @Test
    public void coinsAmmoPowersWeaponsAndStarsSurviveARestart() throws Exception {
        Player.start();
        Storage.setString("Money", "300");
        openShop();
        // Each shop tap asks for a confirmation, answered Yes; together the four purchases take
        // 235 of the 300 coins.
        for (int[] item : new int[][] {{121, 273}, {307, 331}, {403, 331}, {499, 331}}) {
            Player.tap(item[0], item[1]);
            Player.answer("Yes");
        }
        // level 1 won with two stars
        LevelStore.currentLevel = 1;
        LevelStore.saveStars(2);

        Player.restart();
        openShop();
        assertEquals(65, Player.get(Game.currentCanvas, "coins"));
        assertEquals(true, Player.get(Game.currentCanvas, "machineGunUnlocked"));
        assertEquals(1, GunSelectScreen.freezeCount);
        assertEquals(1, GunSelectScreen.armorCount);
        assertEquals("120", Storage.getString("Bullets"));
        Player.tap(128, 36);
        Player.assertScreen(ResultScreen.class);
        LevelSelectItem[] items = (LevelSelectItem[]) Player.get(Game.currentCanvas, "items");
        assertEquals((byte) 2, Player.get(items[0], "starCount"));
        // Two stars on level 1 open levels 2 and 3 but not level 4.
        assertTrue(!items[1].isLocked && !items[2].isLocked && items[3].isLocked);
    }
}
