package unnamed;

/**
 * One wave of a level: how many zombies come, and from which second.
 */
public final class Wave {
    public int startTime;
    public int count;

    public Wave(int startTime, int count) {
        this.startTime = startTime;
        this.count = count;
    }

    // The unit vector from (x, y) toward (targetX, targetY).
    public static Vector2 computeOffset(int x, int y, int targetX, int targetY) {
        float dx = targetX - x;
        float dy = targetY - y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0.0f) {
            return new Vector2();
        }
        return new Vector2(dx / length, dy / length);
    }
}
