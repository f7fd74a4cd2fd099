package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.Storage;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ZombieRulesTest {

    /**
     * Taps straight into the zombie manager, bypassing the crosshair, and returns the health lost.
     */
    private static float damage(FreezeState zombie, float x, float y) {
        float health = zombie.health;
        GameScreen.instance.zombieManager.handleTap((int) x, (int) y);
        return health - zombie.health;
    }

    @Test
    public void headBodyAndLegShotsHurtDifferentlyAndChooseTheFall() throws Exception {
        Player.start();
        Player.playLevel(1);
        // frozen by the freeze power, it stands still to be measured
        Storage.setString("Freeze", "2");
        FreezeState zombie = Player.zombie();
        Player.key(Canvas.KEY_NUM3);
        assertTrue(FreezeState.isActive());
        // the pistol: 20 a shot, 2.5 times that to the head, three quarters to the legs
        float x = (zombie.bounds.left + zombie.bounds.right) / 2;
        // Halfway from position.y to the bottom hits the legs; just above position.y hits the
        // body.
        assertEquals(15.0f, damage(zombie, x, (zombie.position.y + zombie.bounds.bottom) / 2), 0.0f);
        assertEquals(20.0f, damage(zombie, x, zombie.position.y - 1), 0.0f);
        // Five pixels right of the bounds misses and counts no hit.
        assertEquals(0.0f, damage(zombie, zombie.bounds.right + 5, zombie.position.y), 0.0f);
        assertEquals(2.0f, GameScreen.hitsLanded, 0.0f);
        // Leg and body hits that do not kill set no shot flag.
        assertFalse(zombie.headShot || zombie.bodyShot || zombie.legShot);
        while (zombie.health > 0) {
            damage(zombie, x, (zombie.position.y + zombie.bounds.bottom) / 2);
        }
        // killed by the legs: it falls on its back, pays its reward, and no more shots reach it
        assertTrue(zombie.legShot);
        assertEquals(3, zombie.animator.currentAnimation);
        assertEquals(5, LevelController.totalReward);
        assertEquals(2, GameScreen.zombiesLeft);
        assertEquals(0.0f, damage(zombie, x, zombie.position.y - 1), 0.0f);
        Player.waitFor(() -> LevelController.kills == 1);

        FreezeState next = Player.zombie();
        Player.waitFor(() -> !FreezeState.isActive());
        Player.key(Canvas.KEY_NUM3);
        assertTrue(FreezeState.isActive());
        x = (next.bounds.left + next.bounds.right) / 2;
        assertEquals(50.0f, damage(next, x, next.bounds.top + 1), 0.0f);
        // Unlike leg and body hits, a head hit sets its flag at once.
        assertTrue(next.headShot);
        while (next.health > 0) {
            damage(next, x, next.bounds.top + 1);
        }
        // killed by a head shot: it falls on its face, and counts as a head shot once it lies
        assertEquals(2, next.animator.currentAnimation);
        Player.waitFor(() -> LevelController.kills == 2);
        assertEquals(1, LevelController.headShots);
    }
}
