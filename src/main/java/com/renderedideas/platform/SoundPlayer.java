package com.renderedideas.platform;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Creates and prefetches MMAPI players for the game's WAV resources.
 */
public final class SoundPlayer {

    // A prefetched player for the resource at path, or null where the device cannot play it.
    public static Player load(String path) {
        InputStream in = SoundPlayer.class.getResourceAsStream(path);
        if (in == null) {
            throw new RuntimeException("Missing sound: " + path);
        }
        try {
            Player player = Manager.createPlayer(in, "audio/x-wav");
            player.prefetch();
            return player;
        } catch (Exception e) {
            // MediaException, or what a device without audio throws
            Debug.print("No sound for " + path + ": " + e);
        }
        return null;
    }
}
