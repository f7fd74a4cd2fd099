// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
    private final int firstIndex;
    private final int[] stripLengths;

    /**
     * No checks; M3G rejects negative indices and strips under three.
     */
    public TriangleStripArray(int firstIndex, int[] stripLengths) {
        this.firstIndex = firstIndex;
        this.stripLengths = stripLengths;
    }
}
