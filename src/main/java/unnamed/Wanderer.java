/*
 * Moves and draws the aiming crosshair. In game mode, while LevelController.baseHealth is not
 * negative, held direction keys move it. When the aim image still extends past the screen edge in
 * that direction, the step is split: the crosshair moves a little, aimX or aimY shifts, and
 * LevelController.scrollSpawned is called. Pointer drags add offsetSpeedX and offsetSpeedY. Each
 * update then records lastX and lastY, clamps the crosshair inside the screen and runs its
 * MotionController.
 */
package unnamed;

import com.renderedideas.platform.Renderer;
import javax.microedition.lcdui.Graphics;

public final class Wanderer extends GameObject implements AnimationListener {
    public static float offsetSpeedX;
    public static float offsetSpeedY;
    /**
     * Captured before the edge clamp below is applied.
     */
    public static float lastX;
    public static float lastY;
    /**
     * Extra pixels added to velocity on each step. With velocity 2, a free move is 7 pixels, while
     * a scrolling move shifts the crosshair 2 and aimX or aimY 7.
     */
    private static int moveSpeed;

    public Wanderer() {
        this.type = GameConstants.CURSOR_ID;
        this.animator = new FrameAnimator(this);
        this.animator.addAnimation(Assets.crosshairAnim, 1000);
        this.position = new Vector2();
        this.position.x = Game.screenWidth/2;
        this.position.y = Game.screenHeight/2;
        this.velocity = new Vector2(2.0f, 2.0f);
        moveSpeed = 5;
        this.motion = new MotionController(this, this.maxSpeed, this.motionMode);
    }

    public final void update() {
    	// Outside MODE_IN_GAME, or once baseHealth is negative, key and drag input is ignored, but
    	// the clamp and motion step still run.
    	if (GameScreen.state == GameScreen.MODE_IN_GAME && LevelController.baseHealth >= 0) {
            // Left wins over right and up wins over down, but one horizontal and one vertical key
            // can both act in the same update.
            if (GameScreen.leftHeld && this.position.x - this.animator.getFrameWidth() / 2 >= 0)
    		{
    		// aimX - width / 2 is the aim image's left edge, and it scrolls while that edge is
    		// more than 10 pixels off screen. With width 400 and aimX 150, 160 - 200 = -40, so the
    		// crosshair moves 2 and aimX becomes 157.
    		if ((GameScreen.aimX + 10) - GameScreen.aimCursor.getWidth() / 2 < 0)
            {
            	this.position.x -= this.velocity.x;
            	GameScreen.aimX += (moveSpeed + this.velocity.x);
                LevelController.scrollSpawned((int) -(moveSpeed + this.velocity.x), 0.0f);
            }else{
            	this.position.x -= this.velocity.x + moveSpeed;
            }
            	
    		} else
            if (GameScreen.rightHeld && this.position.x + this.animator.getFrameWidth() / 2 <= Game.screenWidth)
            {

            	// Mirrors the left case: the right edge aimX + width / 2 must be more than 10
            	// pixels past the screen width.
            	if (Game.screenWidth < (GameScreen.aimX + GameScreen.aimCursor.getWidth() / 2) - 10)
            {
            	this.position.x += this.velocity.x;
            	GameScreen.aimX -= (moveSpeed + this.velocity.x);LevelController.scrollSpawned((int) (moveSpeed + this.velocity.x), 0.0f);
            }else{
            	this.position.x += this.velocity.x + moveSpeed;
            }
            	
            }

            if (GameScreen.upHeld && this.position.y - this.animator.getFrameHeight() / 2 >= 0) {
            	// Vertical scrolling checks the image edge against the screen with no 10-pixel
            	// margin.
            	if (GameScreen.aimY - GameScreen.aimCursor.getHeight() / 2 < 0)
                {
                	this.position.y -= this.velocity.y;
                	GameScreen.aimY += (moveSpeed + this.velocity.y);
                    LevelController.scrollSpawned(0.0f, (int) -(moveSpeed + this.velocity.y));
                }else{
   
                	this.position.y -= this.velocity.y + moveSpeed;
                }
            } else if (GameScreen.downHeld && this.position.y + this.animator.getFrameHeight() / 2 <= Game.screenHeight) {
            	if ((GameScreen.aimY + GameScreen.aimCursor.getHeight() / 2) > Game.screenHeight)
                {
                	this.position.y += this.velocity.y;
                	GameScreen.aimY -= (moveSpeed + this.velocity.y);
                    LevelController.scrollSpawned(0.0f, (int) (moveSpeed + this.velocity.y));
                	
                }else{

                	this.position.y += this.velocity.y + moveSpeed; 
                }
            }
            // Drag movement applies only while the whole crosshair frame lies inside the screen.
            if (GameScreen.dragging && this.position.x - this.animator.getFrameWidth() / 2 >= 0  && this.position.x + this.animator.getFrameWidth() / 2 <= Game.screenWidth
            		&& this.position.y - this.animator.getFrameHeight() / 2 >= 0 && this.position.y + this.animator.getFrameHeight() / 2 <= Game.screenHeight) {
            	this.position.x+=offsetSpeedX;
            	this.position.y+=offsetSpeedY;
            }
        }
        lastX = position.x;
        lastY = position.y;
        // Keeps the frame at least 10 pixels inside every edge, so a 40-wide frame gets an x of at
        // least 30.
        if (this.position.x - this.animator.getFrameWidth() / 2 - 10 < 0) {
            this.position.x = this.animator.getFrameWidth() / 2 + 10;
        } else if (this.position.x + this.animator.getFrameWidth() / 2 + 10 > Game.screenWidth) {
            this.position.x = (Game.screenWidth - this.animator.getFrameWidth() / 2 - 10);
        }
        if (this.position.y - this.animator.getFrameHeight() / 2 - 10 < 0) {
            this.position.y = this.animator.getFrameHeight() / 2 + 10;
        } else if (this.position.y + this.animator.getFrameHeight() / 2 + 10 > Game.screenHeight) {
            this.position.y = (Game.screenHeight - this.animator.getFrameHeight() / 2 - 10);
        }
        
        this.motion.move(this, this.maxSpeed, this.motionMode);
    }

    public final void render(Graphics g) {
    	 // recoilOffset is treated as a percentage: 20 gives 0.2, then (1 - 0.2) * 10 = 8.
    	 scale = (float) GameScreen.recoilOffset / 100;
         scale = (1 - scale) * 10;
		// Drawn only in MODE_IN_GAME, centred on position.
		if(GameScreen.state == GameScreen.MODE_IN_GAME)
		{
			        
            Renderer.drawImage(g, this.animator.frames[this.animator.currentAnimation][this.animator.currentFrame], (int) this.position.x - this.animator.getFrameWidth() / 2, (int) this.position.y - this.animator.getFrameHeight() / 2);
		}
    }

    /**
     * Always returns false.
     */
    public final boolean isFinished() {
        return false;
    }

    public final void onAnimationEvent(int event) {
    }

    public final void setState(int state) {
    }
    private static float scale;
}
