/*
 * Handles screen switching and the shared click sound. initGame installs the loading screen, sets
 * up the HUD on non-touch devices and loads the click. setScreen releases the current screen and
 * builds the next one by ID.
 */
package unnamed;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Sound;

public final class ScreenManager {

    private static Sound clickSound;
    public static int weaponPrice = 50;

    public static void initGame() {
        Game.currentCanvas = new LoadingScreen();
        String moneystr = ResourceStore.getMoney();
        int money = Integer.parseInt(moneystr);
        if (!GameMIDlet.instance.isTouchSupported()) {
            Hud.init();
        }
        try {
            clickSound = new Sound(100, "audio/click.wav", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setScreen(int nextID) {
        GameScene prev = Game.currentCanvas;
        // The current screen is cleared before its release and replaced afterwards. An ID that
        // matches no branch leaves currentCanvas null.
        Game.currentCanvas = null;
        prev.release();

        // SCREEN_RESULT and SCREEN_SHOP_EXIT both build a ResultScreen.
        if (nextID == GameConstants.SCREEN_MAIN_MENU)
            Game.currentCanvas = new MainMenu();
        else if (nextID == GameConstants.SCREEN_GAME)
            Game.currentCanvas = new GameScreen();
        else if (nextID == GameConstants.SCREEN_HELP)
            Game.currentCanvas = new HelpScreen();
        else if (nextID == GameConstants.SCREEN_CREDITS)
            Game.currentCanvas = new CreditsScreen();
        else if (nextID == GameConstants.SCREEN_RESULT)
            Game.currentCanvas = new ResultScreen();
        else if (nextID == GameConstants.SCREEN_GUN_SELECT)
            Game.currentCanvas = new GunSelectScreen();
        else if (nextID == GameConstants.SCREEN_SHOP_EXIT)
            Game.currentCanvas = new ResultScreen();
    }

    public static void playClick() {
        // Silent while MainMenu.soundEnabled is false. If loading the sound threw in initGame, the
        // error was only printed.
        if (MainMenu.soundEnabled) {
            clickSound.play();
        }
    }
}
