/*
 * Color keeps no state: both constructors ignore their arguments, and the static initializer
 * builds eight opaque instances without keeping them.
 */
package unnamed;

public final class Color {

    public Color() {
    }

    public Color(int r, int g, int b, int a) {
    }

    static {
        new Color(255, 255, 255, 255);
        new Color(255, 0, 0, 255);
        new Color(0, 0, 255, 255);
        new Color(255, 255, 0, 255);
        new Color(211, 211, 211, 255);
        new Color(128, 0, 0, 255);
        new Color(0, 255, 0, 255);
        new Color(0, 0, 0, 255);
    }
}
