/*
 * Reports sound as supported when the MMAPI Manager class can be loaded on the device.
 */
package com.renderedideas.platform;

/**
 * What the device offers.
 */
public final class Platform {

    public static boolean isSoundSupported() {
        try {
            Class.forName("javax.microedition.media.Manager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
