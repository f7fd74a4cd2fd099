/*
 * Runs one level of a zombie shooter on a Java ME canvas. The first update call loads every
 * bitmap, 3D model and sound, advancing loadProgress for the loading bar, and later updates act on
 * input flags to fire, reload, switch guns, use freeze and scroll the backdrop. The static int
 * state is shared with other classes and holds either the two local modes or GameConstants states
 * for pause, buy-ammo, level complete and game over; update, paint and the pointer handler each
 * branch on it. Key and pointer callbacks mostly set flags that update acts on at its next call.
 * Ammo, gun stats and aim position are statics that LevelController, Hud and other screens read,
 * and release frees the shared Assets and the sound cache.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.ModelLoader;
import com.renderedideas.platform.Sound;
import com.renderedideas.platform.SoundTable;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * Most gameplay values are static, so they outlive an instance; a new screen re-sets only what its
 * constructor, the loading branch or restartLevel assigns.
 */
public final class GameScreen extends Scene3DScreen {

    /**
     * Local modes stored in state next to the GameConstants STATE_* values; the constructor starts
     * in the loading mode and the loading branch ends by switching to the in-game mode.
     */
    public static final int MODE_IN_GAME = 0;
    private static final int MODE_LOADING = 1;

    /**
     * Points at the most recently constructed screen; the loading branch writes loadProgress
     * through it.
     */
    public static GameScreen instance;
    LevelController zombieManager;

    /**
     * Despite its name, initHud fills this with Assets.background, the scrolling backdrop that
     * preRender draws centered on aimX, aimY and whose size update uses to clamp them.
     */
    public static Bitmap aimCursor;
    /**
     * Backdrop center in screen pixels; it starts at screen center, moves with dragging and with
     * the kick of each shot, and is clamped each in-game update.
     */
    public static float aimX;
    public static float aimY;

    /**
     * Panel for the level-complete and game-over screens, set by their layout methods and drawn
     * centered on pausePanelX, pausePanelY.
     */
    private Bitmap backgroundImage;
    private int pausePanelX;
    private int pausePanelY;
    /**
     * Panel drawn while paused, centered on centerX, centerY rather than on pausePanelX,
     * pausePanelY.
     */
    private Bitmap pauseBackground;
    private int centerX;
    private int centerY;
    /**
     * Game-over title bitmap despite the field name; initGameOverLayout sets it and its center.
     */
    private Bitmap rewardImage;
    private int rewardX;
    private int rewardY;
    /**
     * Level-complete title and header, both set by initLevelCompleteLayout.
     */
    private Bitmap resultImage;
    private int resultX;
    private int resultY;
    private Bitmap headerImage;
    private int headerX;
    private int headerY;
    private Bitmap starOffImage;
    private Bitmap starOnImage;
    /**
     * Centers of the three rating stars; paint offsets every star by starOffImage's size whichever
     * bitmap it draws.
     */
    private int starX1;
    private int starY1;
    private int starX2;
    private int starY2;
    private int starX3;
    private int starY3;
    private Bitmap restartImage;
    private Vector2 restartPos;
    private Bitmap nextLevelImage;
    private Vector2 nextLevelPos;
    private Bitmap quitImage;
    private Vector2 quitPos;
    private Bitmap pauseButtonImage;
    private Vector2 pauseButtonPos;
    private Bitmap pausedImage;
    private int pausedX;
    private int pausedY;
    private Bitmap resumeImage;
    private Vector2 resumePos;
    private Bitmap restartButtonImage;
    private Vector2 restartButtonPos;
    private Bitmap quitButtonImage;
    private Vector2 quitButtonPos;
    private Bitmap buyAmmoImage;
    private Vector2 buyAmmoPos;
    private Bitmap reloadButtonImage;
    private Vector2 reloadButtonPos;
    private Bitmap switchGunImage;
    private Vector2 switchGunPos;

    /**
     * Center point for the hit flash frame; public so other code can read it.
     */
    public static int centerHudX;
    private static int centerHudY;

    /**
     * Hit flash frames; the loading branch fills Assets.flashFrames with one scratch bitmap, and
     * paint only ever draws index 0.
     */
    private Bitmap[] flashFrames;
    private Bitmap fireButtonImage;
    private Vector2 fireButtonPos;
    private Bitmap zombieSignImage;
    private int zombieSignX;
    private int zombieSignY;
    private Bitmap armorImage;
    private int armorX;
    private int armorY;
    private Bitmap freezeImage;
    private Vector2 freezePos;
    private Bitmap ammoIcon;
    private Vector2 ammoPos;
    private Bitmap healthBarImage;
    private Vector2 healthBarPos;
    private Bitmap heartIcon;
    private Vector2 heartPos;
    private Bitmap coinIcon;
    private Vector2 coinPos;
    private Bitmap skullIcon;
    private Vector2 skullPos;
    private Bitmap freezeOverlayImage;
    private int freezeOverlayX;
    private int freezeOverlayY;
    private BitmapFont font;

    /**
     * Current mode, one of the local MODE_ constants or a GameConstants STATE_ value; other
     * classes may set it, so update re-checks it after steps that can change it.
     */
    public static int state;
    /**
     * Reserve rounds outside the loaded clip, read from ResourceStore at load and on restart and
     * raised by 60 per purchase.
     */
    public static int ammo;
    /**
     * Rounds in the active gun; primaryClip and secondaryClip track each gun separately so
     * switching guns restores each gun's own count.
     */
    private static int clipAmmo;
    private static int secondaryClip;
    private static int primaryClip;

    /**
     * With hitFlash set, paint shows the flash frame until 1500 ms after this time; shotDirection
     * 0 draws it unmirrored, any other value mirrored.
     */
    public static long lastHitTime;
    public static int shotDirection;
    /**
     * Start of this screen's freeze overlay window; paint shows the overlay for 5000 ms from here
     * while FreezeState is active.
     */
    private static long freezeStartTime;

    /**
     * Scratch reference reused by render3D for each spawned object it draws.
     */
    private FreezeState currentZombie;

    /**
     * Input flags set by the key and pointer handlers and cleared on release; update polls the
     * ones that drive play.
     */
    public static boolean upHeld;
    public static boolean switchGunRequested;
    public static boolean leftHeld;
    private static boolean fireDown;
    public static boolean rightHeld;
    public static boolean downHeld;
    public static boolean reloadRequested;
    public static boolean restarted;
    public static boolean hitFlash;
    public static boolean reloading;
    /**
     * Set by paint when it first draws the level-complete or game-over panel; onPointerPressed
     * only reacts to those panels' buttons while the matching flag is true.
     */
    private static boolean levelCompleteShown;
    private static boolean gameOverShown;
    public static boolean freezeUsed;
    private static boolean pauseRequested;
    private static boolean purchaseKeyHeld;

    /**
     * Minimum gap between shots, 1000 divided by the active fire rate, compared against
     * lastShotTime.
     */
    private static long fireIntervalMs;
    private static long lastShotTime;

    public static int coins;
    public static int primaryGun;
    /**
     * Primary gun stats copied from the GameConstants tables indexed by primaryGun during loading.
     */
    private static int primaryClipSize;
    private static float primaryDamage;
    private static float primaryFireRate;
    private static float primaryCritical;

    /**
     * Index of the second gun; every secondary-gun path checks secondaryGun >= 0, so a negative
     * value means only the primary is available.
     */
    public static int secondaryGun;
    private static int secondaryClipSize;
    private static float secondaryDamage;
    private static float secondaryFireRate;
    private static float secondaryCritical;

    /**
     * Capacity of the active gun, used to size reloads.
     */
    private static int clipSize;

    /**
     * Stats of whichever gun is active, copied from the primary or secondary set on load and on
     * every switch.
     */
    public static float activeDamage;
    private static float activeFireRate;
    public static float activeCritical;
    public static float recoilOffset;
    /**
     * Shot and hit counters whose ratio computeReward turns into the star rating.
     */
    private static float shotsFired;
    public static float hitsLanded;
    private static float accuracy;

    public static boolean usingPrimaryGun = true;
    public static boolean muzzleFlash = false;
    public static boolean showArmor;
    /**
     * Whether ResourceStore reports freeze charges; it controls drawing the freeze icon and drops
     * to false once the count reaches zero.
     */
    private static boolean freezeAvailable;

    /**
     * Makes gameCanvas.initialize run only once per screen instance even if the loading branch
     * runs again.
     */
    private boolean canvasInitialized;
    /**
     * Load percentage, 0 to 100, that paint turns into the loading bar width.
     */
    public int loadProgress;
    /**
     * Set by the buy-ammo button or prompt; update consumes it and calls purchaseAmmo.
     */
    private boolean purchaseTriggered;
    private TextBox loadingBar;
    public static int zombiesLeft;
    private boolean freezeRequested;

