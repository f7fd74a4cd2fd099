package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import org.junit.Test;

public class LevelSelectTest {

    @Test
    public void levelsShowTheirSavedStarsAndOnlyOpenOnesStart() throws Exception {
        Player.start();
        // saved: level 1 with 3 stars, level 2 with 1, level 3 open without stars, level 11 open
        Storage.setString("s0", " 314000000");
        Storage.setString("s1", "0400000000");
        Player.tap(115, 90);
        Player.assertScreen(ResultScreen.class);
        // Read from the screen's private items field.
        LevelSelectItem[] items = (LevelSelectItem[]) Player.get(Game.currentCanvas, "items");
        assertEquals(30, items.length);
        assertEquals((byte) 3, Player.get(items[0], "starCount"));
        assertEquals((byte) 1, Player.get(items[1], "starCount"));
        assertEquals((byte) 0, Player.get(items[2], "starCount"));
        assertFalse(items[2].isLocked);
        assertTrue(items[3].isLocked);
        assertFalse(items[10].isLocked);

        // a locked level does not open
        Player.tap(429, 136);
        Player.assertScreen(ResultScreen.class);

        // the second page by the arrow, by a drag and back by a swipe
        float x = items[10].position.x;
        Player.tap(610, 330);
        // The arrow shifts every item by one screen width, 640.
        assertEquals(x - 640, items[10].position.x, 0.5f);
        Player.display().pointerPressed(500, 200);
        // A 200-pixel drag left.
        Player.display().pointerDragged(300, 200);
        Player.pause(200);
        // the levels follow the finger, and the page turns when it lets go
        assertEquals(x - 840, items[10].position.x, 0.5f);
        Player.display().pointerReleased(300, 200);
        Player.pause(200);
        // 200 is more than 640 / 5, so the release turns to the third page.
        assertEquals(x - 1280, items[10].position.x, 0.5f);
        Game.handleSwipe(119);
        // 119 turns back to the second page.
        assertEquals(x - 640, items[10].position.x, 0.5f);
        // The spot where level 1 stands on the first page holds level 11 on the second.
        Player.tap(102, 136);
        Player.assertScreen(GunSelectScreen.class);
        assertEquals(11, LevelStore.currentLevel);
        // Back from the shop returns to level select; back again returns to the menu.
        Player.tap(128, 36);
        Player.assertScreen(ResultScreen.class);
        Player.tap(128, 36);
        Player.assertScreen(MainMenu.class);
    }
}
