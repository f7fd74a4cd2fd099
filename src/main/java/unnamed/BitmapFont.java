package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's text. There is no font art: it draws with the device's font, large for the large fonts.
 */
public final class BitmapFont {
    private Font font;

    public BitmapFont(String path) {
        int size = path.endsWith("Large") ? Font.SIZE_LARGE : Font.SIZE_SMALL;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, size);
    }

    public final void drawString(String s, Graphics g, int x, int y) {
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public final int getHeight() {
        return font.getHeight();
    }
}
