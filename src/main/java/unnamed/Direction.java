package unnamed;

// A direction: its x and y parts.
final class Direction {
    public float dx;
    public float dy;

    Direction(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
