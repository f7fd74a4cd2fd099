/*
 * Opens a URL by handing it to the MIDlet's platformRequest; if the device has no handler, the
 * failure is only printed.
 */
package com.renderedideas.platform;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Hands URLs to the device.
 */
public final class PlatformService {

    public static void openUrl(String url) {
        try {
            GameMIDlet.instance.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            Debug.print("Cannot open " + url);
        }
    }
}
