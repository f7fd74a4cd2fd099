/*
 * Sets the coins to 240 and visits the shop twice, once via the level select. It then buys through
 * confirmation answers: refusing keeps the coins, the M4 costs 200, and three more items leave 5.
 * A further purchase must raise the not-enough-coins alert and change nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import org.junit.Test;

public class GunShopTest {

    /**
     * Each purchase is a tap followed by the answer to the question that the tap opens.
     */
    private static void buy(int x, int y, String answer) throws Exception {
        Player.tap(x, y);
        Player.answer(answer);
    }

    @Test
    public void buysTheM4AndPowersAndRefusesWithoutCoins() throws Exception {
        Player.start();
        Storage.setString("Money", "240");
        Player.tap(115, 90);
        Player.tap(102, 136);
        Player.assertScreen(GunSelectScreen.class);
        // Goes back to level select and into the shop again before any buying.
        Player.tap(128, 36);
        Player.assertScreen(ResultScreen.class);
        Player.tap(102, 136);
        Player.assertScreen(GunSelectScreen.class);

        buy(499, 331, "No");
        assertEquals("240", Storage.getString("Money"));
        buy(121, 273, "Yes");
        assertEquals("40", Storage.getString("Money"));
        assertEquals("MACHINE_GUN", Storage.getString("MACHINE_GUN"));
        buy(403, 331, "Yes");
        buy(307, 331, "Yes");
        buy(499, 331, "Yes");
        assertEquals("5", Storage.getString("Money"));
        assertEquals("1", Storage.getString("Armor"));
        assertEquals("1", Storage.getString("Freeze"));
        assertEquals("120", Storage.getString("Bullets"));

        Player.tap(307, 331);
        assertTrue(Player.alertText().startsWith("You dont have enough coins"));
        Player.dismiss();
        assertEquals("5", Storage.getString("Money"));
        assertEquals("1", Storage.getString("Freeze"));

        // Starting the level from the shop decides the guns and the armor checked below.
        Player.tap(512, 36);
        Player.assertScreen(GameScreen.class);
        // the M4 is the first gun and the pistol the second; the armor is worn and used up
        assertEquals(1, GameScreen.primaryGun);
        assertEquals(0, GameScreen.secondaryGun);
        assertTrue(GameScreen.showArmor);
        assertEquals("0", Storage.getString("Armor"));
    }
}
