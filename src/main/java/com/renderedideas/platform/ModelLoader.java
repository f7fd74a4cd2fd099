package com.renderedideas.platform;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads an animation's frames from one PNG strip, path.png: the frames side by side, each as wide as the strip is high.
 */
public final class ModelLoader {

    public static Frame[] loadModel(String path) {
        Bitmap strip = new Bitmap(path + ".png");
        int size = strip.getHeight();
        Frame[] frames = new Frame[strip.getWidth() / size];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new Frame(new Bitmap(Image.createImage(strip.image, i * size, 0, size, size, Sprite.TRANS_NONE)));
        }
        return frames;
    }

    public static Frame[] loadEffect(String path) {
        return loadModel(path);
    }
}