    /**
     * Start time for the 2000 ms delay before the buy-ammo prompt and the end-of-level panels
     * accept input, so a tap already in progress doesn't hit a button at once.
     */
    public static long stateChangeTime = 0L;
    private static long stateDelayMs = 2000L;

    /**
     * Drag state: dragStart is the last pointer point, step the latest move, total the moves since
     * the last in-game update, and dragPercentX/Y the total as a percentage of screen size.
     */
    public static boolean dragging;
    private Vector2 dragStart;
    private Vector2 step;
    private Vector2 total;
    private Vector2 aimOffset;
    private int dragPercentX;
    private int dragPercentY;

    /**
     * The out-of-ammo prompt opens only while this is true; declining it or a failed purchase
     * clears it so the prompt does not reopen on this screen.
     */
    private boolean continueAsked = true;
    /**
     * Dot count for the animated reload label, advanced once per HUD paint.
     */
    private int reloadDots = 0;
    private String reloadText = "RELOADING";

    /**
     * Only shot counters, the active gun choice and the loading mode are reset here; the heavy
     * loading runs on the first update, while the text box shown during loading is built now.
     */
    public GameScreen() {
        id = GameConstants.SCREEN_GAME;
        instance = this;
        shotsFired = 0.0F;
        hitsLanded = 0.0F;
        usingPrimaryGun = true;
        state = MODE_LOADING;

        // Initialize loading screen
        loadingBar = new TextBox(new BitmapFont("Font/fonts"), (int) (Game.screenWidth * 0.05), (int) (Game.screenHeight * 0.35));
    }

    /**
     * Binds the touch buttons, the freeze icon and the backdrop to positions set as fractions of
     * the screen; the resume paths call it again because showPauseMenu drops these images.
     */
    private void initHud() {
        fireButtonImage = Assets.fireButton;
        fireButtonPos = new Vector2(Game.screenWidth * .70f, Game.screenHeight * .90f);
        pauseButtonImage = Assets.pauseButton;
        pauseButtonPos = new Vector2(Game.screenWidth * .95f, Game.screenHeight * .06f);
        reloadButtonImage = Assets.reloadButton;
        reloadButtonPos = new Vector2(Game.screenWidth * .93f, Game.screenHeight * .65f);
        switchGunImage = Assets.weaponSwitchButton;
        switchGunPos = new Vector2(Game.screenWidth * .80f, Game.screenHeight * .65f);
        freezeImage = Assets.freezeIcon;
        freezePos = new Vector2(Game.screenWidth * .8f, Game.screenHeight * .5f);
        aimCursor = Assets.background;
    }

    /**
     * Drops this screen's references to the gameplay button images and the backdrop; showPauseMenu
     * calls it before unloading those assets.
     */
    public final void releaseImages() {
        fireButtonImage = null;
        pauseButtonImage = null;
        reloadButtonImage = null;
        switchGunImage = null;
        aimCursor = null;
    }

