// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class Texture2D {
    private final Image2D image;

    /**
     * No checks; M3G rejects null and non-power-of-two sizes.
     */
    public Texture2D(Image2D image) {
        this.image = image;
    }
}
