/*
 * Base for scenes Game.paint draws in 3D: preRender on 2D graphics, then render3D.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public abstract class Scene3DScreen
        extends GameScene {

    public abstract void render3D(Graphics3D graphics3d);

    public abstract void preRender(Graphics graphics);
}
