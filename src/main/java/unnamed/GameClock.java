package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Frame;
import javax.microedition.lcdui.Graphics;

public final class GameClock extends GameObject {
    private int drawX;
    private int drawY;
    private int angle;
    private int frame = 0;
    private Frame[] idleFrames;
    private Frame[] attackFrames;
    private Frame[] aimUpFrames;
    private Frame[] aimDownFrames;
    private Frame[] shootIdleFrames;
    private Frame[] shootAttackFrames;
    private Frame[] shootAimUpFrames;
    private Frame[] shootAimDownFrames;
    private Vector2 target;
    public static long lastFrameTime;
    private static long frameDelay = 0L;
    private static long shootFrameDelay = 0L;
    private static int holdTime = 1000;
    private int shotCount = 0;

    public GameClock() {
        this.type = GameConstants.GUN_ID;
        new BitmapFont("Font/fonts");
        switch (GameScreen.primaryGun) {
            case 0:
                this.idleFrames = Assets.pistolGun;
                this.attackFrames = Assets.pistolReload;
                frameDelay = 1000 / this.attackFrames.length;
                this.aimUpFrames = Assets.pistolFire;
                this.aimDownFrames = Assets.pistolRecoilAnim;
                break;
            case 1:
                this.idleFrames = Assets.m4Gun;
                this.attackFrames = Assets.m4Reload;
                frameDelay = 2500 / this.attackFrames.length;
                this.aimUpFrames = Assets.m4Fire;
                this.aimDownFrames = Assets.m4Recoil;
                break;
            default:
                break;
        }
        if (GameScreen.secondaryGun >= 0) {
            switch (GameScreen.secondaryGun) {
                case 0:
                    this.shootIdleFrames = Assets.pistolGun;
                    shootFrameDelay = 1000 / Assets.pistolReload.length;
                    this.shootAttackFrames = Assets.pistolReload;
                    this.shootAimUpFrames = Assets.pistolFire;
                    this.shootAimDownFrames = Assets.pistolRecoilAnim;
                    break;
                case 1:
                    this.shootIdleFrames = Assets.m4Gun;
                    shootFrameDelay = 2500 / Assets.m4Reload.length;
                    this.shootAttackFrames = Assets.m4Reload;
                    this.shootAimUpFrames = Assets.m4Fire;
                    this.shootAimDownFrames = Assets.m4Recoil;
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
        this.position = new Vector2();
        this.position.x = (Game.screenWidth * 0.85F);
        this.position.y = (Game.screenHeight * 0.85F);
        this.drawX = ((int) this.position.x - this.idleFrames[1].width / 2);
        this.drawY = ((int) this.position.y - this.idleFrames[1].height / 2 + 13);
    }

    public final void update() {
        if (!GameScreen.reloading) {
            this.drawX = ((int) this.position.x - this.idleFrames[1].width / 2);
            this.drawY = ((int) this.position.y - this.idleFrames[1].height / 2 + 13);
            new Vector2(this.drawX, this.drawY);
            this.target = new Vector2(Wanderer.lastX, Wanderer.lastY);
            this.angle = (int) GameMath.angleBetween(this.position, this.target);
            if (this.angle > 150) {
                this.angle = 0;
            }
            this.angle = ((int) GameMath.clamp(this.angle, 0.0F, 89.0F));
        }
    }

    public final void render(Graphics graphics) {
        if (LevelController.baseHealth > 0.0F) {
            if (GameScreen.reloading) {
                if (GameScreen.usingPrimaryGun) {
                    Bitmap.drawBitmap(graphics, this.attackFrames[this.frame], (int) this.position.x - this.attackFrames[this.frame].width / 2, (int) this.position.y - this.attackFrames[this.frame].height / 2);
                    if ((this.frame < this.attackFrames.length - 1) && (System.currentTimeMillis() - lastFrameTime > frameDelay)) {
                        // hold the middle frame a little longer
                        if (this.frame == this.attackFrames.length / 2 - 1) {
                            lastFrameTime = System.currentTimeMillis() + holdTime;
                        } else {
                            lastFrameTime = System.currentTimeMillis();
                        }
                        if (this.frame < this.attackFrames.length - 1) {
                            this.frame += 1;
                        }
                    } else if (this.frame >= this.attackFrames.length - 1) {
                        GameScreen.reloading = false;
                    }
                } else {
                    Bitmap.drawBitmap(graphics, this.shootAttackFrames[this.frame], (int) this.position.x - this.shootAttackFrames[this.frame].width / 2, (int) this.position.y - this.shootAttackFrames[this.frame].height / 2);
                    if ((this.frame < this.shootAttackFrames.length - 1) && (System.currentTimeMillis() - lastFrameTime > shootFrameDelay)) {
                        if (this.frame == this.shootAttackFrames.length / 2 - 1) {
                            lastFrameTime = System.currentTimeMillis() + holdTime;
                        } else {
                            lastFrameTime = System.currentTimeMillis();
                        }
                        if (this.frame <= this.shootAttackFrames.length - 1) {
                            this.frame += 1;
                        }
                    } else if (this.frame >= this.shootAttackFrames.length - 1) {
                        GameScreen.reloading = false;
                    }
                }

                if (System.currentTimeMillis() - lastFrameTime > 3000L) {
                    GameScreen.reloading = false;
                    return;
                }
            } else if (GameScreen.muzzleFlash) {
                this.frame = 0;
                // pick one of three aim frames from the angle
                int i = this.angle / 30;
                if ((this.angle <= 15) && (this.angle >= 0)) {
                    i = 0;
                } else if ((this.angle <= 60) && (this.angle > 15)) {
                    i = 1;
                } else if ((this.angle <= 90) && (this.angle > 60)) {
                    i = 2;
                }
                if (GameScreen.usingPrimaryGun) {
                    if (this.shotCount == 1) {
                        Bitmap.drawBitmap(graphics, this.aimUpFrames[(2 - i)], (int) this.position.x - this.aimUpFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.aimUpFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    } else {
                        Bitmap.drawBitmap(graphics, this.aimDownFrames[(2 - i)], (int) this.position.x - this.aimDownFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.aimDownFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    }
                    if (this.shotCount > 4) {
                        GameScreen.muzzleFlash = false;
                        this.shotCount = 1;
                    }
                } else {
                    if (this.shotCount == 1) {
                        Bitmap.drawBitmap(graphics, this.shootAimUpFrames[(2 - i)], (int) this.position.x - this.shootAimUpFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.shootAimUpFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
                        this.shotCount += 1;
                    } else {
                        Bitmap.drawBitmap(graphics, this.shootAimDownFrames[(2 - i)], (int) this.position.x - this.shootAimDownFrames[(2 - i)].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.shootAimDownFrames[(2 - i)].height / 2 + (45 - this.angle) / 5);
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
                    Bitmap.drawBitmap(graphics, this.idleFrames[i], (int) this.position.x - this.idleFrames[i].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.idleFrames[i].height / 2 + (45 - this.angle) / 5);
                } else {
                    Bitmap.drawBitmap(graphics, this.shootIdleFrames[i], (int) this.position.x - this.shootIdleFrames[i].width / 2 - (45 - this.angle) / 5, (int) this.position.y - this.shootIdleFrames[i].height / 2 + (45 - this.angle) / 5);
                }
            }
        }
    }

    public final void clearFrames() {
        this.idleFrames = null;
        this.attackFrames = null;
        this.aimUpFrames = null;
        this.aimDownFrames = null;
        this.shootIdleFrames = null;
        this.shootAttackFrames = null;
        this.shootAimUpFrames = null;
        this.shootAimDownFrames = null;
    }

    public final boolean isFinished() {
        return false;
    }

    public final void setState(int state) {
    }
}
