/*
 * Shows one of a fixed set of gameplay tips, each a few lines long, beside a "TIP: " label. After
 * a set number of paint calls it swaps to another randomly picked tip. The timer counts paint
 * calls rather than time, so the swap rate follows the frame rate.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.renderedideas.platform.Debug;
import com.renderedideas.platform.Utility;

/**
 * Draws a randomly chosen tip, switching to another one periodically.
 */
public final class TextBox {

    private BitmapFont font;
    private int tipIndex;
    /**
     * Counts paint calls since the last tip switch.
     */
    private int tipTimer;
    private Vector2 position;
    private String[][] tips;

    public TextBox(BitmapFont font, int x, int y) {
        new Color(255, 255, 255, 255);
        new Color(255, 255, 0, 255);
        this.position = new Vector2();
        this.position.x = x;
        this.position.y = y;
        this.tips = new String[][]{
                {"To get future updates about this game," , "Like us on facebook ", "www.facebook.com/ExampleStudio"},
                {"Want to see more","games like this?","Press Google+1","on main menu","to support us."},
                {"You can buy ammo from pause menu."},
                {"Love this game?","please rate 5 stars to","help us make more."},
                {"Aim for the head to deal extra damage"},
                {"Visit www.studio.example ","for more games."},
                {"Shooting zombie in its leg", "causes less damage"},
                {"Warning sign indicates", "position of zombie"},
                {"Shield power can be used for defending","from zombie attack"},
                {"Hold down shoot button to fire faster."},
                {"Freeze power freezes zombies for few seconds"},
                {"Killing zombie will reward you with","         coins"},
                {"Number of stars earned depends on "," Your Accuracy"}
        };

        this.tipIndex = Utility.getRandom(tips.length);
        this.font = font;
    }

    public final void paint(Graphics g) {
        tipTimer++;
        // A new tip is picked on the 626th call, once the count passes 625. The random pick can
        // land on the current tip again.
        if (tipTimer > 25 * 25) {
            tipIndex = Utility.getRandom(tips.length);
            Debug.print("currentTipMessage "+tipIndex);
            tipTimer = 0;
        }

        // A null font still advances the timer but draws nothing.
        if (font != null) {
            String arg = "TIP: ";
            this.font.drawString(arg, g, (int) this.position.x, (int) this.position.y);
            // Tip lines start where the label ends.
            int stringWidth = (int) (position.x + this.font.stringWidth(arg));
            for (int i = 0; i < tips[tipIndex].length; i++) {
                String str = tips[tipIndex][i].toUpperCase();
                // Lines are spaced 2.25 font heights apart. With an 8-pixel font, h1 is 18 and the
                // lines land at y, y + 18 and y + 36. A one-line tip is nudged down by a quarter
                // font height, which is 2 pixels here.
                int h1 = (int) (this.font.getHeight() * 2.25f);
                int h2 = (int) position.y + h1 * i;
                if (tips[tipIndex].length == 1) {
                    h2 += this.font.getHeight() / 4;
                }
                this.font.drawString(str, g, stringWidth, h2);
            }
        }
    }
}
