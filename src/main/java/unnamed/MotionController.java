package unnamed;

/**
 * Moves a game object by its velocity, at most maxSpeed a step, while its mode is MOVE.
 */
public final class MotionController {
    public static final int MOVE = 1;

    public MotionController(GameObject object, float maxSpeed, int mode) {
    }

    public final void move(GameObject object, float maxSpeed, int mode) {
        if (mode != MOVE) {
            return;
        }
        float speed = (float) Math.sqrt(object.velocity.x * object.velocity.x + object.velocity.y * object.velocity.y);
        float factor = speed > maxSpeed ? maxSpeed / speed : 1.0f;
        object.position.x += object.velocity.x * factor;
        object.position.y += object.velocity.y * factor;
    }
}
