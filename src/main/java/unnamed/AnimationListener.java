package unnamed;

public interface AnimationListener {
    // Called when the animation has played all its loops.
    void onAnimationEvent(int animation);
}
