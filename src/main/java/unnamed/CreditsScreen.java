/*
 * Runs a credits roll that climbs one pixel per update and wraps back below the screen. It is
 * drawn over a centered background, with a back button in the bottom-left corner and the Hud on
 * top. Two parallel string tables feed the rows: headings go through titleFont and the rest
 * through textFont, both placed from the shared scrollOffset. A pointer press pauses the roll and
 * dragging moves it by hand, while keys reach the same handlers through the Hud cursor. After
 * release the fields are null, so update and paint must not run again.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;

import javax.microedition.lcdui.Graphics;

public final class CreditsScreen extends GameScene {

    public CreditsScreen() {
        scrollOffset = 0;
        scrollStep = 1;
        dragging = false;
        // Overrides the first assignment; starting at screenHeight puts row 0 just below the
        // visible area, so the roll enters from the bottom.
        scrollOffset = Game.screenHeight;
        id = GameConstants.SCREEN_CREDITS;
        backButton = new Bitmap("level select/reverse.png");
        background = new Bitmap("levelcomplete/backGround.png");
        backButtonPos = new Vector2();
        backButtonPos.x = (int) (0.01F * (float) Game.screenWidth);
        backButtonPos.y = (int) (0.85F * (float) Game.screenHeight);
        titleFont = new BitmapFont("Font/fonts");
        textFont = new BitmapFont("Font/fonts");
    }

    /**
     * Key code 101 goes back at once; codes 108 and 103 become a pointer press at the Hud cursor,
     * so keypad users can reach the back button.
     */
    public final void onKeyPressed(int k) {
        if (k == 101) {
            goBack();
        }
        Hud.keyPressed(k);
        if ((k == 108 || k == 103) && Hud.cursor != null) {
            onPointerPressed((int) Hud.cursor.x, (int) Hud.cursor.y);
        }
    }

    public final void onKeyReleased(int k) {
        Hud.keyReleased(k);
        if ((k == 108 || k == 103) && Hud.cursor != null) {
            onPointerReleased((int) Hud.cursor.x, (int) Hud.cursor.y);
        }
    }

    public final void onPointerPressed(int x, int y) {
        if (id == GameConstants.SCREEN_CREDITS) {
            // The hit area is the back button's height above the bottom edge and its width plus 8
            // pixels from x 0, where paint draws it; borders are exclusive.
            if (x > 0 && x < backButton.getWidth() + 8 && y > Game.screenHeight - backButton.getHeight() && y < Game.screenHeight) {
                ScreenManager.playClick();
                goBack();
            }
        }
        // Every press, even one that triggered goBack, records the start y and halts the automatic
        // roll until release.
        lastTouchY = y;
        dragging = true;
    }

    public final void onPointerReleased(int pointerX, int pointerY) {
        dragging = false;
    }

    public final void onPointerDragged(int x, int y) {
        // Half of each move is applied with integer division: dragging down 10 pixels adds 5, but
        // a 1-pixel move adds 0 and is lost because lastTouchY still advances.
        scrollOffset += (y - lastTouchY) / 2;
        lastTouchY = y;
    }

    private static void goBack() {
        Debug.print("executeBackButtonAction");
        ScreenManager.setScreen(GameConstants.SCREEN_MAIN_MENU);
    }

    public final void onBackKey() {
        goBack();
    }

    public final void release() {
        backButton = null;
        background = null;
        creditHeadings = null;
        creditNames = null;
        backButtonPos = null;
        textFont = null;
        titleFont = null;
    }

    public final void update() {
        if (!dragging) {
            scrollOffset -= scrollStep;
        }
        // Shifting left by one and then halving cancel out, so the limit is the total row count
        // times the title font height. With 10 heading rows, 8 name rows and a 12-pixel font, the
        // offset resets to screenHeight at -216, while paint spaces rows 1.5 font heights apart.
        if (scrollOffset <= -(((creditHeadings.length + creditNames.length) << 1) / 2 * titleFont.getHeight())) {
            scrollOffset = Game.screenHeight;
        }
        Hud.update();
    }

    public final void onCommand(int commandId) {
    }

    public final void paint(Graphics g) {
        Bitmap.drawBitmap(g, background, Game.screenWidth / 2 - background.getWidth() / 2, Game.screenHeight / 2 - background.getHeight() / 2);
        for (int k = 0; k < creditHeadings.length; k++) {
            if (creditHeadings == null) {
                return;
            }
            // With a 12-pixel font and scrollOffset 100, row 4 lands at 4*18+100 = 172 and its
            // text is drawn at 147 after the 25-pixel lift; x centres the upper-cased string.
            lineY = k * (titleFont.getHeight() * 3 / 2) + scrollOffset;
            titleFont.drawString(creditHeadings[k][0].toUpperCase(), g, Game.screenWidth / 2 - titleFont.stringWidth(creditHeadings[k][0].toUpperCase()) / 2, lineY - 25);
        }

        for (int k = 0; k < creditNames.length; k++) {
            if (creditNames == null) {
                return;
            }
            // Name row k uses the heading spacing and lands on the same y as heading row k, so
            // filled entries at one index in both tables draw over each other.
            int lineYCredits = k * (titleFont.getHeight() * 3 / 2) + scrollOffset;
            textFont.drawString(creditNames[k][0].toUpperCase(), g, Game.screenWidth / 2 - textFont.stringWidth(creditNames[k][0].toUpperCase()) / 2, lineYCredits - 25);
        }

        Bitmap.drawBitmap(g, backButton, 0, Game.screenHeight - backButton.getHeight());
        Hud.render(g);
    }
    private Bitmap backButton;
    private Bitmap background;
    private Vector2 backButtonPos;
    /**
     * Screen y of row 0 before the 25-pixel lift; it falls as the roll climbs.
     */
    private int scrollOffset;
    private BitmapFont textFont;
    private BitmapFont titleFont;
    /**
     * Heading column, one string per row at index 0; empty strings still take a row of vertical
     * space.
     */
    private String creditHeadings[][] = {
        {
            "Zombie Outbreak 3D"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Copyright 2016"
        }, {
            "Example Studio"
        }, {
            ""
        }, {
            ""
        }, {
            "Info and Support"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Privacy Policy"
        }, {
            ""
        }, {
            ""
        }, {
            "Disclaimer"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Credits"
        }, {
            ""
        }, {
            "Project Lead"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Programmer"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Artist"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Level Design"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Testing"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Quality Assurance"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Like us on Facebook"
        }, {
            "facebook.com/ExampleStudio"
        }, {
            ""
        }, {
            ""
        }, {
            "Thanks for playing!"
        }
    };
    private int lineY;
    /**
     * Name column, read like creditHeadings but drawn with textFont.
     */
    private String creditNames[][] = {
        {
            ""
        }, {
            ""
        }, {
            "Version 1.0.0"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "www.studio.example"
        }, {
            "support at studio.example"
        }, {
            ""
        }, {
            ""
        }, {
            "www.studio.example/privacy"
        }, {
            ""
        }, {
            ""
        }, {
            "This software is provided without "
        }, {
            " warranty of any kind. Developer"
        }, {
            "will not be liable to any damages"
        }, {
            "or loss relating to your use "
        }, {
            "of this software."
        }, {
            "Visit www.studio.example"
        }, {
            "for more details."
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Alex Carter"
        }, {
            "Jamie Lee"
        }, {
            ""
        }, {
            ""
        }, {
            "Sam Morgan"
        }, {
            "Taylor Reed"
        }, {
            ""
        }, {
            ""
        }, {
            "Jordan Blake"
        }, {
            " Casey Quinn"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Riley Brooks"
        }, {
            ""
        }, {
            ""
        }, {
            ""
        }, {
            "Alex Carter"
        }, {
            "Drew Parker"
        }, {
            ""
        }, {
            ""
        }, {
            "Jamie Lee"
        }, {
            "Alex Carter"
        }, {
            ""
        }
    };
    /**
     * Pixels climbed per update while not dragging.
     */
    private int scrollStep;
    private boolean dragging;
    /**
     * Pointer y of the last press or drag, used as the base for the next drag delta.
     */
    private int lastTouchY;
}
