/*
 * Empties the pistol in level 1 with no spare bullets, then answers the ammo prompt both ways and
 * checks the saved bullets and coins and the clip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.renderedideas.platform.Storage;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class OutOfAmmoTest {

    @BeforeClass
    public static void start() throws Exception {
        Player.start();
    }

    // Plays level 1 with no bullets but the pistol's clip of 12, and fires them all.
    private static void runOutOfAmmo() {
        Storage.setString("Bullets", "0");
        Player.playLevel(1);
        // At one shot per 400 ms the twelve rounds take 4.8 s, so six seconds of held fire leaves
        // the clip empty.
        Player.hold(Canvas.KEY_NUM5, 6000);
        Player.waitFor(() -> GameScreen.state == GameConstants.STATE_BUY_AMMO);
        // the prompt answers after two seconds
        Player.pause(2100);
    }

    @Test
    public void yesBuysSixtyBullets() throws Exception {
        runOutOfAmmo();
        // The left of the prompt at (100, 300) takes the offer and asks for confirmation; the
        // right at (500, 300) declines without a question.
        Player.tap(100, 300);
        Player.answer("Yes");
        Player.waitFor(() -> GameScreen.state == GameScreen.MODE_IN_GAME);
        assertEquals("60", Storage.getString("Bullets"));
        assertEquals("40", Storage.getString("Money"));
        // twelve of the sixty fill the empty clip
        Player.waitFor(() -> GameScreen.ammo == 48);
    }

    @Test
    public void noGoesBackToTheLevelWithoutAsking() {
        runOutOfAmmo();
        String coins = Storage.getString("Money");
        Player.tap(500, 300);
        Player.waitFor(() -> GameScreen.state == GameScreen.MODE_IN_GAME);
        Player.pause(500);
        assertEquals(GameScreen.MODE_IN_GAME, GameScreen.state);
        assertEquals(0, GameScreen.ammo);
        assertEquals(coins, Storage.getString("Money"));
    }
}
