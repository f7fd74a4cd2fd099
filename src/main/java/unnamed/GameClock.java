/*
 * Draws a gun sprite near the lower-right of the screen that aims toward the last point stored in
 * Wanderer.lastX and lastY, and animates reloads and shots. The constructor picks primary and
 * secondary frame sets from GameScreen.primaryGun and secondaryGun and derives per-frame reload
 * delays. update recomputes the aim angle each call unless a reload is running. render chooses
 * between the reload, shot and idle drawing from the static GameScreen.reloading, muzzleFlash and
 * usingPrimaryGun flags. render also clears reloading and muzzleFlash itself when those animations
 * end, so other code only has to set them.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Frame;
import javax.microedition.lcdui.Graphics;

public final class GameClock extends GameObject {
    private int drawX;
    private int drawY;
    /**
     * Aim angle in whole degrees, kept in 0..89 by update; render uses it to pick one of three
     * sprites and a small position offset.
     */
    private int angle;
    /**
     * Index of the current reload frame; render resets it to 0 whenever it draws a shot or idle
     * sprite, so each reload starts at the first frame.
     */
    private int frame = 0;
    private Frame[] idleFrames;
    private Frame[] reloadFrames;
    private Frame[] fireFrames;
    private Frame[] recoilFrames;
    private Frame[] secondaryIdleFrames;
    private Frame[] secondaryReloadFrames;
    private Frame[] secondaryFireFrames;
    private Frame[] secondaryRecoilFrames;
    private Vector2 target;
    /**
     * Static time of the last reload frame advance, shared by all instances; it can be set into
     * the future so the middle reload frame is held longer.
     */
    public static long lastFrameTime;
    /**
     * Milliseconds per primary reload frame, derived in the constructor so the reload frames span
     * about 1000 ms for gun 0 or 2500 ms for gun 1, plus the hold.
     */
    private static long frameDelay = 0L;
    private static long secondaryFrameDelay = 0L;
    /**
     * Extra milliseconds added to lastFrameTime at the middle reload frame.
     */
    private static int holdTime = 1000;
    /**
     * Counts drawn frames of one shot; it starts at 0, so the first flash draws a recoil sprite
     * before the fire sprite, and afterwards it rests at 1, giving one fire and three recoil
     * sprites per flash.
     */
    private int shotCount = 0;

    public GameClock() {
        this.type = GameConstants.GUN_ID;
        new BitmapFont("Font/fonts");
        // Any primaryGun value other than 0 or 1 leaves the primary frame sets null.
        switch (GameScreen.primaryGun) {
            case 0:
                this.idleFrames = Assets.pistolGun;
                this.reloadFrames = Assets.pistolReload;
                // Integer division: e.g. 8 reload frames give 125 ms each, so the steps add up to
                // 1000 ms.
                frameDelay = 1000 / this.reloadFrames.length;
                this.fireFrames = Assets.pistolFire;
                this.recoilFrames = Assets.pistolRecoilAnim;
                break;
            case 1:
                this.idleFrames = Assets.m4Gun;
                this.reloadFrames = Assets.m4Reload;
                frameDelay = 2500 / this.reloadFrames.length;
                this.fireFrames = Assets.m4Fire;
                this.recoilFrames = Assets.m4Recoil;
                break;
            default:
                break;
        }
        // A negative secondaryGun leaves every secondary frame set null, so render must then only
        // run with usingPrimaryGun true.
        if (GameScreen.secondaryGun >= 0) {
            switch (GameScreen.secondaryGun) {
                case 0:
                    this.secondaryIdleFrames = Assets.pistolGun;
                    secondaryFrameDelay = 1000 / Assets.pistolReload.length;
                    this.secondaryReloadFrames = Assets.pistolReload;
                    this.secondaryFireFrames = Assets.pistolFire;
                    this.secondaryRecoilFrames = Assets.pistolRecoilAnim;
                    break;
                case 1:
                    this.secondaryIdleFrames = Assets.m4Gun;
                    secondaryFrameDelay = 2500 / Assets.m4Reload.length;
                    this.secondaryReloadFrames = Assets.m4Reload;
                    this.secondaryFireFrames = Assets.m4Fire;
                    this.secondaryRecoilFrames = Assets.m4Recoil;
                    break;
                default:
                    break;
            }
        }
        new Vector2(Game.screenWidth * 0.84F, Game.screenHeight * 0.75F);
        this.position = new Vector2();
        this.position.x = (Game.screenWidth * 0.92F);
        this.position.y = (Game.screenHeight * 0.87F);
        new Vector2(Game.screenWidth * 0.87F, Game.screenHeight * 0.84F);
        // Only this last assignment of position stays: the sprite centre is (0.85 w, 0.85 h), e.g.
        // (204, 272) on a 240 by 320 screen.
        this.position = new Vector2();
        this.position.x = (Game.screenWidth * 0.85F);
        this.position.y = (Game.screenHeight * 0.85F);
        // Corner of idleFrames[1] centred on position and moved 13 px down; the idle set needs at
        // least two frames.
        this.drawX = ((int) this.position.x - this.idleFrames[1].width / 2);
        this.drawY = ((int) this.position.y - this.idleFrames[1].height / 2 + 13);
    }

    public final void update() {
        // While a reload plays, the angle and draw corner keep their last values.
        if (!GameScreen.reloading) {
            this.drawX = ((int) this.position.x - this.idleFrames[1].width / 2);
            this.drawY = ((int) this.position.y - this.idleFrames[1].height / 2 + 13);
            new Vector2(this.drawX, this.drawY);
            this.target = new Vector2(Wanderer.lastX, Wanderer.lastY);
            // The result is cut to an int, values over 150 become 0, then it is clamped to 0..89:
            // e.g. 170 gives 0, 120 gives 89 and -20 gives 0.
            this.angle = (int) GameMath.angleBetween(this.position, this.target);
            if (this.angle > 150) {
                this.angle = 0;
            }
            this.angle = ((int) GameMath.clamp(this.angle, 0.0F, 89.0F));
        }
    }

    public final void render(Graphics graphics) {
        // Nothing is drawn once the base health is zero or below.
        if (LevelController.baseHealth > 0.0F) {
            if (GameScreen.reloading) {
                if (GameScreen.usingPrimaryGun) {
                    Bitmap.drawBitmap(graphics, this.reloadFrames[this.frame], (int) this.position.x - this.reloadFrames[this.frame].width / 2, (int) this.position.y - this.reloadFrames[this.frame].height / 2);
                    // A frame advances only if it is not the last and more than frameDelay ms have
                    // passed since lastFrameTime; once the last frame is showing, the next call
                    // ends the reload.
                    if ((this.frame < this.reloadFrames.length - 1) && (System.currentTimeMillis() - lastFrameTime > frameDelay)) {
                        // hold the middle frame a little longer
                        if (this.frame == this.reloadFrames.length / 2 - 1) {
                            // With 8 frames the hold is at index 3: lastFrameTime moves 1000 ms
                            // ahead, so the step to index 4 waits 1000 + 125 ms.
                            lastFrameTime = System.currentTimeMillis() + holdTime;
                        } else {
                            lastFrameTime = System.currentTimeMillis();
                        }
                        if (this.frame < this.reloadFrames.length - 1) {
                            this.frame += 1;
                        }
                    } else if (this.frame >= this.reloadFrames.length - 1) {
                        GameScreen.reloading = false;
                    }
                } else {
                    Bitmap.drawBitmap(graphics, this.secondaryReloadFrames[this.frame], (int) this.position.x - this.secondaryReloadFrames[this.frame].width / 2, (int) this.position.y - this.secondaryReloadFrames[this.frame].height / 2);
                    // Same stepping as the primary branch, using secondaryFrameDelay and the
                    // secondary reload frames.
                    if ((this.frame < this.secondaryReloadFrames.length - 1) && (System.currentTimeMillis() - lastFrameTime > secondaryFrameDelay)) {
                        if (this.frame == this.secondaryReloadFrames.length / 2 - 1) {
                            lastFrameTime = System.currentTimeMillis() + holdTime;
                        } else {
                            lastFrameTime = System.currentTimeMillis();
                        }
                        if (this.frame <= this.secondaryReloadFrames.length - 1) {
                            this.frame += 1;
                        }
                    } else if (this.frame >= this.secondaryReloadFrames.length - 1) {
                        GameScreen.reloading = false;
                    }
                }

                // During a hold lastFrameTime lies in the future and the difference is negative;
                // otherwise a reload with no frame advance for over 3000 ms ends here.
                if (System.currentTimeMillis() - lastFrameTime > 3000L) {
                    GameScreen.reloading = false;
                    return;
                }
            } else if (GameScreen.muzzleFlash) {
                // Resetting frame here means the next reload starts from its first frame;
                // lastFrameTime is not reset, so its first step waits only frameDelay from the
                // last stamp.
                this.frame = 0;
                // pick one of three aim frames from the angle
                int i = this.angle / 30;
                // Angles 0..15 map to sprite 0, 16..60 to 1 and 61..90 to 2; since update clamps
                // the angle to 0..89, one of these branches always replaces angle / 30.
                if ((this.angle <= 15) && (this.angle >= 0)) {
                    i = 0;
                } else if ((this.angle <= 60) && (this.angle > 15)) {
                    i = 1;
                } else if ((this.angle <= 90) && (this.angle > 60)) {
                    i = 2;
                }
                if (GameScreen.usingPrimaryGun) {
                    // The fire sprite is drawn only when shotCount is 1; every other call in a
                    // flash draws the recoil sprite.
                    if (this.shotCount == 1) {
                        // Fire and recoil sets are indexed 2 - i, reversed from the idle set; (45
                        // - angle) / 5 moves the sprite left and down at low angles, e.g. 9 px at
                        // angle 0, and right and up at high ones, e.g. -8 px at 89 since -44 / 5
                        // truncates.
                        Bitmap.drawBitmap(graphics, this.fireFrames[(2 - i)], (int) this.position.x - this.fireFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.fireFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    } else {
                        Bitmap.drawBitmap(graphics, this.recoilFrames[(2 - i)], (int) this.position.x - this.recoilFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.recoilFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    }
                    // Once shotCount passes 4 the flash ends and the counter rests at 1, so the
                    // next flash opens with the fire sprite.
                    if (this.shotCount > 4) {
                        GameScreen.muzzleFlash = false;
                        this.shotCount = 1;
                    }
                } else {
                    if (this.shotCount == 1) {
                        Bitmap.drawBitmap(graphics, this.secondaryFireFrames[(2 - i)], (int) this.position.x - this.secondaryFireFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.secondaryFireFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    } else {
                        Bitmap.drawBitmap(graphics, this.secondaryRecoilFrames[(2 - i)], (int) this.position.x - this.secondaryRecoilFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.secondaryRecoilFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    }
                    if (this.shotCount > 4) {
                        GameScreen.muzzleFlash = false;
                        this.shotCount = 1;
                    }
                }
            } else {
                this.frame = 0;

                int i = this.angle / 30;
                if ((this.angle <= 15) && (this.angle >= 0)) {
                    i = 0;
                } else if ((this.angle <= 60) && (this.angle > 15)) {
                    i = 1;
                } else if ((this.angle <= 90) && (this.angle > 60)) {
                    i = 2;
                }

                if (GameScreen.usingPrimaryGun) {
                    // Idle sprites use i directly, with the same angle offset as the shot sprites.
                    Bitmap.drawBitmap(graphics, this.idleFrames[i], (int) this.position.x - this.idleFrames[i].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.idleFrames[i].height / 2 + (45 - this.angle) / 5);
                } else {
                    Bitmap.drawBitmap(graphics, this.secondaryIdleFrames[i], (int) this.position.x - this.secondaryIdleFrames[i].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.secondaryIdleFrames[i].height / 2 + (45 - this.angle) / 5);
                }
            }
        }
    }

    /**
     * Drops every frame array; update and render index these arrays, so neither may run
     * afterwards.
     */
    public final void clearFrames() {
        this.idleFrames = null;
        this.reloadFrames = null;
        this.fireFrames = null;
        this.recoilFrames = null;
        this.secondaryIdleFrames = null;
        this.secondaryReloadFrames = null;
        this.secondaryFireFrames = null;
        this.secondaryRecoilFrames = null;
    }

    /**
     * The object never reports itself finished.
     */
    public final boolean isFinished() {
        return false;
    }

    /**
     * The state argument is ignored.
     */
    public final void setState(int state) {
    }
}
