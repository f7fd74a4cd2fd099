/*
 * Shows help pages as full-screen images that slide sideways, with reverse and forward buttons in
 * the bottom corners. A page change from a button release, key, swipe command or back key loads
 * the new page's image and sets a move flag. update then steps all pages toward a spot one screen
 * width away until the last page arrives, and the images of other pages are dropped. Stepping
 * before the first page or past the last opens the main menu. Gestures stay on from the
 * constructor until release.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends GameScene {

    public HelpScreen() {
        // currentPage is 1-based and helpImages has two slots, so there are two pages; only page
        // 1's image loads here.
        currentPage = 1;
        id = GameConstants.SCREEN_HELP;
        helpImages = new Bitmap[2];
        loadHelpImage(currentPage);
        reverseButton = new Bitmap("level select/reverse.png");
        forwardButton = new Bitmap("level select/forward.png");
        pagePositions = new Vector2[2];
        targetPositions = new Vector2[2];
        for (int i = 0; i < pagePositions.length; i++) {
            // Page i starts i screen widths to the right, with targets equal to positions.
            pagePositions[i] = new Vector2(i * Game.screenWidth, 0.0F);
            targetPositions[i] = new Vector2(i * Game.screenWidth, 0.0F);
        }

        reverseButtonPos = new Vector2(0.0F, Game.screenHeight - reverseButton.getHeight());
        forwardButtonPos = new Vector2(Game.screenWidth - forwardButton.getWidth(), Game.screenHeight - forwardButton.getHeight());
        GameMIDlet.instance.enableGestures();
    }

    public final void onKeyPressed(int k) {
        Hud.keyPressed(k);
        if ((k == 103 || k == 102 || k == 108) && Hud.cursor != null) {
            int xPosition = (int) Hud.cursor.x;
            int yPosition = (int) Hud.cursor.y;
            onPointerPressed(xPosition, yPosition);
        }
        // Key 101 pages back and 102 pages forward, whether or not the Hud has a cursor.
        if (k == 101) {
            previousPage();
        }
        if (k == 102) {
            nextPage();
        }
    }

    public final void onKeyReleased(int k) {
        Hud.keyReleased(k);
        // Button hits are tested on release, so 103 and 108 act as a tap on the button under the
        // cursor.
        if ((k == 103 || k == 108) && Hud.cursor != null) {
            int xPosition = (int) Hud.cursor.x;
            int yPosition = (int) Hud.cursor.y;
            onPointerReleased(xPosition, yPosition);
        }
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
        // Reverse wins where the areas overlap. The forward area still responds on the last page,
        // where paint hides the button, and nextPage then opens the main menu.
        if (isInsideButton(x, y, reverseButton, (int) reverseButtonPos.x, (int) reverseButtonPos.y)) {
            ScreenManager.playClick();
            previousPage();
        } else if (isInsideButton(x, y, forwardButton, (int) forwardButtonPos.x, (int) forwardButtonPos.y)) {
            ScreenManager.playClick();
            nextPage();
        }
    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void onBackKey() {
        previousPage();
    }

    public final void release() {
        GameMIDlet.instance.disableGestures();
        helpImages = null;
        pagePositions = null;
        targetPositions = null;
        reverseButton = null;
        reverseButtonPos = null;
        forwardButton = null;
        forwardButtonPos = null;
    }

    /**
     * Targets reset to current positions, so animateScroll measures one screen width from where a
     * slide begins.
     */
    private void syncPositions() {
        for (int i = 0; i < targetPositions.length; i++) {
            targetPositions[i].x = pagePositions[i].x;
        }

    }

    private void previousPage() {
        if (movingForward || movingBack) {
            return;
        }
        // From page 2 this reloads page 1, whose image the last slide dropped; at 0, loadHelpImage
        // returns early and the main menu opens.
        currentPage--;
        loadHelpImage(currentPage);
        if (currentPage <= 0) {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
        } else {
            syncPositions();
            movingBack = true;
        }
    }

    private void nextPage() {
        if (movingForward || movingBack) {
            return;
        }
        if (currentPage < helpImages.length) {
            currentPage++;
            loadHelpImage(currentPage);
            syncPositions();
            movingForward = true;
        } else {
            ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
        }
    }

    private static boolean isInsideButton(float x, float y, Bitmap image, float xPos, float yPos) {
        // Comparisons are strict, so a point on a button edge misses.
        return x > xPos && y > yPos && x < xPos + image.getWidth() && y < yPos + image.getHeight();
    }

    private void loadHelpImage(int pageNumber) {
        int overlayIndex = pageNumber - 1;
        if (overlayIndex < 0) {
            return;
        }
        // Touch devices use help/N.png, with N the page number, for every page; other devices show
        // the keypad image as page 1.
        if (GameMIDlet.instance.isTouchSupported()) {
            helpImages[overlayIndex] = new Bitmap((new StringBuffer()).append("help/").append(pageNumber).append(".png").toString());
            return;
        }
        if (pageNumber == 1) {
            helpImages[overlayIndex] = new Bitmap("help/keypadHelp.png");
        } else {
            helpImages[overlayIndex] = new Bitmap((new StringBuffer()).append("help/").append(pageNumber).append(".png").toString());
        }
    }

    private void animateScroll(int direction) {
        for (int k = 0; k < pagePositions.length; k++) {
            Vector2 page = pagePositions[k];
            float current = pagePositions[k].x;
            // Direction -1 slides left. With screenWidth 240, scrollSpeed is (int) 9.6 = 9, so
            // page 2 goes 240, 231, ... 6, then -3 is clamped to 0, finishing on the 27th update.
            float target = targetPositions[k].x + direction * Game.screenWidth;
            float next = current;
            // step toward the target without overshooting it
            if (current != target) {
                int sign = 1;
                if (target < next) {
                    sign = -1;
                }
                next += scrollSpeed * sign;
                if (sign == 1 && next >= target || sign == -1 && next <= target) {
                    next = target;
                }
            }
            page.x = (int) next;
            // Once the last page reaches its target, both flags clear, other pages' images are
            // dropped and targets catch up to positions.
            if (pagePositions[pagePositions.length - 1].x == targetPositions[pagePositions.length - 1].x + direction * Game.screenWidth) {
                movingForward = false;
                movingBack = false;
                releaseUnusedImages();
                syncPositions();
            }
        }

    }

    private void releaseUnusedImages() {
        int overlayIndex = currentPage - 1;
        for (int k = 0; k < helpImages.length; k++) {
            if (k != overlayIndex) {
                helpImages[k] = null;
            }
        }

    }

    public final void update() {
        if (movingForward) {
            // Page changes are refused while a flag is set, so at most one flag is true.
            animateScroll(-1);
        } else if (movingBack) {
            animateScroll(1);
        }
        Hud.update();
    }

    public final void onCommand(int commandId) {
        if (commandId == 118) {
            nextPage();
        } else if (commandId == 119) {
            previousPage();
        }
    }

    public final void paint(Graphics g) {
        for (int k = 0; k < helpImages.length; k++) {
            if (helpImages[k] != null) {
                Bitmap.drawBitmap(g, helpImages[k], (int) pagePositions[k].x, (int) pagePositions[k].y);
            }
        }

        Bitmap.drawBitmap(g, reverseButton, (int) reverseButtonPos.x, (int) reverseButtonPos.y);
        if (currentPage < helpImages.length) {
            Bitmap.drawBitmap(g, forwardButton, (int) forwardButtonPos.x, (int) forwardButtonPos.y);
        }
        Hud.render(g);
    }
    private int currentPage;
    private Bitmap[] helpImages;
    private Vector2 pagePositions[];
    private Vector2 targetPositions[];
    private Bitmap reverseButton;
    private Vector2 reverseButtonPos;
    private Bitmap forwardButton;
    private Vector2 forwardButtonPos;
    private boolean movingForward;
    private boolean movingBack;
    /**
     * Moves 4% of the width per update. It is fixed when the class loads, so Game must have set
     * screenWidth first.
     */
    private static final int scrollSpeed = (int) ((double) Game.screenWidth * 0.040000000000000001D);
}
