/*
 * Builds thirty level items with star counts from the saved data and lays them out as three pages
 * of ten side by side. A page is shown by shifting every item's x together. Dragging moves the
 * items with the finger. On release, the screen either snaps to a page or, for a tap of at most 10
 * pixels, tests the back button, the arrows and then the unlocked icons, in that order. Choosing a
 * level stores it in LevelStore.currentLevel and opens the gun-select screen.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * The level-select screen: the 30 levels in pages of ten, locked, open, or with the stars saved for them.
 * The pages scroll sideways by dragging, by the arrows and by swipes; an open level opens the gun shop.
 */
public final class ResultScreen extends GameScene {
    private static final int LEVELS = 30;
    private static final int PER_PAGE = 10;
    private static final int PAGES = LEVELS / PER_PAGE;

    private Bitmap background;
    private Bitmap backButton;
    private Vector2 backButtonPos;
    private Bitmap reverseButton;
    private Vector2 reverseButtonPos;
    private Bitmap forwardButton;
    private Vector2 forwardButtonPos;
    private LevelSelectItem[] items;
    private int page;
    private int pressX;
    private int lastX;

    public ResultScreen() {
        id = GameConstants.SCREEN_RESULT;
        // The save data is loaded before the items are built, because each item takes its star
        // count from it.
        LevelStore.loadSaveData();
        LevelSelectItem.loadImages();
        background = new Bitmap("menu/menuBackGround.png");
        backButton = new Bitmap("menu/back");
        reverseButton = new Bitmap("level select/reverse.png");
        forwardButton = new Bitmap("level select/forward.png");
        backButtonPos = new Vector2(Game.screenWidth * 0.2f - backButton.getWidth() / 2, Game.screenHeight * 0.1f - backButton.getHeight() / 2);
        reverseButtonPos = new Vector2(0.0F, Game.screenHeight - reverseButton.getHeight());
        forwardButtonPos = new Vector2(Game.screenWidth - forwardButton.getWidth(), Game.screenHeight - forwardButton.getHeight());
        items = new LevelSelectItem[LEVELS];
        for (int i = 0; i < LEVELS; i++) {
            // Level ids run from 1 while indexes run from 0, so item i is level i + 1.
            items[i] = new LevelSelectItem(homePosition(i), (byte) (i + 1), LevelStore.getStarCount((byte) (i + 1)));
        }
    }

    // Where item i stands when the first page is shown: five columns and two rows a page, pages side by side.
    private static Vector2 homePosition(int i) {
        // For example, i = 17 is on page 1, in column 17 % 10 % 5 = 2 and row 7 / 5 = 1, so x is
        // one screen width plus 43% of the width, and y is 61% of the height.
        int column = i % PER_PAGE % 5;
        int row = i % PER_PAGE / 5;
        return new Vector2(i / PER_PAGE * Game.screenWidth + Scaling.scaleX(9 + column * 17), Scaling.scaleY(28 + row * 33));
    }

    private void showPage(int newPage) {
        // The page is clamped to 0..2, so turning past either end re-lays the same page. Each item
        // is set from its home x rather than shifted, which also undoes whatever a drag left
        // behind.
        page = Math.max(0, Math.min(PAGES - 1, newPage));
        for (int i = 0; i < LEVELS; i++) {
            items[i].position.x = homePosition(i).x - page * Game.screenWidth;
            items[i].updateLayout();
        }
    }

    public final void update() {
        Hud.update();
    }

    public final void paint(Graphics g) {
        Bitmap.drawBitmap(g, background, Game.screenWidth / 2 - background.getWidth() / 2, Game.screenHeight / 2 - background.getHeight() / 2);
        for (int i = 0; i < LEVELS; i++) {
            items[i].paint(g);
        }
        Bitmap.drawBitmap(g, backButton, (int) backButtonPos.x, (int) backButtonPos.y);
        // Each arrow is drawn only while there is a page in its direction, matching the checks in
        // onPointerReleased.
        if (page > 0) {
            Bitmap.drawBitmap(g, reverseButton, (int) reverseButtonPos.x, (int) reverseButtonPos.y);
        }
        if (page < PAGES - 1) {
            Bitmap.drawBitmap(g, forwardButton, (int) forwardButtonPos.x, (int) forwardButtonPos.y);
        }
        Hud.render(g);
    }

