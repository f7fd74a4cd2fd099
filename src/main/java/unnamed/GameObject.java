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
	public FrameAnimator animator;
	public float width;
	public float height;
	public int type;
	public MotionController motion;
	public float maxSpeed;
	public int motionMode;
	/**
	 * Subclasses supply state changes, the per-frame update, drawing and the finished test.
	 * onCollision does nothing unless overridden.
	 */
	public abstract void setState(int state);
	public abstract void update();
	public abstract void render(Graphics g);
	public abstract boolean isFinished();

	// Called when this object's collision box overlaps another's; the objects here have none.
	public void onCollision() {
	}

}
