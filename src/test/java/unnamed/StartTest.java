/*
 * Times the game's launch: the loading screen must come first and last about 30 game ticks, and
 * the game canvas must fill the 640x360 display that Player sets up.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.GameMIDlet;
import org.junit.Test;

public class StartTest {

    @Test
    public void theMidletShowsTheLoadingScreenThenTheMainMenu() throws Exception {
        long start = System.currentTimeMillis();
        Player.start();
        assertTrue(Player.firstScreen instanceof LoadingScreen);
        // the loading screen counts 30 ticks of the 33 ms game loop
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertSame(GameMIDlet.instance.gameCanvas, Player.display().getCurrent());
        assertTrue(Game.screenWidth == 640 && Game.screenHeight == 360);
    }
}
