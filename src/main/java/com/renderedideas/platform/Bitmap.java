/*
 * Wraps an LCDUI image, loaded from the resource root or given ready-made, and offers static
 * helpers that draw a Bitmap or Frame anchored at its top-left, draw it mirrored, or fill colored
 * rectangles. It also holds the quad arrays that Renderer turns into vertex data.
 */
package com.renderedideas.platform;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image loaded from the game's resources, and the drawing helpers.
 */
public final class Bitmap {
    // the unit quad on which Renderer draws a frame in 3D
    public static Model3D planeModel;
    /**
     * Four corners of a unit square in the z = 0 plane, three shorts each: (0,0), (1,0), (1,1),
     * (0,1); Renderer divides the length 12 by 3 to get 4 vertices.
     */
    public static short[] planeVertices = {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0};
    /**
     * One texture coordinate pair per corner, in the same order, so the whole image maps onto the
     * square.
     */
    public static short[] planeTexCoords = {0, 0, 1, 0, 1, 1, 0, 1};
    /**
     * Lists corners 0, 1, 2 and 0, 2, 3, the two triangles of the square.
     */
    public static int[] planeIndices = {0, 1, 2, 0, 2, 3};

    public Image image;

    public Bitmap(String path) {
        try {
            // The leading slash makes the path relative to the resource root; a missing or
            // unreadable image becomes an unchecked RuntimeException instead of an IOException.
            image = Image.createImage("/" + path);
        } catch (IOException e) {
            throw new RuntimeException("Missing image: " + path);
        }
    }

    public Bitmap(Image image) {
        this.image = image;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    public static void drawBitmap(Graphics g, Bitmap bitmap, int x, int y) {
        g.drawImage(bitmap.image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawBitmap(Graphics g, Frame frame, int x, int y) {
        drawBitmap(g, frame.image, x, y);
    }

    public static void drawBitmapMirrored(Graphics g, Bitmap bitmap, int x, int y, boolean mirrored) {
        // Draws the whole image as one region so the transform can apply; TRANS_MIRROR flips it
        // left to right, and the top-left anchor keeps (x, y) as the drawn box's corner.
        g.drawRegion(bitmap.image, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y,
                Graphics.TOP | Graphics.LEFT);
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height, int r, int gr, int b) {
        g.setColor(r, gr, b);
        g.fillRect(x, y, width, height);
    }

    public static void fillRectHex(Graphics g, int x, int y, int width, int height, String rgb) {
        // The string is read as base 16 with no prefix, so "FF8000" gives 0xFF8000; a "#" or any
        // other non-hex character throws NumberFormatException.
        g.setColor(Integer.parseInt(rgb, 16));
        g.fillRect(x, y, width, height);
    }
}
