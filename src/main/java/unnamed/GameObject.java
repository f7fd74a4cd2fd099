package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract base class for game objects.
 */
public abstract class GameObject {
	public int state;
	public Rect collisionBox;
	public Vector2 position;
	public Vector2 velocity;
	public FrameAnimator renderer;
	public float width;
	public float height;
	public abstract void setState(int state);
	public abstract void update();
	public abstract void render(Graphics g);
	public abstract boolean isActive();

}
