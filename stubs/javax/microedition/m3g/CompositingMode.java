// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class CompositingMode {
    private int blending;

    public void setBlending(int blending) {
        this.blending = blending;
    }
}
