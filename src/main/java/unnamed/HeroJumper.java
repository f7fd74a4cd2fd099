/*
 * Drives one enemy drawn with the girl animation set and built from a Triangle. The constructor
 * derives its size, draw scale, start position and velocity from the triangle and the aim cursor
 * scroll, and it registers six body animations plus a blood effect and a shadow. Each update runs
 * the inherited animation, movement and effect steps, advances the blood while it is active, then
 * moves through the MotionController. isFinished turns damage into a hit or fall animation.
 * onAnimationEvent reacts to numbered events by switching animations, updating LevelController
 * counters and removing the enemy from spawnedObjects.
 */
package unnamed;

import com.renderedideas.platform.Renderer;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class HeroJumper extends FreezeState {

    public HeroJumper(Triangle wave) {
        // Width gets 1.5 times and height 1.1 times vertexB, and drawScale multiplies that by
        // vertexC. So vertexB (1, 1) with vertexC (0.5, 0.5) gives drawScale (0.75, 0.55).
        this.size = new Vector2(1.5f * wave.vertexB.x, 1.1f * wave.vertexB.y);
        this.originX = wave.originX;
        this.speed = new Vector2(wave.vertexC.x, wave.vertexC.y);
        this.drawScale = new Vector2(this.size.x * this.speed.x, this.size.y * this.speed.y);
        this.type = GameConstants.ZOMBIE_ID;
        this.animator = new FrameAnimator(this);
        // The order of these calls fixes the indices used by setAnimation and render: 0 walk, 1
        // hit, 2 fall face, 3 fall back, 4 attack, 5 idle.
        this.animator.addAnimation(Assets.girlWalk, 2000);
        this.animator.addAnimation(Assets.girlHit, 1200);
        this.animator.addAnimation(Assets.girlFallFace, 1200);
        this.animator.addAnimation(Assets.girlFallBack, 1100);
        this.animator.addAnimation(Assets.girlAttack, 950);
        this.animator.addAnimation(Assets.girlIdle, 1000);
        this.effectAnimator = new FrameAnimator(this);
        this.effectAnimator.addAnimation(Assets.bloodAnim, 550);
        this.position = new Vector2();
        // The spawn point shifts by aimX minus half the cursor image width, and likewise for y.
        // With a 400-wide image and aimX of -50, x moves by -250.
        this.position.x = wave.vertexA.x - (GameScreen.aimCursor.getWidth() / 2 - GameScreen.aimX);
        this.position.y = wave.vertexA.y - (GameScreen.aimCursor.getHeight() / 2 - GameScreen.aimY);
        // spawnPaused works once: the next HeroJumper built is moved 5% of the screen width to the
        // right and clears the flag, so later spawns are not shifted.
        if (LevelController.spawnPaused) {
            this.position.x += Game.screenWidth * 0.05;
            LevelController.spawnPaused = false;
        }
        this.velocity = new Vector2();
        this.shadowAnimator = new FrameAnimator(this);
        this.shadowAnimator.addAnimation(Assets.shadowAnim, 1000);
        this.shadowAnimator.setAnimation(0, false, -1);
        // Velocity is the Wave.computeOffset result toward a point at half the cursor width and
        // 0.833 of its height, scaled by wave.originY.
        Vector2 offset = Wave.computeOffset((int) this.position.x, (int) this.position.y, GameScreen.aimCursor.getWidth() / 2, (int) (GameScreen.aimCursor.getHeight() * 0.833f));
        this.velocity.x = offset.x * wave.originY;
        this.velocity.y = offset.y * wave.originY;
        // The controller is built before maxSpeed is set to 10 at the end, so it receives the
        // inherited value. update passes maxSpeed on every move, so those moves get 10.
        this.motion = new MotionController(this, this.maxSpeed, this.motionMode);
        this.startTime = System.currentTimeMillis();
        init();
        this.maxSpeed = 10.0f;
    }

    public final void update() {
        updateAnimation();
        applyMovement();
        updateEffects();
        // The last-frame check runs before advanceFrame, so the frame still advances once on the
        // update that clears effectActive.
        if (this.effectActive) {
            // The effect stops once its last frame has been reached
            if (this.effectAnimator.currentFrame >= this.effectAnimator.frames[0].length - 1) {
                this.effectActive = false;
            }
            this.effectAnimator.advanceFrame();
        }
        this.motion.move(this, this.maxSpeed, this.motionMode);
    }

    /**
     * Only the blood effect is drawn here, 10 pixels left of screenX. The body and shadow are
     * drawn by the Graphics3D overload.
     */
    public final void render(Graphics g) {
        if (this.effectActive) {
            Renderer.drawImage(g, this.effectAnimator.frames[this.effectAnimator.currentAnimation][this.effectAnimator.currentFrame],
                    this.screenX - 10, this.screenY);
        }
    }

    public final void render(Graphics3D g3d) {
        // During attack, the shadow is drawn below and left of centre at 1.8 by 1.5 scale. The
        // body is drawn 1.85 times wider and a further 15 pixels up.
        if (this.animator.currentAnimation == 4) {
        	   Renderer.drawTransformedImage(g3d, this.shadowAnimator.frames[0][0],
                       (int) (this.position.x - this.animator.getFrameWidth() * 0.1f * this.drawScale.x) - this.shadowAnimator.getFrameWidth() / 2 * this.drawScale.x * 1.8f,
                       (int) (this.position.y + this.animator.getFrameHeight() * 0.4f * this.drawScale.y) - this.shadowAnimator.getFrameHeight() / 2 * this.drawScale.y * 1.5f,
                       0.0f, this.drawScale.x * 1.8f, this.drawScale.y * 1.5f);
            
        	 Renderer.drawTransformedImage(g3d, this.animator.frames[this.animator.currentAnimation][this.animator.currentFrame], (int) (this.position.x -
        		 (this.animator.getFrameWidth() / 2) * this.drawScale.x * 1.85f), (int) ((this.position.y - (this.animator.getFrameHeight() / 2) * this.drawScale.y) - 15.0f),0.0f, this.drawScale.x * 1.85f,
        		                     this.drawScale.y);
             
        } else {
        	// No shadow is drawn during the fall animations 2 and 3.
        	if(this.animator.currentAnimation!=2 && this.animator.currentAnimation!=3){
         Renderer.drawTransformedImage(g3d, this.shadowAnimator.frames[0][0],
                             (int) (this.position.x - this.animator.getFrameWidth() * 0.1f * this.drawScale.x) - this.shadowAnimator.getFrameWidth() / 2 * this.drawScale.x * 1.8f,
                             (int) (this.position.y + this.animator.getFrameHeight() * 0.4f * this.drawScale.y) - this.shadowAnimator.getFrameHeight() / 2 * this.drawScale.y * 1.5f,
                             0.0f, this.drawScale.x * 1.8f, this.drawScale.y * 1.5f);
        	}
            Renderer.drawTransformedImage(g3d, this.animator.frames[this.animator.currentAnimation][this.animator.currentFrame],
            		(int) (this.position.x - (this.animator.getFrameWidth() / 2) * this.drawScale.x),
            		(int) (this.position.y - (this.animator.getFrameHeight() / 2) * this.drawScale.y), 0.0f, this.drawScale.x,
                            this.drawScale.y);
        }
    }

    private static void playHitSound() {
    	// No sound plays when sound is off or the level is already completed.
    	if (!MainMenu.soundEnabled || LevelController.levelCompleted) return;
    	SoundManager.playEvent(GameConstants.ZOMBIE_DEAD);
  	}

    /**
     * Always returns false. At zero health or below, the shot flags are checked in the order head,
     * body, leg: head and body pick fall-face, leg picks fall-back, and if no flag is set only the
     * blood starts.
     */
    public final boolean isFinished() {
        if (this.health <= 0.0f) {
            this.effectActive = true;
            if (this.headShot) {
                this.animator.setAnimation(2, false, 1);
                onKilled();
                playHitSound();
            }
            else if (this.bodyShot) {
                this.animator.setAnimation(2, false, 1);
                onKilled();
                playHitSound();
            }
            else if (this.legShot) {
                this.animator.setAnimation(3, false, 1);
                onKilled();
                playHitSound();
            }
        }
        else if (this.health > 0.0f) {
            this.animator.setAnimation(1, false, 1);
            this.effectActive = true;
        }
        return false;
    }

    public final void onAnimationEvent(int event) {
        // Event 3 always pauses the death sound, while event 2 pauses it only when sound is
        // enabled.
        if ((event == 2 && MainMenu.soundEnabled) || event == 3) SoundManager.pause(GameConstants.ZOMBIE_DEAD);
        if (event == 1 || event == 2 || event == 3) {
            this.effectActive = false;
        }
        // Headshots are counted on event 2 only, but events 2 and 3 both add a kill.
        if (event == 2) {
            if (this.headShot) {
                LevelController.headShots++;
            }
        }
        if (event == 3 || event == 2) {
            // The enemy is removed from spawnedObjects only here in this class.
            LevelController.spawnedObjects.remove(this);
            LevelController.kills++;
        }
        if (event == 1) {
            this.animator.setAnimation(5, false, 2);
        }
        if (event == 4) {
        	GameScreen.hitFlash = false;
        	this.animator.setAnimation(5, false, 3);
        }
        // Event 5 starts the attack and raises the sprite 15 pixels when atFront is set; otherwise
        // the enemy goes back to walking.
        if (event == 5) {
        	if(atFront){
            this.animator.setAnimation(4, false, 1);
            this.position.y -= 15.0f;
        	}else{
        		this.animator.setAnimation(0, false, -1);
        	}
        }
    }
}
