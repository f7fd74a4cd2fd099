/*
 * Holds the game's shared images, fonts and animation frames as static fields that any screen
 * reads directly. Each load method builds bitmaps from resource paths, and each unload or release
 * method sets a group of fields to null so their memory can be reclaimed once no other reference
 * remains. The groups overlap. restartButton, quitButton and levelBackground are cleared by the
 * pause, game-over and level-complete release methods alike, and buyAmmoButton by four methods.
 * Clearing one screen's images can therefore drop images another screen still uses until they are
 * loaded again.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.Frame;
import com.renderedideas.platform.GameMIDlet;

public final class Assets {
    public static Bitmap background;
    public static Bitmap menuBg;
    public static Bitmap mainMenuLogo;
    public static Bitmap playButton;
    public static Bitmap optionsButton;
    public static Bitmap shopButton;
    public static Bitmap levelBg;
    public static Bitmap hudBar;
    public static Bitmap pauseBg;
    public static Bitmap hudIcons;
    public static Bitmap pauseButton;
    public static Bitmap coinIcon;
    public static Bitmap reloadButton;
    public static Bitmap fireButton;
    public static Bitmap weaponSwitchButton;
    public static Bitmap healthBar;
    public static Bitmap ammoIcon;
    public static Bitmap scoreIcon;
    public static Bitmap gameOverBg;
    public static Bitmap starImage;
    public static Bitmap zombieIcon;
    public static Bitmap tipBg;
    public static Bitmap arrowIcon;
    public static Bitmap shieldIcon;
    public static Bitmap freezeIcon;
    public static Bitmap buyAmmoButton;
    public static Bitmap helpImage;
    public static Bitmap[] numberImages;
    public static BitmapFont smallFont;
    public static Frame[] zombieFrames;
    public static int currentBackground;
    public static Frame[] playerFrames;
    public static Frame[] bulletFrames;
    public static Frame[] explosionFrames;
    public static Frame[] bloodFrames;
    public static Frame[] coinFrames;
    public static Frame[] starFrames;
    public static Frame[] shieldFrames;
    public static Frame[] freezeFrames;
    public static Frame[] doorFrames;
    public static Frame[] carFrames;
    public static Frame[] barrelFrames;
    public static Frame[] bossFrames;
    public static Frame[] dogFrames;
    public static Frame[] pistolReload;
    public static Frame[] m4Reload;
    public static Frame[] pistolFire;
    public static Frame[] m4Fire;
    public static Frame[] pistolRecoilAnim;
    public static Frame[] m4Recoil;
    public static Frame[] pickupFrames;
    public static Frame[] pistolGun;
    public static Frame[] m4Gun;
    public static BitmapFont largeFont;
    public static Bitmap scratchImage;
    public static Bitmap[] flashFrames;
    public static Bitmap zombieSign;
    public static Bitmap armorImage;
    public static Bitmap freezeSmall;
    public static Bitmap heartIcon;
    public static Bitmap skullIcon;
    public static Bitmap pausedTitle;
    public static Bitmap resumeButton;
    public static Bitmap restartButton;
    public static Bitmap nextLevelButton;
    public static Bitmap quitButton;
    public static Bitmap levelBackground;
    public static Bitmap levelCompleteTitle;
    public static Bitmap levelCompleteHeader;
    public static Bitmap starOff;
    public static Bitmap starOn;
    public static Bitmap gameOverTitle;
    public static int zombieType;
    public static Frame[] zombieWalk;
    public static Frame[] zombieHit;
    public static Frame[] zombieFallFace;
    public static Frame[] zombieFallBack;
    public static Frame[] zombieAttack;
    public static Frame[] zombieIdle;
    public static Frame[] girlWalk;
    public static Frame[] girlHit;
    public static Frame[] girlFallFace;
    public static Frame[] girlFallBack;
    public static Frame[] girlAttack;
    public static Frame[] girlIdle;
    public static Frame[] bloodAnim;
    public static Frame[] shadowAnim;
    public static Frame[] crosshairAnim;

    /**
     * Only touch devices get the on-screen pause, reload, fire, weapon-switch and buy-ammo
     * buttons. On other devices every one of these fields keeps whatever value it had before.
     * After the first three bitmaps are built, the method reports load progress 14 to the current
     * game screen.
     */
    public static void loadGamePlayButtons() {
        Debug.print("Load gamePlayButton");
        if (GameMIDlet.instance.isTouchSupported()) {
            pauseButton = new Bitmap("pause/pause.png");
            reloadButton = new Bitmap("gamePlayView/reload.png");
            fireButton = new Bitmap("gamePlayView/firebutton.png");
            GameScreen.instance.loadProgress = 14;
            weaponSwitchButton = new Bitmap("gamePlayView/weaponSwitch.png");
            buyAmmoButton = new Bitmap("pause/buyAmmo.png");
        }
    }

    /**
     * Besides the touch buttons this also clears background, so loadBackground must run again
     * before the next level draws its backdrop.
     */
    public static void unloadGamePlayButtons() {
        Debug.print("Unload gamePlayButton");
        pauseButton = null;
        reloadButton = null;
        fireButton = null;
        weaponSwitchButton = null;
        background = null;
        buyAmmoButton = null;
    }

    /**
     * Picks the backdrop from the level table. currentLevel is one-based, so level 3 reads
     * levelBackgrounds[2]. Codes 1 to 3 give street scenes and codes 4 and 5 give subway scenes.
     * Any other code leaves background unchanged, which is null after unloadGamePlayButtons.
     */
    public static void loadBackground() {
        switch (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1]) {
            case 1:
                background = new Bitmap("backGround/streetBG1.png");
                break;
            case 2:
                background = new Bitmap("backGround/streetBG2.png");
                break;
            case 3:
                background = new Bitmap("backGround/streetBG3.png");
                break;
            case 4:
                background = new Bitmap("backGround/subwayBG1.png");
                break;
            case 5:
                background = new Bitmap("backGround/subwayBG2.png");
                break;
        }
    }

    /**
     * Drops the menu and HUD bitmaps. Setting a field to null twice is harmless, so this and the
     * other unload methods that share hudBar and hudIcons can run in any order.
     */
    public static void unloadMenuImages() {
        hudBar = null;
        coinIcon = null;
        hudIcons = null;
        healthBar = null;
        shieldIcon = null;
        menuBg = null;
        buyAmmoButton = null;
    }

    /**
     * Drops the main menu's logo and buttons together with the pause and level backgrounds.
     */
    public static void unloadGameImages() {
        pauseBg = null;
        hudBar = null;
        hudIcons = null;
        levelBg = null;
        mainMenuLogo = null;
        optionsButton = null;
        playButton = null;
        menuBg = null;
    }

    /**
     * Clears the HUD bar and icons along with the shop button and menu backdrop, leaving the
     * gameplay buttons untouched.
     */
    public static void unloadHudImages() {
        hudBar = null;
        hudIcons = null;
        shopButton = null;
        menuBg = null;
    }

    // the level's HUD images, at its end
    public static void releaseAssets() {
        // Running the gameplay-button unload first means background is cleared here too, before
        // the effect and HUD icons are dropped.
        unloadGamePlayButtons();
        scratchImage = null;
        flashFrames = null;
        zombieSign = null;
        armorImage = null;
        freezeIcon = null;
        freezeSmall = null;
        ammoIcon = null;
        healthBar = null;
        heartIcon = null;
        coinIcon = null;
        skullIcon = null;
    }

    /**
     * Clears the pause menu's images. The restart and quit buttons and levelBackground are shared
     * with the game-over and level-complete screens, so they are dropped here as well.
     */
    public static void releasePauseImages() {
        pausedTitle = null;
        resumeButton = null;
        restartButton = null;
        quitButton = null;
        levelBackground = null;
        buyAmmoButton = null;
    }

    public static void releaseGameOverImages() {
        gameOverTitle = null;
        restartButton = null;
        quitButton = null;
        levelBackground = null;
    }

    /**
     * Drops the star images and the next-level button along with the shared restart, quit and
     * background images.
     */
    public static void releaseLevelCompleteImages() {
        levelCompleteTitle = null;
        levelCompleteHeader = null;
        starOff = null;
        starOn = null;
        nextLevelButton = null;
        restartButton = null;
        quitButton = null;
        levelBackground = null;
    }
}
