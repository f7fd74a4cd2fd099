// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class Appearance {
    private CompositingMode compositingMode;
    private Texture2D[] textures = new Texture2D[1];

    public void setCompositingMode(CompositingMode compositingMode) {
        this.compositingMode = compositingMode;
    }

    public void setTexture(int index, Texture2D texture) {
        textures[index] = texture;
    }
}
