/*
 * Represents one tile on the level select screen: a level number, a lock state and up to three
 * earned stars, drawn at a position that the screen scrolls horizontally. The images are static
 * and shared by every tile, and the constructor and layoutStars read their sizes, so loadImages
 * must run before the first tile is built. The large font is loaded lazily by the first
 * constructor and reused after that. moveBy shifts the tile and everything laid out from it, while
 * updateLayout recomputes horizontal positions from position.x.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.renderedideas.platform.Bitmap;

final class LevelSelectItem {
    public static Bitmap lockedIcon;
    public static Bitmap levelSelectIcon;
    private static Bitmap startIcon;
    private static BitmapFont largeFont;
    private static Bitmap levelIcon;
    public Vector2 labelPosition;
    public Vector2 position;
    public Vector2[] starPositions;
    /**
     * Number of filled stars to draw, from 0 to 3. It stays 0 for locked tiles and for progress
     * codes 4 and 5.
     */
    private byte starCount;
    public byte levelId;
    public boolean isLocked;
    public String levelText;
    /**
     * Star row offsets in unscaled units, converted through Scaling when the stars are laid out.
     */
    private float starOffsetX = 4.9F;
    private float starSpacing = 0.5F;
    private float starOffsetY = 15.5F;

    public LevelSelectItem(Vector2 position, byte levelID, byte stars) {
        this.levelId = levelID;
        this.position = position;
        this.levelText = levelID + "";
        // The font is shared across tiles; after unloadImages sets it to null, the next
        // constructor loads it again. A failed load only prints the trace and leaves the font
        // null.
        if (largeFont == null) {
            try {
                largeFont = new BitmapFont("Font/fontsLarge");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Progress code 0 means locked, codes 1 to 3 mean unlocked with that many stars, and codes
        // 4 and 5 mean unlocked with no stars. Any other code keeps the field defaults, which is
        // unlocked with zero stars.
        switch (stars) {
            case 0:
                this.isLocked = true;
                break;
            case 1:
                this.isLocked = false;
                this.starCount = stars;
                break;
            case 2:
                this.isLocked = false;
                this.starCount = stars;
                break;
            case 3:
                this.isLocked = false;
                this.starCount = stars;
                break;
            case 4:
                this.isLocked = false;
                this.starCount = 0;
                break;
            case 5:
                this.isLocked = false;
                this.starCount = 0;
                break;
            default:
                break;
        }
        // Level 1 is playable whatever its stored code, so the first tile never shows a lock.
        if (this.levelId == 1) {
            this.isLocked = false;
        }
        layoutStars();
        // Centres the number on the icon. For example, take a 100 by 80 icon, a text 20 wide, a
        // font 10 high and the tile at (50, 200). Then x becomes 50 + 50 - 10 = 90 and y becomes
        // 200 - 17.5 + 40 - 10 = 212.5.
        labelPosition = new Vector2(this.position.x, this.position.y - (levelSelectIcon.getWidth() * 0.175F));
        labelPosition.x += (float) (levelSelectIcon.getWidth() / 2 - largeFont.stringWidth(levelText) / 2);
        labelPosition.y += (float) (levelSelectIcon.getHeight() / 2 - largeFont.getHeight());
    }

    /**
     * Scrolls the tile by x pixels. The label and all three stars move with it, so they stay
     * aligned without a new layout.
     */
    public final void moveBy(float x) {
        position.x += x;
        labelPosition.x += x;
        for (int i = 0; i < 3; i++) {
            starPositions[i].x += x;
        }

    }

    /**
     * Places three star slots in a row. Slot i sits at startX + i * (star width + spacing), cut to
     * a whole pixel, and all slots share one y.
     */
    private void layoutStars() {
        starPositions = new Vector2[3];
        float startX = position.x + Scaling.scaleX(starOffsetX);
        int spacing = Scaling.scaleX(starSpacing);
        float y = position.y + Scaling.scaleY(starOffsetY);
        for (int i = 0; i < 3; i++) {
            starPositions[i] = new Vector2();
            starPositions[i].x = (int) (startX + (i * (startIcon.getWidth() + spacing)));
            starPositions[i].y = (int) (y);
        }
    }

    public final void paint(Graphics g) {
        // Skips tiles that lie wholly left of the screen or start past its right edge, so
        // scrolled-off tiles draw nothing.
        if (position.x + levelSelectIcon.getWidth() < 0 || position.x > Game.screenWidth) {
            return;
        }

        if (isLocked) {
            Bitmap.drawBitmap(g, lockedIcon, (int) position.x, (int) position.y);
        } else {
            Bitmap.drawBitmap(g, levelSelectIcon, (int) position.x, (int) position.y);
            largeFont.drawString(levelText, g, (int) labelPosition.x, (int) labelPosition.y);
            if (!isLocked) {
                // Filled stars come first and empty slots fill the rest. With two stars, slots 0
                // and 1 are drawn filled and slot 2 empty.
                for (int i = 0; i < starCount; i++) {
                    Bitmap.drawBitmap(g, startIcon, (int) starPositions[i].x, (int) starPositions[i].y);
                }
                for (int i = starCount; i < 3; i++) {
                    Bitmap.drawBitmap(g, levelIcon, (int) starPositions[i].x, (int) starPositions[i].y);
                }
            }
        }
    }

    /**
     * Recomputes only the x values from position.x and keeps the y values set by the constructor,
     * so this follows horizontal moves only.
     */
    public final void updateLayout() {
        labelPosition.x = this.position.x + levelSelectIcon.getWidth() / 2 - largeFont.stringWidth(levelText) / 2;
        float startX = this.position.x + Scaling.scaleX(starOffsetX);
        int spacing = Scaling.scaleX(starSpacing);
        for (int i = 0; i < 3; i++) {
            starPositions[i].x = (int) (startX + (i * (startIcon.getWidth() + spacing)));
        }
    }

    public final String toString() {
        StringBuffer str = new StringBuffer();
        str.append("levelID: ");
        str.append(levelId);
        str.append(", Position: ");
        str.append(position.toString());
        str.append(", isLocked: ");
        str.append(isLocked);
        return str.toString();
    }

    public static void loadImages() {
        startIcon = new Bitmap("level select/start.png");
        lockedIcon = new Bitmap("level select/locked_level.png");
        levelSelectIcon = new Bitmap("level select/level_select.png");
        levelIcon = new Bitmap("level select/level.png");
    }

    /**
     * Also clears the shared font, so tiles built afterwards reload it. loadImages must run again
     * before any tile is built or painted.
     */
    public static void unloadImages() {
        lockedIcon = null;
        levelSelectIcon = null;
        startIcon = null;
        levelIcon = null;
        largeFont = null;
    }
}
