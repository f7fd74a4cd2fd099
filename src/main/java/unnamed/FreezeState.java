package unnamed;

import com.renderedideas.platform.Renderer;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * A zombie: the fat zombie itself, and the base of the others. It walks from its spawn point toward the
 * player, growing as it comes, and attacks once at the front; a hit plays its hit animation, and at zero
 * health it falls and pays its reward. While the freeze power is on it neither moves nor attacks.
 * Animations: 0 walk, 1 hit, 2 fall to face, 3 fall back, 4 attack, 5 idle.
 */
public class FreezeState extends GameObject implements AnimationListener {
    /**
     * freezeStartTime is static, so one freeze stops every zombie at once.
     */
    private static final long FREEZE_MS = 5000L;
    // a zombie has reached the front when it has grown to this scale
    private static final float FRONT_SCALE = 1.0f;
    private static final float ATTACK_DAMAGE = 10.0f;
    private static final int REWARD = 5;

    public static long freezeStartTime;
    /**
     * This class only ever raises the two signs and never lowers them.
     */
    public static boolean showLeftSign;
    public static boolean showRightSign;

    public Vector2 size;
    public Vector2 speed;
    public Vector2 drawScale;
    public float originX;
    /**
     * Only the no-argument constructor keeps 60; a zombie built from a wave starts at 100.
     */
    public float health = 60.0f;
    public FrameAnimator effectAnimator;
    public FrameAnimator shadowAnimator;
    public boolean effectActive;
    public int screenX;
    public int screenY;
    public Rect bounds;
    public boolean atFront;
    // when this zombie spawned
    public long startTime;
    public boolean headShot;
    public boolean bodyShot;
    public boolean legShot;
    private boolean attacking;

    public FreezeState() {
    }

    /**
     * drawScale is size times speed: vertexB.x 100 and vertexC.x 0.2 give size.x 150 and
     * drawScale.x 30.
     */
    public FreezeState(Triangle wave) {
        this.size = new Vector2(1.5f * wave.vertexB.x, 1.1f * wave.vertexB.y);
        this.health = 100.0f;
        this.originX = wave.originX;
        this.speed = new Vector2(wave.vertexC.x, wave.vertexC.y);
        this.drawScale = new Vector2(this.size.x * this.speed.x, this.size.y * this.speed.y);
        this.type = GameConstants.ZOMBIE_ID;
        this.animator = new FrameAnimator(this);
        this.animator.addAnimation(Assets.zombieWalk, 2000);
        this.animator.addAnimation(Assets.zombieHit, 1200);
        this.animator.addAnimation(Assets.zombieFallFace, 1200);
        this.animator.addAnimation(Assets.zombieFallBack, 1100);
        this.animator.addAnimation(Assets.zombieAttack, 950);
        this.animator.addAnimation(Assets.zombieIdle, 1000);
        this.effectAnimator = new FrameAnimator(this);
        this.effectAnimator.addAnimation(Assets.bloodAnim, 550);
        this.position = new Vector2();
        // Adds the gap between aimX and the cursor's half width to the wave point, so the spawn
        // moves with the aim.
        this.position.x = wave.vertexA.x - (GameScreen.aimCursor.getWidth() / 2 - GameScreen.aimX);
        this.position.y = wave.vertexA.y - (GameScreen.aimCursor.getHeight() / 2 - GameScreen.aimY);
        // Only the first zombie after a pause is pushed 5% of the screen right, because the flag
        // is cleared here.
        if (LevelController.spawnPaused) {
            this.position.x += Game.screenWidth * 0.05f;
            LevelController.spawnPaused = false;
        }
        // A unit vector toward a point on the cursor, five sixths of its height down; it is zero
        // if the two points coincide.
        Vector2 offset = Wave.computeOffset((int) this.position.x, (int) this.position.y, GameScreen.aimCursor.getWidth() / 2, (int) (GameScreen.aimCursor.getHeight() * 0.833f));
        this.velocity = new Vector2(offset.x * wave.originY, offset.y * wave.originY);
        // The controller is built before maxSpeed becomes 10, but update() passes maxSpeed to
        // every move, so the 10 still applies.
        this.motion = new MotionController(this, this.maxSpeed, this.motionMode);
        startTime = System.currentTimeMillis();
        // init() reads position and drawScale, so it must run after both are set.
        init();
        this.maxSpeed = 10.0f;
    }

    // Freeze power: on for 5 s from freezeStartTime.
    public static boolean isActive() {
        return System.currentTimeMillis() - freezeStartTime < FREEZE_MS;
    }

    public void init() {
        // updateEffects() uses bounds, so init() must run before the first update().
        this.bounds = new Rect(this, 0.0f, 0.0f);
        updateEffects();
        if (MainMenu.soundEnabled) {
            SoundManager.playEvent(Utility.getRandom(2) == 0 ? GameConstants.ZOMBIE_WALK1 : GameConstants.ZOMBIE_WALK2);
        }
    }

    // Plays the animation, and attacks each time the attack animation starts; frozen, it stands still.
    public void updateAnimation() {
        // Only live zombies freeze; a falling one keeps playing, since the end of its fall removes
        // it.
        if (isActive() && this.health > 0.0f) {
            return;
        }
        this.animator.advanceFrame();
        // The flag limits the attack to the first tick of each entry into animation 4, so one
        // attack loop deals one hit.
        if (this.animator.currentAnimation == 4 && !this.attacking) {
            attack();
        }
        this.attacking = this.animator.currentAnimation == 4;
    }

