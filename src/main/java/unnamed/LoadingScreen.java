/*
 * Counts the game loop's ticks and, on the thirtieth, switches to the main menu; until then each
 * paint draws a black screen with the centred loading text and a white progress bar.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * The first screen: shows that the game is loading, then opens the main menu.
 */
public final class LoadingScreen extends GameScene {
    // about one second of the game loop's ticks
    private static final int TICKS = 30;
    private BitmapFont font;
    private int ticks;

    public LoadingScreen() {
        font = new BitmapFont("Font/fontsLarge");
    }

    public final void update() {
        ticks++;
        // Testing equality rather than >= makes the switch happen once, even if update keeps being
        // called afterwards.
        if (ticks == TICKS) {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
        }
    }

    public final void paint(Graphics g) {
        Bitmap.fillRect(g, 0, 0, Game.screenWidth, Game.screenHeight, 0, 0, 0);
        String text = "LOADING...";
        font.drawString(text, g, Game.screenWidth / 2 - font.stringWidth(text) / 2, Game.screenHeight / 2 - font.getHeight() / 2);
        // The bar starts at 20% of the width and grows to 60% of it: at tick 15 of 30 it is 0.6 ×
        // 15 / 30 = 30% of the screen wide and 4 pixels high.
        Bitmap.fillRect(g, (int) (Game.screenWidth * .2f), (int) (Game.screenHeight * .8f), (int) (Game.screenWidth * .6f * ticks / TICKS), 4, 255, 255, 255);
    }

    public final void onKeyPressed(int keyCode) {
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void onBackKey() {
    }

    public final void onCommand(int command) {
    }

    public final void release() {
        font = null;
    }
}
