package com.renderedideas.platform;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.m3g.Appearance;

/**
 * A model drawn through Mobile 3D Graphics; the game has one, the plane on which Renderer draws frames
 * (its geometry is Bitmap's unit quad), with one appearance.
 */
public final class Model3D {
    public Appearance[] appearances;

    public Model3D(String path, Object mesh, Object texture, Object material, Object animation, Object transform, boolean transparent) {
        appearances = new Appearance[] {new Appearance()};
    }

    public static boolean isAvailable() {
        try {
            Class.forName("javax.microedition.m3g.Graphics3D");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // A UUID-formatted id derived from the seed.
    public static String makeUuid(String seed) {
        Random random = new Random(seed.hashCode());
        StringBuffer uuid = new StringBuffer();
        for (int i = 0; i < 32; i++) {
            if (i == 8 || i == 12 || i == 16 || i == 20) {
                uuid.append('-');
            }
            uuid.append(Integer.toHexString(random.nextInt(16)));
        }
        return uuid.toString();
    }

    public static void showError(String message) {
        Display.getDisplay(GameMIDlet.instance).setCurrent(new Alert("Error", message, null, AlertType.ERROR));
    }
}
