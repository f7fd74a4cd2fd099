// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class Light {
    private int mode;
    private int color;
    private float intensity;

    /**
     * Any mode is kept; M3G rejects unknown modes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
