package com.renderedideas.platform;

/**
 * One frame of an animation: the image it draws and its size.
 */
public final class Frame {
    public Bitmap image;
    public int width;
    public int height;

    public Frame(Bitmap image) {
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
    }
}
