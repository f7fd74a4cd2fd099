/*
 * Checks the game's pure rules: angles, clamping, the wave lists parsed from every level's map and
 * zombie step vectors. With the game started for its images, it also checks how FrameAnimator
 * counts loops and reports a finished animation to its listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class MathRulesTest {

    @Test(timeout = 5000)
    public void angleBetweenCoversTheFourQuarters() {
        // The angle is that of the first point minus the second, with +x at 0° and +y at 90°:
        // (100,100) − (0,0) gives 45°, and (0,100) − (100,0) = (−100,100) gives 135°.
        assertEquals(45.0, GameMath.angleBetween(new Vector2(100, 100), new Vector2(0, 0)), 0.0);
        assertEquals(0.0, GameMath.angleBetween(new Vector2(100, 100), new Vector2(0, 100)), 0.0);
        assertEquals(90.0, GameMath.angleBetween(new Vector2(100, 100), new Vector2(100, 0)), 0.0);
        assertEquals(135.0, GameMath.angleBetween(new Vector2(0, 100), new Vector2(100, 0)), 0.0);
        assertEquals(225.0, GameMath.angleBetween(new Vector2(0, 0), new Vector2(100, 100)), 0.0);
        assertEquals(315.0, GameMath.angleBetween(new Vector2(100, 0), new Vector2(0, 100)), 0.0);
        // The tolerance is zero and 100/173.2 is a hair above tan 30°, so the result must come
        // back as exactly 30.
        assertEquals(30.0, GameMath.angleBetween(new Vector2(173.2f, 100), new Vector2(0, 0)), 0.0);
        // the crosshair right on the gun
        assertEquals(90.0, GameMath.angleBetween(new Vector2(544, 306), new Vector2(544, 306)), 0.0);
    }

    @Test
    public void clampKeepsValuesBetweenTheMinimumAndTheMaximum() {
        assertEquals(5.0f, GameMath.clamp(5.0f, 0.0f, 89.0f), 0.0f);
        assertEquals(0.0f, GameMath.clamp(-3.0f, 0.0f, 89.0f), 0.0f);
        assertEquals(89.0f, GameMath.clamp(120.0f, 0.0f, 89.0f), 0.0f);
        assertEquals(10.0f, GameMath.clamp(5.0f, 10.0f, 89.0f), 0.0f);
        assertEquals(-3.0f, GameMath.clamp(-3.0f, -10.0f, 89.0f), 0.0f);
    }

    @Test
    public void everyLevelsMapParsesIntoWavesThatGrow() {
        int previous = 0;
        // The static LevelStore.currentLevel is itself the loop variable, so each loadLevel call
        // runs with that level; it is left at 31 afterwards.
        for (LevelStore.currentLevel = 1; LevelStore.currentLevel <= 30; LevelStore.currentLevel++) {
            LevelStore.loadLevel();
            int zombies = 0;
            for (Wave wave : LevelStore.parseWaves()) {
                assertEquals(true, wave.count > 0 && wave.startTime >= 0);
                zombies += wave.count;
            }
            // A level's total zombies may equal the previous level's but never fall below it.
            assertEquals(true, zombies >= previous);
            previous = zombies;
        }
    }

    @Test
    public void zombiesWalkAlongTheUnitVectorToTheirTarget() {
        // From (10,20) to (40,60) the difference is (30,40), of length 50, which gives the unit
        // step (0.6, 0.8).
        Vector2 offset = Wave.computeOffset(10, 20, 40, 60);
        assertEquals(0.6f, offset.x, 1e-6f);
        assertEquals(0.8f, offset.y, 1e-6f);
        // When start and target coincide, the zero length must not yield NaN, which would fail
        // this comparison.
        offset = Wave.computeOffset(10, 20, 10, 20);
        assertEquals(0.0f, offset.x + offset.y, 0.0f);
    }

    /**
     * Advances the animator about every 10 ms for the given wall-clock time.
     */
    private static void play(FrameAnimator animator, long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            animator.advanceFrame();
        }
    }

    @Test
    public void anAnimationPlaysItsLoopsThenTellsItsListenerOnce() throws Exception {
        Player.start();
        List<Integer> events = new ArrayList<>();
        FrameAnimator animator = new FrameAnimator(events::add);
        Frame[] frames = {new Frame(new Bitmap(Image.createImage(8, 8))), new Frame(new Bitmap(Image.createImage(8, 4)))};
        animator.addAnimation(frames, 1000);
        // two frames of 100 ms, twice
        animator.addAnimation(frames, 200);
        // Two loops of animation 1 take 400 ms, so nothing is reported by 250 ms, and its index 1
        // is reported once by 700 ms.
        animator.setAnimation(1, false, 2);
        play(animator, 250);
        assertEquals(List.of(), events);
        play(animator, 450);
        assertEquals(List.of(1), events);
        // then it holds its last frame
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            animator.advanceFrame();
            assertEquals(1, animator.currentFrame);
        }

        // -1 loops: forever, without a word
        animator.setAnimation(0, false, -1);
        animator.setAnimation(1, false, -1);
        play(animator, 500);
        assertEquals(List.of(1), events);

        // the first animation, from the start, plays its loops too
        FrameAnimator first = new FrameAnimator(events::add);
        first.addAnimation(frames, 200);
        // Animation 0 here lasts 200 ms, so its single loop ends inside 300 ms and its index 0
        // follows the earlier 1 in the shared events list.
        first.setAnimation(0, false, 1);
        play(first, 300);
        assertEquals(List.of(1, 0), events);
    }
}
