// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class Image2D {
    public static final int RGBA = 100;
    private final int format;
    private final Object image;

    /**
     * Takes null or any object; M3G throws for both.
     */
    public Image2D(int format, Object image) {
        this.format = format;
        this.image = image;
    }
}
