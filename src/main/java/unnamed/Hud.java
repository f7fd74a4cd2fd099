/*
 * Moves an on-screen selector cursor from key input. init must run first: it sets the step to 1%
 * of the screen width, loads the image and centres the cursor, and until then update and render do
 * nothing. keyPressed and keyReleased only set direction flags; update applies them on every call,
 * so a held key moves the cursor moveStep pixels per update, clamped to the screen.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import javax.microedition.lcdui.Graphics;

public final class Hud {
    private static Bitmap selectorImage;
    /**
     * Direction flags set by keyPressed and cleared by keyReleased; any number can be true at
     * once.
     */
    private static boolean movingUp, movingRight, movingDown, movingLeft;
    public static Vector2 cursor;
    private static int moveStep;

    public static void init() {
        // Truncated to an int: a 240 px wide screen gives a 2 px step, and screens under 100 px
        // give 0, so the cursor cannot move.
        moveStep = (int) (0.01f * Game.screenWidth);
        selectorImage = new Bitmap("selector.png");
        cursor = new Vector2(Game.screenWidth / 2, Game.screenHeight / 2);
    }

    public static void render(Graphics g) {
        if (selectorImage != null && cursor != null) {
            Bitmap.drawBitmap(g, selectorImage, (int) cursor.x, (int) cursor.y);
        }
    }

    public static void update() {
        if (cursor == null) {
            return;
        }

        // Opposite flags cancel each other and perpendicular ones combine into a diagonal step.
        if (movingRight) {
            cursor.x += moveStep;
        }
        if (movingUp) {
            cursor.y -= moveStep;
        }
        if (movingLeft) {
            cursor.x -= moveStep;
        }
        if (movingDown) {
            cursor.y += moveStep;
        }

        // keep the cursor on the screen
        cursor.x = GameMath.clamp(cursor.x, 0.0F, Game.screenWidth);
        cursor.y = GameMath.clamp(cursor.y, 0.0F, Game.screenHeight);
    }

    // two key codes map to each direction
    public static void keyPressed(int keyCode) {
        switch (keyCode) {
            case 107:
                movingLeft = true;
                break;
            case 109:
                movingRight = true;
                break;
            case 114:
                movingUp = true;
                break;
            case 115:
                movingDown = true;
                break;
            case 117:
                movingRight = true;
                break;
            case 116:
                movingLeft = true;
                break;
            case 105:
                movingUp = true;
                break;
            case 111:
                movingDown = true;
                break;
            default:
                break;
        }
    }

    public static void keyReleased(int keyCode) {
        // Releasing either code of a pair clears the shared flag, even if the other key of that
        // pair is still held.
        switch (keyCode) {
            case 107:
            case 116:
                movingLeft = false;
                break;
            case 109:
            case 117:
                movingRight = false;
                break;
            case 114:
            case 105:
                movingUp = false;
                break;
            case 115:
            case 111:
                movingDown = false;
                break;
            default:
                break;
        }
    }
}