    /**
     * One tick: the loading branch does all loading in one call, the in-game branch turns input
     * flags into actions, and the tail handles the paused and buy-ammo purchase flows before
     * updating the Hud.
     */
    public final void update() {
        if (state == MODE_LOADING) {
            // The canvas is initialized once, before anything that depends on the renderer.
            if (!canvasInitialized) {
                GameMIDlet.instance.gameCanvas.initialize();
                canvasInitialized = true;
            }

            dragStart = new Vector2();
            step = new Vector2();
            total = new Vector2();
            aimOffset = new Vector2(Game.screenWidth / 2, Game.screenHeight / 2);
            // Money is stored as text; a stored balance under 10 is raised to 10 and saved, so the
            // player starts each level able to buy ammo once (for example 4 becomes 10).
            coins = Integer.parseInt(ResourceStore.getMoney());
            if (coins < 10) {
                coins = 10;
                ResourceStore.setMoney(10);
            }

            Game.initRenderer();

            // Any failure while loading these assets skips the rest of this block, prints the
            // trace and lets loading carry on from 33 percent.
            try {
                Assets.largeFont = new BitmapFont("Font/fontsLarge");
                Assets.scratchImage = new Bitmap("scratch/scratch.png");
                Assets.flashFrames = new Bitmap[1];
                Assets.flashFrames[0] = Assets.scratchImage;
                instance.loadProgress = 2;
                Assets.loadBackground();
                instance.loadProgress = 6;

                Assets.zombieSign = new Bitmap("gamePlayView/zombie-sign.png");
                Assets.armorImage = new Bitmap("gamePlayView/armor.png");
                Assets.freezeIcon = new Bitmap("gunSelectAndShopView/freeze.png");
                Assets.freezeSmall = new Bitmap("freeze.png");
                Assets.ammoIcon = new Bitmap("gamePlayView/ammo.png");
                Assets.healthBar = new Bitmap("gamePlayView/healthBar.png");
                Assets.heartIcon = new Bitmap("gamePlayView/heart.png");
                Assets.coinIcon = new Bitmap("gamePlayView/moneyIcon.png");
                Assets.skullIcon = new Bitmap("gamePlayView/skullIcon.png");
                instance.loadProgress = 8;

                Assets.pistolGun = ModelLoader.loadModel("Guns/pistol/pistol/gun");
                Assets.m4Gun = ModelLoader.loadModel("Guns/m4a1/m4a1/gun");
                instance.loadProgress = 9;

                Assets.pistolReload = ModelLoader.loadModel("Guns/pistol/pistolReload/gun_reload");
                Assets.m4Reload = ModelLoader.loadModel("Guns/m4a1/m4a1Reload/gun_reload");
                instance.loadProgress = 10;

                Assets.pistolFire = ModelLoader.loadEffect("Guns/pistol/pistolFire/fire");
                Assets.m4Fire = ModelLoader.loadEffect("Guns/m4a1/m4a1Fire/fire");
                instance.loadProgress = 11;

                Assets.pistolRecoilAnim = ModelLoader.loadEffect("Guns/pistol/recoil/recoil");
                Assets.m4Recoil = ModelLoader.loadEffect("Guns/m4a1/recoil/recoil");
                instance.loadProgress = 12;

                instance.loadProgress = 13;
                Assets.loadGamePlayButtons();
                instance.loadProgress = 16;

                instance.loadProgress = 16;
                Assets.bloodAnim = ModelLoader.loadModel("zombie/blood/blood");
                instance.loadProgress = 17;
                Assets.shadowAnim = ModelLoader.loadModel("zombie/shadow");
                instance.loadProgress = 18;

                // Picks one zombie model set for the level; only values 1 and 2 load a set, and
                // any other value leaves both sets unloaded.
                Assets.zombieType = Utility.getRandom(2) + 1;
                switch (Assets.zombieType) {
                    case 1:
                        Assets.zombieWalk = ModelLoader.loadModel("zombie/fatZombie/walk/walk");
                        Assets.zombieHit = ModelLoader.loadModel("zombie/fatZombie/hit/hit");
                        Assets.zombieAttack = ModelLoader.loadModel("zombie/fatZombie/attack/attack");
                        Assets.zombieFallFace = ModelLoader.loadModel("zombie/fatZombie/fall_to_face/fall_to_face");
                        Assets.zombieFallBack = ModelLoader.loadModel("zombie/fatZombie/fall_back/fallback");
                        Assets.zombieIdle = ModelLoader.loadModel("zombie/fatZombie/ideal/ideal");
                        instance.loadProgress = 19;
                        break;
                    case 2:
                        instance.loadProgress = 20;
                        Assets.girlWalk = ModelLoader.loadModel("zombie/girlZombie/walk/walk");
                        Assets.girlHit = ModelLoader.loadModel("zombie/girlZombie/hit/hit");
                        Assets.girlAttack = ModelLoader.loadModel("zombie/girlZombie/attack/attack");
                        Assets.girlFallFace = ModelLoader.loadModel("zombie/girlZombie/fallToFace/fallToFace");
                        Assets.girlFallBack = ModelLoader.loadModel("zombie/girlZombie/fallBack/fallBack");
                        Assets.girlIdle = ModelLoader.loadModel("zombie/girlZombie/idle/idle");
                        break;
                    default:
                        break;
                }

                instance.loadProgress = 21;
                Assets.crosshairAnim = ModelLoader.loadModel("CrossHair/cross-hair");
                instance.loadProgress = 29;
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadProgress = 33;
            // Reserve ammo comes from the stored bullet count at each load.
            ammo = Integer.parseInt(ResourceStore.getBullets());
            loadProgress = 39;
            // These pauses keep the loading bar on screen for a moment at each step.
            Utility.sleep(1000);
            loadProgress = 45;

            aimX = Game.screenWidth / 2;
            aimY = Game.screenHeight / 2;
            loadProgress = 49;
            zombieManager = new LevelController();
            loadProgress = 54;
            Utility.sleep(1000);
            font = Assets.largeFont;
            Debug.print(".......loading 10....");
            loadProgress = 59;

            // Copies the primary gun's table entries; secondary stats are copied only when a
            // second gun exists, otherwise those statics keep whatever they held.
            primaryClipSize = GameConstants.GUN_CAPACITY[primaryGun];
            primaryFireRate = GameConstants.GUN_FIRE_RATE[primaryGun];
            primaryDamage = GameConstants.GUN_DAMAGE[primaryGun];
            primaryCritical = GameConstants.GUN_CRITICAL[primaryGun];

            if (secondaryGun >= 0) {
                secondaryClipSize = GameConstants.GUN_CAPACITY[secondaryGun];
                secondaryFireRate = GameConstants.GUN_FIRE_RATE[secondaryGun];
                secondaryDamage = GameConstants.GUN_DAMAGE[secondaryGun];
                secondaryCritical = GameConstants.GUN_CRITICAL[secondaryGun];
            }

            clipSize = primaryClipSize;
            activeFireRate = primaryFireRate;
            activeDamage = primaryDamage;
            activeCritical = primaryCritical;
            recoilOffset = 0.0F;

            // Converts shots per second to a gap in ms, for example a fire rate of 4 gives 250 ms;
            // a rate of 0 gives infinity, which the long cast turns into Long.MAX_VALUE, so no
            // shot ever fires.
            fireIntervalMs = (long) (1000.0f / activeFireRate);
            // Both guns start with full clips, and the active clip is the primary's.
            clipAmmo = clipSize;
            primaryClip = primaryClipSize;
            secondaryClip = secondaryClipSize;
            freezeAvailable = ResourceStore.hasFreeze();
            loadProgress = 65;
            Utility.sleep(100);
            centerX = Game.screenWidth / 2;
            centerY = Game.screenHeight / 2;

            loadProgress = 70;
            initHud();
            Utility.sleep(100);

            loadProgress = 80;
            centerHudX = Game.screenWidth / 2;
            centerHudY = Game.screenHeight / 2;
            flashFrames = Assets.flashFrames;
            loadProgress = 85;
            Utility.sleep(100);

            // A fresh sound table is created before loading, and release disposes of all its
            // sounds; a failed load is printed and skips the remaining sounds.
            SoundManager.cache = new SoundTable();
            try {
                SoundManager.load(GameConstants.PISTOL_FIRE, 100, "audio/fire/machinegun_onebullet.wav", 1);
                SoundManager.load(GameConstants.ZOMBIE_WALK1, 100, "audio/zombiewalk/zombie_walk_1.wav", 1);
                SoundManager.load(GameConstants.ZOMBIE_WALK2, 100, "audio/zombiewalk/zombie_walk_2.wav", 1);
                SoundManager.load(GameConstants.ZOMBIE_DEAD, 100, "audio/hurt/zombie_dead.wav", 1);
                SoundManager.load(GameConstants.ZOMBIE_ATTACK, 100, "audio/zombie_attack_2.wav", 1);
                SoundManager.load(GameConstants.DEFEAT, 100, "audio/levelSounds/defeatSound.wav", 1);
                SoundManager.load(GameConstants.VICTORY, 100, "audio/levelSounds/game_win [1].wav", 1);

                Debug.print("Sound loaded");
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadProgress = 92;

            // HUD icons are placed as fractions of the screen, for example the heart at 5 percent
            // of width and 5 percent of height.
            zombieSignImage = Assets.zombieSign;
            zombieSignX = (int) (Game.screenWidth * .9);
            zombieSignY = (int) (Game.screenHeight * .5);
            armorImage = Assets.armorImage;
            armorX = (int) (Game.screenWidth * .44);
            armorY = (int) (Game.screenHeight * .06);
            ammoIcon = Assets.ammoIcon;
            ammoPos = new Vector2(Game.screenWidth * 0.51f, Game.screenHeight * 0.05f);
            healthBarImage = Assets.healthBar;
            healthBarPos = new Vector2(Game.screenWidth * 0.25f, Game.screenHeight * 0.05f);
            heartIcon = Assets.heartIcon;
            heartPos = new Vector2(Game.screenWidth * 0.05f, Game.screenHeight * 0.05f);
            coinIcon = Assets.coinIcon;
            coinPos = new Vector2(Game.screenWidth * 0.05f, Game.screenHeight * 0.15f);
            skullIcon = Assets.skullIcon;
            skullPos = new Vector2(Game.screenWidth * 0.76f, Game.screenHeight * 0.055f);
            skullPos = new Vector2(Game.screenWidth * 0.80f, Game.screenHeight * 0.055f);
            freezeOverlayImage = Assets.freezeSmall;
            freezeOverlayX = Game.screenWidth / 2;
            freezeOverlayY = Game.screenHeight / 2;

            loadProgress = 100;
            // Back-dated by 5000 ms so paint's five-second overlay window has already ended when
            // play starts.
            freezeStartTime = System.currentTimeMillis() - 5000L;

            Utility.sleep(100);

            // Switching to the in-game mode is the last step, so the in-game branch never runs
            // before every field above is set.
            Utility.collectGarbage();
            state = MODE_IN_GAME;
        } else if (state == MODE_IN_GAME) {
            aimOffset.x += total.x;
            aimOffset.y += total.y;

            // With no reserve and an empty clip, the buy-ammo prompt opens once, unless
            // continueAsked has been cleared.
            if (ammo <= 0 && clipAmmo <= 0 && continueAsked) {
                state = GameConstants.STATE_BUY_AMMO;
                stateChangeTime = System.currentTimeMillis();
            }

            // A held pause key opens the menu; the rest of this branch still runs this tick, which
            // is why later steps re-check state.
            if (pauseRequested) {
                try {
                    showPauseMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            zombieManager.update();

            // An empty clip starts a reload on its own before the fire check below.
            if (clipAmmo <= 0) {
                startReload();
            }
            // Requires the fire flag, more than fireIntervalMs since the last shot, and base
            // health above 0; lastShotTime is reset even when the inner checks block the shot,
            // which restarts the interval.
            if (fireDown && System.currentTimeMillis() - lastShotTime > fireIntervalMs && LevelController.baseHealth > 0.0F) {
                lastShotTime = System.currentTimeMillis();

                // State may have changed earlier in this tick, so the shot also requires that the
                // level has not ended, a loaded round, and no reload in progress.
                if (state != GameConstants.STATE_GAME_OVER && state != GameConstants.STATE_LEVEL_COMPLETE && clipAmmo > 0 && !reloading) {
                    // Recoil: the 3D cursor jumps up by 4 percent of screen height and sideways by
                    // 4 percent of height minus a random amount from getRandom over twice that.
                    LevelController.cursor.position.y -= Game.screenHeight * .04F;
                    LevelController.cursor.position.x -= Game.screenHeight * .04F - Utility.getRandom((int) (Game.screenHeight * .04F * 2.0F));

                    // The backdrop also kicks by 1 percent of screen height with vertical jitter,
                    // and spawned objects are shifted by the same change (old minus new) so they
                    // stay fixed to the backdrop.
                    float oldX = aimX, oldY = aimY;
                    aimX += Game.screenHeight * .01F;
                    aimY += Game.screenHeight * .01F - Utility.getRandom((int) (Game.screenHeight * .01F * 2.0F));

                    LevelController.scrollSpawned(oldX - aimX, oldY - aimY);

                    muzzleFlash = true;

                    // The shot is resolved at the point Wanderer last recorded, which handleTap
                    // receives.
                    int targetX = (int) Wanderer.lastX;
                    int targetY = (int) Wanderer.lastY;
                    // Each shot decrements both the active clip and the active gun's own counter,
                    // keeping the two equal.
                    LevelController.hits++;
                    clipAmmo--;
                    shotsFired += 1.0F;

                    if (usingPrimaryGun) {
                        primaryClip--;
                    } else {
                        secondaryClip--;
                    }
                    zombieManager.handleTap(targetX, targetY);

                    if (MainMenu.soundEnabled) {
                        SoundManager.playEvent(GameConstants.PISTOL_FIRE);
                    }
                }
            }

            // Manual reload only while the base is still alive; startReload clears the request.
            if (reloadRequested && LevelController.baseHealth > 0.0F) {
                startReload();
            }

            // Toggles guns only when a second gun exists, cancels any reload, and restores the
            // chosen gun's stats and its own clip count, then recomputes the shot interval.
            if (secondaryGun >= 0 && switchGunRequested && LevelController.baseHealth > 0.0F) {
                usingPrimaryGun = !usingPrimaryGun;

                reloading = false;
                switchGunRequested = false;

                if (usingPrimaryGun) {
                    activeFireRate = primaryFireRate;
                    activeDamage = primaryDamage;
                    clipSize = primaryClipSize;
                    clipAmmo = primaryClip;
                    activeCritical = primaryCritical;
                    recoilOffset = 0.0F;
                } else {
                    activeFireRate = secondaryFireRate;
                    activeDamage = secondaryDamage;
                    clipSize = secondaryClipSize;
                    clipAmmo = secondaryClip;
                    activeCritical = secondaryCritical;
                    recoilOffset = 0.0F;
                }
                fireIntervalMs = (long) (1000.0f / activeFireRate);
            }

            // Freeze starts only when none is active and a charge remains; the request stays set
            // otherwise until the key is released, so a later tick can still use it.
            if (freezeRequested && !FreezeState.isActive()) {
                if (ResourceStore.hasFreeze()) {
                    freezeUsed = true;
                    freezeRequested = false;

                    ResourceStore.useFreeze();
                    if (ResourceStore.getFreezeCount() <= 0) {
                        freezeAvailable = false;
                    }
                    // Sets both FreezeState's start time and this screen's, which paint uses for
                    // the overlay window.
                    FreezeState.freezeStartTime = System.currentTimeMillis();
                    freezeStartTime = System.currentTimeMillis();
                }
            }

            // Re-checked because a pause or the buy-ammo prompt may have been entered earlier in
            // this tick.
            if (state == MODE_IN_GAME) {
                float oldX = aimX, oldY = aimY;
                // Drag percent is scaled to pixels: with dragPercentX 5 and a 640 px backdrop,
                // deltaX is 5 * 0.1 * 640 / 100 = 3.2, truncated to 3; on a 320 px screen
                // horizontalStep is 5 * 0.3 * 320 / 100 = 4.8, giving 4.
                int deltaX = (int) (dragPercentX * 0.1F * aimCursor.getWidth() / 100.0F);
                int deltaY = (int) (dragPercentY * 0.1F * aimCursor.getHeight() / 100.0F);
                int horizontalStep = (int) (dragPercentX * 0.3F * Game.screenWidth / 100.0F);
                int verticalStep = (int) (dragPercentY * 0.3F * Game.screenHeight / 100.0F);

                // dragPercent keeps its last value between drag events, so a finger held still
                // keeps scrolling the backdrop at that rate until it is lifted.
                if (dragging) {
                    aimX -= (float) deltaX;
                    aimY -= (float) deltaY;
                    Wanderer.offsetSpeedX = horizontalStep;
                    Wanderer.offsetSpeedY = verticalStep;
                }

                // Keep the background image covering the whole screen
                if (aimX - aimCursor.getWidth() / 2 > 0.0F) {
                    aimX = aimCursor.getWidth() / 2;
                } else if (aimX + aimCursor.getWidth() / 2 < Game.screenWidth) {
                    aimX = Game.screenWidth - aimCursor.getWidth() / 2;
                }
                if (aimY - aimCursor.getHeight() / 2 > 0.0F) {
                    aimY = aimCursor.getHeight() / 2;
                } else if (aimY + aimCursor.getHeight() / 2 < Game.screenHeight) {
                    aimY = Game.screenHeight - aimCursor.getHeight() / 2;
                }

                // Spawned objects shift by the backdrop's net move this tick after clamping, and
                // the drag total is zeroed so each drag move is applied once.
                LevelController.scrollSpawned(oldX - aimX, oldY - aimY);
                total.x = 0.0F;
                total.y = 0.0F;
            }
        }

        // While paused, the buy-ammo button's request is handled here and the screen stays paused.
        if (state == GameConstants.STATE_PAUSED) {
            if (purchaseTriggered) {
                Debug.print("purchase Ammo update");
                purchaseTriggered = false;
                purchaseAmmo();
            }
        } else if (state == GameConstants.STATE_BUY_AMMO) {
            if (purchaseTriggered) {
                Debug.print("purchase Ammo update");
                purchaseTriggered = false;
                purchaseAmmo();
                state = MODE_IN_GAME;
            }
            // After the 2000 ms delay a held pause key declines the prompt and a held purchase key
            // requests the purchase.
            if (System.currentTimeMillis() - stateChangeTime > stateDelayMs) {
                if (pauseRequested) {
                    state = MODE_IN_GAME;
                    continueAsked = false;
                }
                if (purchaseKeyHeld) {
                    purchaseTriggered = true;
                }
            }
        }
        Hud.update();
    }

    /**
     * Draws the screen for the current mode; the 3D scene and backdrop are drawn by render3D and
     * preRender.
     */
    public final void paint(Graphics g) {
        if (state == MODE_LOADING) {
            // Loading view: solid fill, text box, then a dark track with a light fill whose width
            // is loadProgress percent of 60 percent of the screen width.
            Bitmap.fillRect(g, 0, 0, Game.screenWidth, Game.screenHeight, 173, 17, 17);
            loadingBar.paint(g);
            Bitmap.fillRect(g, (int) (Game.screenWidth * .2f), (int) (Game.screenHeight * .8f), (int) (Game.screenWidth * .6f), (int) (Game.screenHeight * .01), 0, 0, 0);
            // For example at loadProgress 45 on a 320 px screen, the fill is 320 * 0.6 * 45 / 100
            // = 86.4, drawn 86 px wide.
            Bitmap.fillRect(g, (int) (Game.screenWidth * .2f), (int) (Game.screenHeight * .8f), (int) (Game.screenWidth * .6f * loadProgress / 100.0F), (int) (Game.screenHeight * .01), 255, 255, 255);

        } else if (state == MODE_IN_GAME) {
            LevelController.render(g);

            if (showArmor) {
                Bitmap.drawBitmap(g, armorImage, armorX - armorImage.getWidth() / 2, armorY - armorImage.getHeight() / 2);
            }

            try {
                // Shows the freeze icon with its remaining count, or a text label if the icon is
                // missing; errors here are printed so the rest of the frame still draws.
                if (freezeAvailable) {
                    if (freezeImage != null) {
                        Bitmap.drawBitmap(g, freezeImage, (int) freezePos.x - freezeImage.getWidth() / 2, (int) freezePos.y - freezeImage.getHeight() / 2);
                        font.drawString("X" + ResourceStore.getFreezeCount(), g, (int) freezePos.x + 15, (int) freezePos.y - 5);
                    } else {
                        font.drawString("FREEZE X " + ResourceStore.getFreezeCount(), g, (int) freezePos.x - 15, (int) freezePos.y - 5);
                    }
                }

                // The overlay needs both an active freeze and less than 5000 ms since this screen
                // started it.
                if (FreezeState.isActive() && System.currentTimeMillis() - freezeStartTime < 5000L) {
                    Bitmap.drawBitmap(g, freezeOverlayImage, freezeOverlayX - freezeOverlayImage.getWidth() / 2, freezeOverlayY - freezeOverlayImage.getHeight() / 2);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Hit flash lasts 1500 ms after lastHitTime; shotDirection picks the mirrored or plain
            // frame.
            if (hitFlash && System.currentTimeMillis() - lastHitTime < 1500L) {
                if (shotDirection == 0) {
                    Bitmap.drawBitmapMirrored(g, flashFrames[0], centerHudX - flashFrames[0].getWidth() / 2, centerHudY - flashFrames[0].getHeight() / 2, false);
                } else {
                    Bitmap.drawBitmapMirrored(g, flashFrames[0], centerHudX - flashFrames[0].getWidth() / 2, centerHudY - flashFrames[0].getHeight() / 2, true);
                }
            }

            paintHud(g);

            // Each edge sign draws for one frame and its flag is cleared, so whatever raises it
            // must raise it again every frame to keep it shown.
            if (FreezeState.showLeftSign) {
                Bitmap.drawBitmapMirrored(g, zombieSignImage, 5, zombieSignY - zombieSignImage.getHeight() / 2, true);
                FreezeState.showLeftSign = false;
            }
            if (FreezeState.showRightSign) {
                Bitmap.drawBitmap(g, zombieSignImage, zombieSignX - zombieSignImage.getWidth() / 2, zombieSignY - zombieSignImage.getHeight() / 2);
                FreezeState.showRightSign = false;
            }

        } else if (state == GameConstants.STATE_LEVEL_COMPLETE) {
            // Marks the panel as shown so onPointerPressed starts accepting its buttons.
            levelCompleteShown = true;

            Bitmap.drawBitmap(g, backgroundImage, pausePanelX - backgroundImage.getWidth() / 2, pausePanelY - backgroundImage.getHeight() / 2);
            Bitmap.drawBitmap(g, resultImage, resultX - resultImage.getWidth() / 2, resultY - resultImage.getHeight() / 2);
            Bitmap.drawBitmap(g, headerImage, headerX - headerImage.getWidth() / 2, headerY - headerImage.getHeight() / 2);

            // Star thresholds match computeReward: above 0.2, 0.5 and 0.8 accuracy light one, two
            // and three stars.
            if (accuracy > 0.2) {
                Bitmap.drawBitmap(g, starOnImage, starX1 - starOffImage.getWidth() / 2, starY1 - starOffImage.getHeight() / 2);
            } else {
                Bitmap.drawBitmap(g, starOffImage, starX1 - starOffImage.getWidth() / 2, starY1 - starOffImage.getHeight() / 2);
            }
            if (accuracy > 0.5) {
                Bitmap.drawBitmap(g, starOnImage, starX2 - starOffImage.getWidth() / 2, starY2 - starOffImage.getHeight() / 2);
            } else {
                Bitmap.drawBitmap(g, starOffImage, starX2 - starOffImage.getWidth() / 2, starY2 - starOffImage.getHeight() / 2);
            }
            if (accuracy > 0.8) {
                Bitmap.drawBitmap(g, starOnImage, starX3 - starOffImage.getWidth() / 2, starY3 - starOffImage.getHeight() / 2);
            } else {
                Bitmap.drawBitmap(g, starOffImage, starX3 - starOffImage.getWidth() / 2, starY3 - starOffImage.getHeight() / 2);
            }

            // x is half the screen width minus half the measured width of the reward label.
            font.drawString("TOTAL REWARD \t" + LevelController.totalReward + "$", g, Game.screenWidth / 2 - font.stringWidth("Total Reward \t" + LevelController.totalReward + "$") / 2, (int) (Game.screenHeight * 0.63));
            Bitmap.drawBitmap(g, restartImage, (int) restartPos.x - restartImage.getWidth() / 2, (int) restartPos.y - restartImage.getHeight() / 2);
            Bitmap.drawBitmap(g, nextLevelImage, (int) nextLevelPos.x - nextLevelImage.getWidth() / 2, (int) nextLevelPos.y - nextLevelImage.getHeight() / 2);
            Bitmap.drawBitmap(g, quitImage, (int) quitPos.x - quitImage.getWidth() / 2, (int) quitPos.y - quitImage.getHeight() / 2);
            Hud.render(g);

        } else if (state == GameConstants.STATE_GAME_OVER) {
            // Game-over panel shows kills, head shots and total reward from LevelController, plus
            // restart and quit.
            gameOverShown = true;
            Bitmap.drawBitmap(g, backgroundImage, pausePanelX - backgroundImage.getWidth() / 2, pausePanelY - backgroundImage.getHeight() / 2);
            Bitmap.drawBitmap(g, rewardImage, rewardX - rewardImage.getWidth() / 2, rewardY - rewardImage.getHeight() / 2);
            font.drawString("ZOMBIE KILLED \t" + LevelController.kills, g, Game.screenWidth / 2 - font.stringWidth("Zombie Killed \t" + LevelController.kills) / 2, (int) (Game.screenHeight * 0.4));
            font.drawString("HEAD SHOT \t" + LevelController.headShots, g, Game.screenWidth / 2 - font.stringWidth("Head Shot \t" + LevelController.headShots) / 2, (int) (Game.screenHeight * 0.5));
            font.drawString("TOTAL REWARDs \t" + LevelController.totalReward + "$", g, Game.screenWidth / 2 - font.stringWidth("Total Reward \t" + LevelController.totalReward + "$") / 2, (int) (Game.screenHeight * 0.6));
            Bitmap.drawBitmap(g, restartImage, (int) restartPos.x - restartImage.getWidth() / 2, (int) restartPos.y - restartImage.getHeight() / 2);
            Bitmap.drawBitmap(g, quitImage, (int) quitPos.x - quitImage.getWidth() / 2, (int) quitPos.y - quitImage.getHeight() / 2);
            Hud.render(g);

        } else if (state == GameConstants.STATE_PAUSED) {
            // Pause panel with resume, restart, quit, the current level number and a buy-ammo
            // button.
            Bitmap.drawBitmap(g, pauseBackground, centerX - pauseBackground.getWidth() / 2, centerY - pauseBackground.getHeight() / 2);
            Bitmap.drawBitmap(g, pausedImage, pausedX - pausedImage.getWidth() / 2, pausedY - pausedImage.getHeight() / 2);
            Bitmap.drawBitmap(g, resumeImage, (int) resumePos.x - resumeImage.getWidth() / 2, (int) resumePos.y - resumeImage.getHeight() / 2);
            Bitmap.drawBitmap(g, restartButtonImage, (int) restartButtonPos.x - restartButtonImage.getWidth() / 2, (int) restartButtonPos.y - restartButtonImage.getHeight() / 2);
            Bitmap.drawBitmap(g, quitButtonImage, (int) quitButtonPos.x - quitButtonImage.getWidth() / 2, (int) quitButtonPos.y - quitButtonImage.getHeight() / 2);
            font.drawString("LEVEL: " + LevelStore.currentLevel, g, (int) (Game.screenWidth * .15f) - font.stringWidth("LEVEL: " + LevelStore.currentLevel) / 2, (int) (Game.screenHeight * .35f));
            Bitmap.drawBitmap(g, buyAmmoImage, (int) buyAmmoPos.x - buyAmmoImage.getWidth() / 2, (int) buyAmmoPos.y - buyAmmoImage.getHeight() / 2);
            Hud.render(g);
        } else if (state == GameConstants.STATE_BUY_AMMO) {
            // Buy-ammo prompt; taps on the left lower area mean yes and on the right lower area
            // mean no, as hit-tested in onPointerPressed.
            Bitmap.fillRect(g, 0, 0, Game.screenWidth, Game.screenHeight, 20, 110, 255);
            font.drawString("BUY 60 AMMO FOR 10 COINS?", g, Game.screenWidth / 2 - font.stringWidth("BUY 60 AMMO FOR 10 COINS ?") / 2, Game.screenHeight / 2);
            font.drawString("YES", g, (int) (Game.screenWidth * 0.2f), (int) (Game.screenHeight * 0.85f));
            font.drawString("NO", g, (int) (Game.screenWidth * 0.8f), (int) (Game.screenHeight * 0.85f));
        }
    }

    /**
     * Draws life, money, ammo, zombie count and health, plus the touch buttons when the device
     * supports touch.
     */
    private void paintHud(Graphics graphics) {
        Bitmap.drawBitmap(graphics, heartIcon, (int) (heartPos.x - heartIcon.getWidth() / 2), (int) (heartPos.y - heartIcon.getHeight() / 2));
        Bitmap.drawBitmap(graphics, coinIcon, (int) (coinPos.x - coinIcon.getWidth() / 2), (int) (coinPos.y - coinIcon.getHeight() / 2));
        Bitmap.drawBitmap(graphics, ammoIcon, (int) (ammoPos.x - ammoIcon.getWidth() / 2), (int) (ammoPos.y - ammoIcon.getHeight() / 2));
        // Ammo reads as clip over reserve, for example 7/40.
        font.drawString("" + clipAmmo + "/" + ammo, graphics, (int) (ammoPos.x + ammoIcon.getWidth() * 0.7f), (int) (ammoPos.y - 0) - font.getHeight() / 2);
        // The label gains one dot per paint: 0, 1, 2, 3 dots, then at 4 the count resets and the
        // plain label is drawn, so the cycle repeats every four frames.
        if (reloading) {
            reloadText = "RELOADING";
            for (int i = 0; i < reloadDots; i++) {
                reloadText += ".";
                Debug.print(reloadText);
            }
            if (reloadDots > 3) {
                reloadDots = 0;
                reloadText = "RELOADING";
            }
            font.drawString(reloadText, graphics, (int) (Game.screenWidth * 0.5f) - font.stringWidth("RELOADING") / 2, (int) (Game.screenHeight * 0.5));
            reloadDots++;
        }

        if (ammo <= 0) {
            font.drawString("BUY MORE AMMO!!!", graphics, (int) (Game.screenWidth * 0.5f) - font.stringWidth("BUY MORE AMMO") / 2, (int) (Game.screenHeight * 0.4));
        }

        // The coin count is placed right of the icon at 60 percent of its width.
        font.drawString("" + coins, graphics, (int) ((int) coinPos.x + coinIcon.getWidth() * 0.60f), (int) coinPos.y - font.getHeight() / 2);
        Bitmap.drawBitmap(graphics, skullIcon, (int) (skullPos.x - skullIcon.getWidth() / 2), (int) (skullPos.y - skullIcon.getHeight() / 2));
        font.drawString(zombiesLeft + "", graphics, (int) (skullPos.x + skullIcon.getWidth() - font.stringWidth(zombiesLeft + "") / 2), (int) (skullPos.y - font.getHeight() / 2));

        // The health fill width is the bar width times baseHealth over 100, for example 80 px of a
        // 200 px bar at 40 health, and the bar frame is drawn over it.
        Bitmap.fillRectHex(graphics, (int) (healthBarPos.x - healthBarImage.getWidth() / 2), (int) (healthBarPos.y - healthBarImage.getHeight() / 2), (int) (healthBarImage.getWidth() * (LevelController.baseHealth / 100.0f)), healthBarImage.getHeight(), "FF0000");
        Bitmap.drawBitmap(graphics, healthBarImage, (int) (healthBarPos.x - healthBarImage.getWidth() / 2), (int) (healthBarPos.y - healthBarImage.getHeight() / 2));

        // Touch buttons other than pause hide once base health reaches 0, and the switch button
        // only shows when a second gun exists.
        if (GameMIDlet.instance.isTouchSupported()) {
            Bitmap.drawBitmap(graphics, pauseButtonImage, (int) (pauseButtonPos.x - pauseButtonImage.getWidth() / 2), (int) (pauseButtonPos.y - pauseButtonImage.getHeight() / 2));
            if (LevelController.baseHealth > 0.0F) {
                Bitmap.drawBitmap(graphics, reloadButtonImage, (int) reloadButtonPos.x - reloadButtonImage.getWidth() / 2, (int) (reloadButtonPos.y - reloadButtonImage.getHeight() / 2));
                Bitmap.drawBitmap(graphics, fireButtonImage, (int) (fireButtonPos.x - fireButtonImage.getWidth() / 2), (int) fireButtonPos.y - fireButtonImage.getHeight() / 2);
                if (secondaryGun >= 0) {
                    Bitmap.drawBitmap(graphics, switchGunImage, (int) switchGunPos.x - switchGunImage.getWidth() / 2, (int) (switchGunPos.y - switchGunImage.getHeight() / 2));
                }
            }
        }
    }

    /**
     * Maps key codes to input flags; outside play the Hud also gets the key, and codes 108 and 103
     * act as a tap at the Hud cursor.
     */
    public final void onKeyPressed(int i) {
        if (state != MODE_IN_GAME) {
            Hud.keyPressed(i);
            if (((i == 108) || (i == 103)) && Hud.cursor != null) {
                onPointerPressed((int) Hud.cursor.x, (int) Hud.cursor.y);
            }
        }
        // Each group of codes sets one flag and returns, so one key press sets at most one flag;
        // the 108/103 tap above comes first and those codes still set the fire flag.
        if ((i == 105) || (i == 114)) {
            upHeld = true;
            return;
        }
        if (i == 106) {
            switchGunRequested = true;
            return;
        }
        if ((i == 107) || (i == 116)) {
            leftHeld = true;
            return;
        }
        if ((i == 108) || (i == 103) || (i == 112)) {
            fireDown = true;
            return;
        }
        if ((i == 109) || (i == 117)) {
            rightHeld = true;
            return;
        }
        if ((i == 110) || (i == 104)) {
            reloadRequested = true;
            return;
        }
        if ((i == 111) || (i == 115)) {
            downHeld = true;
            return;
        }
        if (i == 113) {
            freezeRequested = true;
            return;
        }
        if (i == 102) {
            pauseRequested = true;
            return;
        }
        // This code sets the purchase flag used by the buy-ammo prompt and also acts as the back
        // key.
        if (i == 101) {
            purchaseKeyHeld = true;
            onBackKey();
        }
    }

    /**
     * Mirrors onKeyPressed, clearing the flag each key group set; codes 108 and 103 also release
     * at the Hud cursor outside play.
     */
    public final void onKeyReleased(int i) {
        if (state != MODE_IN_GAME) {
            Hud.keyReleased(i);
            if (((i == 108) || (i == 103)) && Hud.cursor != null) {
                onPointerReleased((int) Hud.cursor.x, (int) Hud.cursor.y);
            }
        }
        if ((i == 105) || (i == 114)) {
            upHeld = false;
            return;
        }
        if (i == 106) {
            switchGunRequested = false;
            return;
        }
        if ((i == 107) || (i == 116)) {
            leftHeld = false;
            return;
        }
        if ((i == 108) || (i == 103) || (i == 112)) {
            fireDown = false;
            return;
        }
        if ((i == 109) || (i == 117)) {
            rightHeld = false;
            return;
        }
        if ((i == 110) || (i == 104)) {
            reloadRequested = false;
            return;
        }
        if ((i == 111) || (i == 115)) {
            downHeld = false;
            return;
        }
        if (i == 113) {
            freezeRequested = false;
            return;
        }
        if (i == 102) {
            pauseRequested = false;
        }
        if (i == 101) {
            purchaseKeyHeld = false;
        }
    }

    /**
     * Tests buttons for every screen mode in turn; a tap may match in more than one block when an
     * earlier block changed state.
     */
    public final void onPointerPressed(int x, int y) {
        // End panel buttons react only after paint showed the panel and the 2000 ms delay since
        // stateChangeTime has passed.
        if (levelCompleteShown && System.currentTimeMillis() - stateChangeTime > stateDelayMs) {
            if (isInside(restartImage, restartPos, x, y)) {
                Assets.releaseLevelCompleteImages();
                restartLevel();
            } else if (isInside(quitImage, quitPos, x, y)) {
                Assets.releaseLevelCompleteImages();
                ScreenManager.playClick();
                levelCompleteShown = false;
                LevelController.hits = 0;
                ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
            } else if (isInside(nextLevelImage, nextLevelPos, x, y)) {
                Assets.releaseLevelCompleteImages();
                ScreenManager.playClick();
                LevelStore.currentLevel++;
                LevelController.hits = 0;
                LevelController.totalReward = 0;
                aimX = Game.screenWidth / 2;
                aimY = Game.screenHeight / 2;
                state = MODE_IN_GAME;
                levelCompleteShown = false;
                // After level 30, next level opens the credits screen instead of another level,
                // for example finishing level 30 makes currentLevel 31.
                if (LevelStore.currentLevel <= 30) {
                    ScreenManager.setScreen(GameConstants.SCREEN_GAME);
                } else {
                    ScreenManager.setScreen(GameConstants.SCREEN_CREDITS);
                }
            }
        }

        if (gameOverShown && System.currentTimeMillis() - stateChangeTime > stateDelayMs) {
            if (isInside(restartImage, restartPos, x, y)) {
                Assets.releaseGameOverImages();
                restartLevel();
            } else if (isInside(quitImage, quitPos, x, y)) {
                Assets.releaseGameOverImages();
                ScreenManager.playClick();
                gameOverShown = false;
                LevelController.hits = 0;
                ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
            }
        }

        // Checked in every mode; after showPauseMenu drops the pause image it is null, so isInside
        // returns false until resume restores it.
        if (isInside(pauseButtonImage, pauseButtonPos, x, y)) {
            try {
                showPauseMenu();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Buttons are tried in order reload, fire, switch, freeze, so overlapping areas go to the
        // earlier one; a miss outside the bottom-right area starts a drag.
        if (state == MODE_IN_GAME) {
            try {
                try {
                    // Reload and fire use a hit box grown by 10 px on each side, unlike isInside.
                    if (x > reloadButtonPos.x - reloadButtonImage.getWidth() / 2 - 10.0F && x < reloadButtonPos.x + reloadButtonImage.getWidth() / 2 + 10.0F
                            && y < reloadButtonPos.y + reloadButtonImage.getHeight() / 2 + 10.0F && y > reloadButtonPos.y - reloadButtonImage.getHeight() / 2 - 10.0F) {
                        reloadRequested = true;
                    } else if (x > fireButtonPos.x - fireButtonImage.getWidth() / 2 - 10.0F && x < fireButtonPos.x + fireButtonImage.getWidth() / 2 + 10.0F
                            && y < fireButtonPos.y + fireButtonImage.getHeight() / 2 + 10.0F && y > fireButtonPos.y - fireButtonImage.getHeight() / 2 - 10.0F) {
                        fireDown = true;
                        Debug.print("Fire pressed");
                    } else if (secondaryGun >= 0 && isInside(switchGunImage, switchGunPos, x, y)) {
                        switchGunRequested = true;
                    } else if (isInside(freezeImage, freezePos, x, y)) {
                        freezeRequested = true;
                    } else if (!(y > Game.screenHeight * 0.65F) || !(x > Game.screenWidth * 0.6F)) {
                        // Start dragging the view outside the bottom-right button area
                        dragging = true;
                        // The drag origin is the touch point; onPointerDragged measures moves from
                        // here.
                        dragStart.x = (float) x;
                        dragStart.y = (float) y;
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }

        // Resume reloads the gameplay buttons and backdrop that showPauseMenu unloaded before
        // returning to play; restart and quit free the pause images first.
        if (state == GameConstants.STATE_PAUSED) {
            if (isInside(resumeImage, resumePos, x, y)) {
                Assets.releasePauseImages();
                Assets.loadGamePlayButtons();
                Assets.loadBackground();
                initHud();
                ScreenManager.playClick();
                Debug.print("resume button pressed");
                state = MODE_IN_GAME;
            } else if (isInside(restartButtonImage, restartButtonPos, x, y)) {
                Assets.releasePauseImages();
                restartLevel();
            }

            if (isInside(quitButtonImage, quitButtonPos, x, y)) {
                Assets.releasePauseImages();
                ScreenManager.playClick();
                LevelController.hits = 0;
                ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
            }
            // The purchase itself runs in update, which keeps the screen paused.
            if (isInside(buyAmmoImage, buyAmmoPos, x, y)) {
                purchaseTriggered = true;
            }
        }

        // Prompt taps count only after the 2000 ms delay; the yes area is 5 to 40 percent of width
        // and the no area 60 to 100 percent, both in the lower 40 percent of the height.
        if (state == GameConstants.STATE_BUY_AMMO && System.currentTimeMillis() - stateChangeTime > stateDelayMs) {
            if (x < Game.screenWidth * 0.4 && x > Game.screenWidth * 0.05 && y > Game.screenHeight * 0.6 && y < Game.screenHeight) {
                Debug.print("Yes");
                purchaseTriggered = true;
            }

            if (x < Game.screenWidth && x > Game.screenWidth * 0.6 && y > Game.screenHeight * 0.6 && y < Game.screenHeight) {
                state = MODE_IN_GAME;
                continueAsked = false;
                Debug.print("No");
            }
        }
    }

    /**
     * Clears the fire flag so a held fire does not shoot after the dialog; with under 10 coins or
     * a declined confirm, continueAsked is cleared so the prompt won't reopen.
     */
    private void purchaseAmmo() {
        fireDown = false;
        if (coins < 10) {
            Utility.showAlert("Oops!!!", "You dont have enough coins, You need 10 Coins to purchase it");
        } else if (Utility.showConfirm("Purchase Bullets", "Do you want to purchase 60 bullets for 10 Coins?")) {
            // A confirmed buy adds 60 rounds, lets ResourceStore record it, and re-reads the coin
            // balance from the store.
            ammo += 60;
            ResourceStore.buyAmmo();
            coins = Integer.parseInt(ResourceStore.getMoney());
            return;
        }
        continueAsked = false;
    }

    /**
     * Resets reserve ammo from the store, shot counters, reward and aim, marks the restart and
     * reopens the game screen.
     */
    private static void restartLevel() {
        ScreenManager.playClick();
        ammo = Integer.parseInt(ResourceStore.getBullets());
        LevelController.hits = 0;
        LevelController.totalReward = 0;
        aimX = Game.screenWidth / 2;
        aimY = Game.screenHeight / 2;
        restarted = true;
        gameOverShown = false;
        levelCompleteShown = false;
        ScreenManager.setScreen(GameConstants.SCREEN_GAME);
    }

    /**
     * Lifting the pointer ends any drag and clears every held movement flag and the fire flag.
     */
    public final void onPointerReleased(int x, int y) {
        dragging = false;
        fireDown = false;
        rightHeld = false;
        upHeld = false;
        downHeld = false;
        leftHeld = false;
    }

    /**
     * Only meaningful in play; moves update the drag totals that the next in-game update applies.
     */
    public final void onPointerDragged(int x, int y) {
        if (state == MODE_IN_GAME) {
            // Dragging near the top or left edge (within 10 percent) or off screen clears the held
            // flags, including fire.
            if (x > Game.screenWidth || x < Game.screenWidth * 0.1F || y < Game.screenHeight * 0.1F || y > Game.screenHeight) {
                fireDown = false;
                rightHeld = false;
                upHeld = false;
                downHeld = false;
                leftHeld = false;
            }

            if (dragging) {
                // Moves inside the bottom-right button area are ignored without moving dragStart,
                // so the next move outside counts the whole jump.
                if (y > Game.screenHeight * 0.65F && x > Game.screenWidth * 0.6F) {
                    return;
                }

                // Leaving the inner 5 percent border ends the drag.
                if (x > Game.screenWidth || x < Game.screenWidth * 0.05F || y < Game.screenHeight * 0.05F || y > Game.screenHeight) {
                    dragging = false;
                    return;
                }

                // Each move adds its step to the total and moves the origin to the new point, so
                // total is the path covered since the last update.
                step.x = x - dragStart.x;
                total.x += step.x;
                dragStart.x = (float) x;

                step.y = y - dragStart.y;
                total.y += step.y;
                dragStart.y = (float) y;

                // Expressed as percent of screen size: a 16 px total on a 320 px wide screen gives
                // dragPercentX 5.
                dragPercentX = (int) (total.x * 100.0F / Game.screenWidth);
                dragPercentY = (int) (total.y * 100.0F / Game.screenHeight);
            }
        }
    }

    /**
     * Back pauses during play, resumes from pause, and leaves the end panels for the main menu; in
     * other modes it does nothing.
     */
    public final void onBackKey() {
        if (state == MODE_IN_GAME) {
            try {
                showPauseMenu();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Same resume steps as the resume button: reload the dropped assets and HUD before
        // returning to play.
        if (state == GameConstants.STATE_PAUSED) {
            Assets.releasePauseImages();
            Assets.loadGamePlayButtons();
            Assets.loadBackground();
            initHud();
            ScreenManager.playClick();
            state = MODE_IN_GAME;
            return;
        }
        if (state == GameConstants.STATE_LEVEL_COMPLETE) {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
            return;
        }
        if (state == GameConstants.STATE_GAME_OVER) {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
        }
    }

    /**
     * No commands are handled on this screen.
     */
    public final void onCommand(int i) {
    }

    /**
     * Frees what loading and the pause and end panels created: LevelController's data, shared
     * Assets entries, this screen's references and every cached sound.
     */
    public final void release() {
        // LevelController is released only when this screen built one during loading.
        if (zombieManager != null) {
            LevelController.release();
        }
        reloading = false;

        Assets.background = null;
        Assets.levelBackground = null;
        Assets.gameOverTitle = null;
        Assets.levelCompleteTitle = null;
        Assets.pausedTitle = null;
        Assets.scratchImage = null;
        Assets.zombieSign = null;
        Assets.armorImage = null;
        Assets.freezeIcon = null;
        Assets.freezeSmall = null;
        Assets.flashFrames = null;
        Assets.restartButton = null;
        Assets.nextLevelButton = null;
        Assets.quitButton = null;
        Assets.pauseButton = null;
        Assets.resumeButton = null;
        Assets.reloadButton = null;
        Assets.fireButton = null;
        Assets.weaponSwitchButton = null;
        Assets.zombieWalk = null;
        Assets.zombieHit = null;
        Assets.zombieFallBack = null;
        Assets.zombieFallFace = null;
        Assets.bloodAnim = null;
        Assets.zombieAttack = null;
        Assets.zombieIdle = null;
        Assets.shadowAnim = null;
        Assets.girlWalk = null;
        Assets.girlHit = null;
        Assets.girlAttack = null;
        Assets.girlFallFace = null;
        Assets.girlFallBack = null;
        Assets.girlIdle = null;
        Assets.pistolGun = null;
        Assets.m4Gun = null;
        Assets.pistolReload = null;
        Assets.m4Reload = null;
        Assets.m4Recoil = null;
        Assets.pistolRecoilAnim = null;
        Assets.crosshairAnim = null;
        Assets.ammoIcon = null;
        Assets.heartIcon = null;
        Assets.healthBar = null;
        Assets.coinIcon = null;
        Assets.largeFont = null;
        Assets.pistolFire = null;
        Assets.m4Fire = null;
        Assets.pistolRecoilAnim = null;
        Assets.m4Recoil = null;
        Assets.skullIcon = null;
        Assets.releasePauseImages();
        Assets.releaseGameOverImages();
        Assets.releaseLevelCompleteImages();

        zombieManager = null;
        aimCursor = null;
        backgroundImage = null;
        font = null;
        rewardImage = null;
        restartImage = null;
        pauseBackground = null;
        resultImage = null;
        headerImage = null;
        starOffImage = null;
        starOnImage = null;
        nextLevelImage = null;
        currentZombie = null;
        quitImage = null;
        quitPos = null;
        pauseButtonImage = null;
        pauseButtonPos = null;
        pausedImage = null;
        resumeImage = null;
        resumePos = null;
        restartButtonImage = null;
        restartButtonPos = null;
        quitButtonImage = null;
        quitButtonPos = null;
        reloadButtonImage = null;
        reloadButtonPos = null;
        switchGunImage = null;
        switchGunPos = null;
        flashFrames = null;
        fireButtonImage = null;
        fireButtonPos = null;
        zombieSignImage = null;
        armorImage = null;
        freezeImage = null;
        freezePos = null;
        ammoIcon = null;
        ammoPos = null;
        healthBarImage = null;
        healthBarPos = null;
        heartIcon = null;
        heartPos = null;
        coinIcon = null;
        coinPos = null;
        skullPos = null;
        skullIcon = null;
        freezeOverlayImage = null;
        buyAmmoImage = null;

        // Each cached sound is disposed before the table is emptied and dropped, so a later load
        // builds a new table.
        if (SoundManager.cache != null) {
            Object[] objects = SoundManager.cache.getValues();
            for (int i = 0; i < objects.length; i++) {
                Sound sound = (Sound) objects[i];
                sound.dispose();
            }
            SoundManager.cache.entries.clear();
            SoundManager.cache = null;
        }
    }

    /**
     * Clears to black, then during play draws the backdrop centered on aimX, aimY before the 3D
     * scene.
     */
    public final void preRender(Graphics graphics) {
        Bitmap.fillRect(graphics, 0, 0, Game.screenWidth, Game.screenHeight, 0, 0, 0);
        if (state == MODE_IN_GAME) {
            Bitmap.drawBitmap(graphics, aimCursor, (int) aimX - aimCursor.getWidth() / 2, (int) (aimY - aimCursor.getHeight() * 0.5f));
        }
    }

    /**
     * Draws spawned objects from last to first, each cast to FreezeState.
     */
    public final void render3D(Graphics3D graphics3D) {
        if (state == MODE_IN_GAME) {
            for (int i = LevelController.spawnedObjects.size() - 1; i >= 0; i--) {
                currentZombie = (FreezeState) LevelController.spawnedObjects.get(i);
                currentZombie.render(graphics3D);
            }
        }
    }

    /**
     * Sets the level-complete panel images and positions that paint reads in that state, so it
     * must run before that state is painted.
     */
    public final void initLevelCompleteLayout() {
        backgroundImage = Assets.levelBackground;
        pausePanelX = Game.screenWidth / 2;
        pausePanelY = Game.screenHeight / 2;
        resultImage = Assets.levelCompleteTitle;
        headerImage = Assets.levelCompleteHeader;
        starOffImage = Assets.starOff;
        starOnImage = Assets.starOn;
        restartImage = Assets.restartButton;
        nextLevelImage = Assets.nextLevelButton;
        quitImage = Assets.quitButton;

        resultX = Game.screenWidth / 2;
        resultY = (int) (Game.screenHeight * 0.1);
        headerX = Game.screenWidth / 2;
        headerY = (int) (Game.screenHeight * 0.41);
        starX1 = (int) (Game.screenWidth * 0.375);
        starY1 = (int) (Game.screenHeight * 0.37);
        starX2 = (int) (Game.screenWidth * 0.5);
        starY2 = (int) (Game.screenHeight * 0.33);
        starX3 = (int) (Game.screenWidth * 0.65);
        starY3 = (int) (Game.screenHeight * 0.37);

        restartPos = new Vector2(Game.screenWidth * 0.5f, Game.screenHeight * 0.8F);
        nextLevelPos = new Vector2(Game.screenWidth * 0.83f, Game.screenHeight * 0.80f);
        quitPos = new Vector2(Game.screenWidth * 0.17f, Game.screenHeight * 0.80f);
    }

    /**
     * Sets the game-over panel images and positions that paint reads in that state; restart and
     * quit sit at 30 and 70 percent of width.
     */
    public final void initGameOverLayout() {
        backgroundImage = Assets.levelBackground;
        pausePanelX = Game.screenWidth / 2;
        pausePanelY = Game.screenHeight / 2;
        rewardImage = Assets.gameOverTitle;
        rewardX = (int) (Game.screenWidth * 0.5);
        rewardY = (int) (Game.screenHeight * 0.2);
        restartImage = Assets.restartButton;
        restartPos = new Vector2(Game.screenWidth * 0.30f, Game.screenHeight * 0.80f);
        quitImage = Assets.quitButton;
        quitPos = new Vector2(Game.screenWidth * 0.70f, Game.screenHeight * 0.80f);
    }

    /**
     * Resets LevelController's defeat flag.
     */
    public static void clearDefeated() {
        if (LevelController.defeated) {
            LevelController.defeated = false;
        }
    }

    /**
     * Handles a completed level once by clearing the flag, then stores a star count from hits over
     * shots, for example 9 of 10 gives 0.9 and 3 stars, and 0.15 stores nothing.
     */
    public static void computeReward() {
        if (LevelController.levelCompleted) {
            LevelController.levelCompleted = false;
            accuracy = hitsLanded / shotsFired;
            if (accuracy > 0.8) {
                LevelStore.saveStars(3);
                return;
            }
            if (accuracy > 0.5) {
                LevelStore.saveStars(2);
                return;
            }
            if (accuracy > 0.2) {
                LevelStore.saveStars(1);
            }
        }
    }

    /**
     * Tops up the clip from the reserve and sets reloading, which blocks firing; the rounds move
     * at once, and a full clip, an active reload or an empty reserve skips it.
     */
    private static void startReload() {
        reloadRequested = false;
        if (clipAmmo == clipSize) {
            return;
        }
        if (!reloading && ammo > 0) {
            GameClock.lastFrameTime = System.currentTimeMillis();
            int missing;
            // With capacity 12 and 3 loaded, missing is 9: a reserve of 5 gives a clip of 8 and a
            // reserve of 0, while a reserve of 30 gives a clip of 12 and a reserve of 21.
            if ((missing = clipSize - clipAmmo) > ammo) {
                clipAmmo += ammo;
                if (usingPrimaryGun) {
                    primaryClip += ammo;
                } else {
                    secondaryClip += ammo;
                }
                ammo = 0;
            } else {
                if (ammo <= 0) {
                    return;
                }
                ammo -= missing;
                clipAmmo += missing;
                if (usingPrimaryGun) {
                    primaryClip += missing;
                } else {
                    secondaryClip += missing;
                }
            }
            reloading = true;
        }
    }

    /**
     * Pauses the zombie sounds, switches to the paused state, swaps gameplay button images for the
     * pause panel images, and lays them out; resume must reload the gameplay buttons.
     */
    private void showPauseMenu() {
        ScreenManager.playClick();
        if (MainMenu.soundEnabled) {
            if (SoundManager.isPlaying(GameConstants.ZOMBIE_ATTACK)) {
                SoundManager.pause(GameConstants.ZOMBIE_ATTACK);
            }
            if (SoundManager.isPlaying(GameConstants.ZOMBIE_DEAD)) {
                SoundManager.pause(GameConstants.ZOMBIE_DEAD);
            }
            if (SoundManager.isPlaying(GameConstants.ZOMBIE_WALK1)) {
                SoundManager.pause(GameConstants.ZOMBIE_WALK1);
            }
        }

        // State changes before the assets load, so the in-game steps later in the same update skip
        // the aim update.
        state = GameConstants.STATE_PAUSED;
        releaseImages();
        Assets.unloadGamePlayButtons();
        Assets.restartButton = new Bitmap("pause/restart.png");
        Assets.resumeButton = new Bitmap("pause/resume.png");
        Assets.quitButton = new Bitmap("pause/quit.png");
        Assets.pausedTitle = new Bitmap("pause/paused.png");
        Assets.levelBackground = new Bitmap("levelcomplete/backGround.png");
        Debug.print("bg pause = " + Assets.levelBackground);
        Assets.buyAmmoButton = new Bitmap("pause/buyAmmo.png");
        Assets.ammoIcon = new Bitmap("gamePlayView/ammo.png");

        pauseBackground = Assets.levelBackground;
        centerX = Game.screenWidth / 2;
        centerY = Game.screenHeight / 2;
        pausePanelX = Game.screenWidth / 2;
        pausePanelY = (int) (Game.screenHeight * 0.60f);
        pausedImage = Assets.pausedTitle;
        pausedX = (int) (Game.screenWidth * 0.5);
        pausedY = (int) (Game.screenHeight * 0.1);
        resumeImage = Assets.resumeButton;
        resumePos = new Vector2(Game.screenWidth * 0.50f, Game.screenHeight * 0.25f);
        restartButtonImage = Assets.restartButton;
        restartButtonPos = new Vector2(Game.screenWidth * 0.50f, Game.screenHeight * 0.38f);
        quitButtonImage = Assets.quitButton;
        quitButtonPos = new Vector2(Game.screenWidth * 0.47f, Game.screenHeight * 0.55f);
        buyAmmoImage = Assets.buyAmmoButton;
        buyAmmoPos = new Vector2(Game.screenWidth * 0.50f, Game.screenHeight * 0.80f);
    }

    /**
     * Hit test on the bitmap's rectangle around position, with strict bounds so edge pixels miss;
     * a null image or position leaves every bound 0, so the test returns false.
     */
    private static boolean isInside(Bitmap image, Vector2 position, int touchX, int touchY) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        try {
            left = (int) (position.x - image.getWidth() / 2);
            right = (int) (position.x + image.getWidth() / 2);
            top = (int) (position.y - image.getHeight() / 2);
            bottom = (int) (position.y + image.getHeight() / 2);
        } catch (Exception ex) {
            Debug.print("bitmap " + image);
            Debug.print("position " + position);
        }
        if (touchX > left && touchX < right && touchY > top && touchY < bottom) {
            return true;
        } else {
            return false;
        }
    }
}
