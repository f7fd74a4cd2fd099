/*
 * Plays frame animations by time. addAnimation appends a row of frames with evenly split
 * durations, and setAnimation picks the row and a loop count. advanceFrame, called repeatedly,
 * moves currentFrame on once the current frame's duration has passed. When the last loop ends, it
 * holds the last frame and passes the animation index to the listener.
 */
package unnamed;

import com.renderedideas.platform.Frame;

public final class FrameAnimator {

    public Frame[][] frames = new Frame[1][];
    private int[][] frameDurations = new int[1][];
    private long lastFrameTime = System.currentTimeMillis();
    public int currentAnimation;
    public int currentFrame;
    /**
     * Loops left to play. The default -1 moves away from zero when decremented, so it keeps
     * looping.
     */
    private int remainingLoops = -1;
    private AnimationListener listener;

    public FrameAnimator(AnimationListener animationListener) {
        listener = animationListener;
    }

    public final void addAnimation(Frame[] animationFrames, int totalDuration) {

        // The arrays start with one empty row, which the first animation fills. After that, both
        // arrays go through the GameMath expand helpers first, and the new animation goes in the
        // last row.
        if (frames[(frames.length - 1)] != null) {
            frames = GameMath.expandFrameRows(frames, 1);
            frameDurations = GameMath.expandIntRows(frameDurations, 1);
        }

        frames[(frames.length - 1)] = animationFrames;
        int[] durations = new int[animationFrames.length];
        // Integer division: a total of 1000 ms over 3 frames gives 333 ms for each frame.
        for (int i = 0; i < animationFrames.length; i++)
            durations[i] = totalDuration / animationFrames.length;
        frameDurations[(frameDurations.length - 1)] = durations;
    }

    public final void setAnimation(int animationID, boolean allowInterrupt, int loops) {

        // Setting the same animation again keeps its frame and timer; only the loop count is
        // replaced.
        if (currentAnimation != animationID) {
            currentFrame = 0;
            lastFrameTime = System.currentTimeMillis();
        }
        remainingLoops = loops;

        currentAnimation = animationID;
    }

    public final void advanceFrame() {
        long currentTime = System.currentTimeMillis();
        if (frameDurations[currentAnimation][currentFrame] == -1 || remainingLoops == 0)
            return;

        // The test is strictly greater, so a 333 ms frame moves on after 334 ms, and each call
        // advances at most one frame. When the loop count reaches zero, later calls return early.
        if (currentTime - lastFrameTime > frameDurations[currentAnimation][currentFrame]) {
            currentFrame += 1;
            lastFrameTime = currentTime;

            if (currentFrame >= frames[currentAnimation].length) {
                remainingLoops -= 1;
                if (remainingLoops == 0) {
                    currentFrame = (frames[currentAnimation].length - 1);
                    listener.onAnimationEvent(currentAnimation);
                } else
                    currentFrame = 0;
            }
        }
    }

    public final int getFrameWidth() {
        return frames[currentAnimation][currentFrame].width;
    }

    public final int getFrameHeight() {
        return frames[currentAnimation][currentFrame].height;
    }
}