    public final void onKeyPressed(int keyCode) {
        Hud.keyPressed(keyCode);
        // Either key replays a press and release at the HUD cursor's point, so the release sees
        // zero drag and treats it as a tap.
        if ((keyCode == 108 || keyCode == 103) && Hud.cursor != null) {
            onPointerPressed((int) Hud.cursor.x, (int) Hud.cursor.y);
            onPointerReleased((int) Hud.cursor.x, (int) Hud.cursor.y);
        }
        if (keyCode == 101) {
            onBackKey();
        } else if (keyCode == 102) {
            showPage(page + 1);
        }
    }

    public final void onKeyReleased(int keyCode) {
        Hud.keyReleased(keyCode);
    }

    public final void onPointerPressed(int x, int y) {
        // pressX keeps the start of the gesture for the release test; lastX keeps the last point,
        // for the drag steps.
        pressX = x;
        lastX = x;
    }

    public final void onPointerDragged(int x, int y) {
        for (int i = 0; i < LEVELS; i++) {
            // Items move by the change since the previous event, not since the press, so each step
            // adds only the new distance.
            items[i].moveBy(x - lastX);
        }
        lastX = x;
    }

    // A drag turns the page it was long enough for; a tap presses a button or opens a level.
    public final void onPointerReleased(int x, int y) {
        // On a 640-pixel-wide screen, a release 150 pixels left of the press passes 640 / 5 = 128
        // and turns forward, 60 pixels snaps back to the current page, and 10 or fewer counts as a
        // tap.
        int dragged = x - pressX;
        if (Math.abs(dragged) > 10) {
            showPage(dragged < -Game.screenWidth / 5 ? page + 1 : dragged > Game.screenWidth / 5 ? page - 1 : page);
        } else if (isInside(x, y, backButton, backButtonPos)) {
            ScreenManager.playClick();
            onBackKey();
        } else if (page > 0 && isInside(x, y, reverseButton, reverseButtonPos)) {
            ScreenManager.playClick();
            showPage(page - 1);
        } else if (page < PAGES - 1 && isInside(x, y, forwardButton, forwardButtonPos)) {
            ScreenManager.playClick();
            showPage(page + 1);
        } else {
            for (int i = 0; i < LEVELS; i++) {
                // The hit box is the icon's size placed at the item's position; locked items are
                // skipped.
                if (!items[i].isLocked && isInside(x, y, LevelSelectItem.levelSelectIcon, items[i].position)) {
                    ScreenManager.playClick();
                    LevelStore.currentLevel = items[i].levelId;
                    ScreenManager.setScreen(GameConstants.SCREEN_GUN_SELECT);
                    // Returning after the first match means one tap opens a single level.
                    return;
                }
            }
        }
    }

    /**
     * Left and top edges count as inside; right and bottom edges do not.
     */
    private static boolean isInside(int x, int y, Bitmap image, Vector2 topLeft) {
        return x >= topLeft.x && y >= topLeft.y && x < topLeft.x + image.getWidth() && y < topLeft.y + image.getHeight();
    }

    public final void onCommand(int commandId) {
        if (commandId == 118) {
            showPage(page + 1);
        } else if (commandId == 119) {
            showPage(page - 1);
        }
    }

    public final void onBackKey() {
        ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
    }

    public final void release() {
        // The shared level icons are unloaded here, and the constructor loads them again for each
        // new screen.
        LevelSelectItem.unloadImages();
        items = null;
        background = null;
        backButton = null;
        reverseButton = null;
        forwardButton = null;
    }
}