    private void attack() {
        // Worn armor halves the damage, from 10 to 5.
        LevelController.baseHealth -= GameScreen.showArmor ? ATTACK_DAMAGE / 2 : ATTACK_DAMAGE;
        // Every attack that leaves the base at or below zero sets defeatTime again.
        if (LevelController.baseHealth <= 0.0f) {
            LevelController.defeatTime = System.currentTimeMillis();
        }
        GameScreen.hitFlash = true;
        GameScreen.lastHitTime = System.currentTimeMillis();
        // 0 when the zombie stands in the left half of the screen, 1 in the right half.
        GameScreen.shotDirection = this.position.x < Game.screenWidth / 2 ? 0 : 1;
        if (MainMenu.soundEnabled) {
            SoundManager.playEvent(GameConstants.ZOMBIE_ATTACK);
        }
    }

    // Walking, it grows toward the front and moves; at the front it attacks again after each pause.
    public void applyMovement() {
        // Reset every tick, so the zombie moves only on ticks that reach MOVE below.
        this.motionMode = 0;
        if (this.health <= 0.0f || isActive() || this.animator.currentAnimation != 0) {
            return;
        }
        if (this.atFront) {
            // A zombie back at walking after a hit at the front goes straight back to attacking.
            this.animator.setAnimation(4, false, 1);
            return;
        }
        // originX 3 gives 0.1 a tick; speed (0.5, 0.4) becomes (0.6, 0.48), keeping y/x at 0.8.
        // speed.x must not be zero.
        float growth = this.originX / 30.0f;
        // Must come before speed.x grows, because it divides by the old speed.x.
        this.speed.y += growth * this.speed.y / this.speed.x;
        this.speed.x += growth;
        this.drawScale.x = this.size.x * this.speed.x;
        this.drawScale.y = this.size.y * this.speed.y;
        // On the tick it reaches the front it does not move.
        if (this.speed.x >= FRONT_SCALE) {
            this.atFront = true;
        } else {
            this.motionMode = MotionController.MOVE;
        }
    }

    // Keeps the hit box on the drawn zombie, and raises the warning sign on the side where it is off-screen.
    public void updateEffects() {
        // The inset shrinks as the zombie grows: 100 at scale 0, 60 at 0.4, 0 at full size.
        this.bounds.setFromEntity(this, 100.0f * (1.0f - this.drawScale.x), 100.0f * (1.0f - this.drawScale.y));
        // Only a zombie wholly beyond an edge raises a sign.
        if (this.bounds.right < 0.0f) {
            showLeftSign = true;
        } else if (this.bounds.left > Game.screenWidth) {
            showRightSign = true;
        }
    }

    public void applyDamage(float damage) {
        // Health may go below zero; every check uses <= 0.
        this.health -= damage;
    }

    public void handleHit() {
        GameScreen.hitsLanded += 1.0f;
        // The return value is not used; isFinished() always returns false.
        isFinished();
    }

    public void onKilled() {
        LevelController.totalReward += REWARD;
        GameScreen.zombiesLeft--;
    }

    public void update() {
        updateAnimation();
        applyMovement();
        updateEffects();
        if (this.effectActive) {
            // Checked before advancing, so the last blood frame is still drawn for one tick.
            if (this.effectAnimator.currentFrame >= this.effectAnimator.frames[0].length - 1) {
                this.effectActive = false;
            }
            this.effectAnimator.advanceFrame();
        }
        this.motion.move(this, this.maxSpeed, this.motionMode);
    }

    public void render(Graphics g) {
        if (this.effectActive) {
            Renderer.drawImage(g, this.effectAnimator.frames[0][this.effectAnimator.currentFrame], this.screenX - 10, this.screenY);
        }
    }

    public void render(Graphics3D g3d) {
        // Centres the scaled frame on position: an 80-pixel frame at scale 0.5 starts 20 pixels
        // left of position.x.
        Renderer.drawTransformedImage(g3d, this.animator.frames[this.animator.currentAnimation][this.animator.currentFrame],
                this.position.x - this.animator.getFrameWidth() / 2 * this.drawScale.x,
                this.position.y - this.animator.getFrameHeight() / 2 * this.drawScale.y, 0.0f, this.drawScale.x, this.drawScale.y);
    }

    // The reaction to a hit: the hit animation, or at zero health the fall that the killing shot chose.
    public boolean isFinished() {
        if (this.health > 0.0f) {
            this.animator.setAnimation(1, false, 1);
            this.effectActive = true;
            return false;
        }
        this.effectActive = true;
        // Falls back only when the legs alone were hit; any head or body hit makes it fall on its
        // face.
        this.animator.setAnimation(this.legShot && !this.headShot && !this.bodyShot ? 3 : 2, false, 1);
        onKilled();
        // No death sound once the level is complete.
        if (MainMenu.soundEnabled && !LevelController.levelCompleted) {
            SoundManager.playEvent(GameConstants.ZOMBIE_DEAD);
        }
        return false;
    }

    /**
     * event is the index of the animation that has played all its loops.
     */
    public void onAnimationEvent(int event) {
        if (event == 1 || event == 2 || event == 3) {
            this.effectActive = false;
        }
        if (event == 2 && this.headShot) {
            LevelController.headShots++;
        }
        if (event == 2 || event == 3) {
            // The zombie leaves the list only when its fall ends, so the fall is drawn first.
            LevelController.spawnedObjects.remove(this);
            LevelController.kills++;
        }
        if (event == 1) {
            // -1 loops walk forever and never raise an event.
            this.animator.setAnimation(0, false, -1);
        }
        if (event == 4) {
            GameScreen.hitFlash = false;
            // Three idle loops of 1000 ms lie between attacks, so one attack comes every 3950 ms.
            this.animator.setAnimation(5, false, 3);
        }
        if (event == 5) {
            // Returning to animation 4 triggers the next attack in updateAnimation().
            this.animator.setAnimation(4, false, 1);
        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
