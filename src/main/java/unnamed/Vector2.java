/*
 * A mutable pair of float coordinates; the empty constructor leaves it at (0, 0), and toString
 * prints it as "(x,y)".
 */
package unnamed;

public final class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final String toString() {
        return new StringBuffer().append("(").append(x).append(",").append(y).append(")").toString();
    }
}
