/*
 * Plays level 1 as a player would. It watches the first zombie walk, moves the crosshair by drag
 * and by number keys, shoots a zombie down, and checks reloading, gun switching, gun timings and
 * the freeze power. Both tests share one game started once for the class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {

    @BeforeClass
    public static void start() throws Exception {
        Player.start();
    }

    @Test
    public void zombiesWalkInGrowingAndFallToShots() {
        Player.playLevel(1);
        // maps/map1.txt: three waves of one zombie
        assertEquals(3, GameScreen.zombiesLeft);
        FreezeState zombie = Player.zombie();
        // it walks from its spawn: nobody froze it
        assertFalse(FreezeState.isActive());
        float x = zombie.position.x;
        float scale = zombie.drawScale.y;
        // The zombie's drawn height grows as it walks, so the wait needs both a moved x and a
        // larger scale.
        Player.waitFor(() -> zombie.position.x != x && zombie.drawScale.y > scale);

        // the crosshair follows a drag, at the drag's speed
        float crosshair = Wanderer.lastX;
        Player.display().pointerPressed(200, 150);
        // A 60-pixel drag held for 300 ms must move the crosshair more than 20 pixels.
        Player.display().pointerDragged(260, 150);
        Player.pause(300);
        Player.display().pointerReleased(260, 150);
        Player.pause(100);
        assertTrue(Wanderer.lastX > crosshair + 20);

        Player.shoot(zombie);
        Player.waitFor(() -> LevelController.kills == 1);
        assertEquals(2, GameScreen.zombiesLeft);
        assertEquals(5, LevelController.totalReward);
        assertTrue(GameScreen.hitsLanded >= 1);
        // The fallen zombie no longer heads the spawned list, so Player.zombie will not pick it
        // again.
        assertFalse(LevelController.spawnedObjects.size() > 0 && LevelController.spawnedObjects.get(0) == zombie);
    }

    @Test
    public void reloadSwitchGunAndFreeze() throws Exception {
        // The gun and one freeze are saved before playLevel, so the level starts with the machine
        // gun as primary and a freeze to use.
        Storage.setString("MACHINE_GUN", "MACHINE_GUN");
        Storage.setString("Freeze", "1");
        Player.playLevel(1);
        int ammo = GameScreen.ammo;
        // Holding fire for 1.3 s spends some rounds, so the reload on key 0 has something to
        // refill.
        Player.hold(Canvas.KEY_NUM5, 1300);
        Player.key(Canvas.KEY_NUM0);
        assertTrue(GameScreen.reloading);
        assertTrue(GameScreen.ammo < ammo);

        // the M4 first, the pistol second
        assertEquals(35.0f, GameScreen.activeDamage, 0.0f);
        Player.key(Canvas.KEY_NUM7);
        assertFalse(GameScreen.usingPrimaryGun);
        assertEquals(20.0f, GameScreen.activeDamage, 0.0f);
        // the pistol fires 2.5 shots a second, and reloads its four frames in a second
        assertEquals(400L, Player.field(GameScreen.class, "fireIntervalMs").get(null));
        assertEquals(250L, Player.field(GameClock.class, "secondaryFrameDelay").get(null));

        FreezeState zombie = Player.zombie();
        Player.key(Canvas.KEY_NUM3);
        assertTrue(FreezeState.isActive());
        // The freeze is taken from the saved count at once; the zombie then stands still for at
        // least 1.5 s and walks again within 6 s.
        assertEquals("0", Storage.getString("Freeze"));
        float x = zombie.position.x;
        Player.pause(1500);
        assertEquals(x, zombie.position.x, 0.0f);
        Player.waitFor(() -> zombie.position.x != x, 6000);
    }
}
