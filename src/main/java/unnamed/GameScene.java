/*
 * Abstract contract for one screen. Subclasses receive per-frame update and paint calls, key,
 * pointer, back-key and command input, and free their resources in release.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScene {
    public int id;

    public abstract void update();
    public abstract void paint(Graphics graphics);
    public abstract void onKeyPressed(int keyCode);
    public abstract void onKeyReleased(int keyCode);
    public abstract void onPointerPressed(int x, int y);
    public abstract void onPointerReleased(int x, int y);
    public abstract void onPointerDragged(int x, int y);
    public abstract void onBackKey();
    public abstract void onCommand(int command);
    public abstract void release();
}
