/*
 * Wraps a player from SoundPlayer with its loop count and volume set. If no player could be made,
 * play, pause and dispose do nothing and isPlaying is false.
 */
package com.renderedideas.platform;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A sound resource played through MMAPI. Where the device cannot play it, it stays silent.
 */
public final class Sound {
    private Player player;

    public Sound(int volume, String path, int loops) {
        // A missing resource throws from SoundPlayer.load; a device that cannot play it gives
        // null, which leaves this sound silent.
        player = SoundPlayer.load("/" + path);
        if (player != null) {
            player.setLoopCount(loops);
            // Volume is set only when the player offers a volume control; VolumeControl levels run
            // from 0 to 100.
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(volume);
            }
        }
    }

    public final void play() {
        if (player == null) {
            return;
        }
        try {
            // Rewinding first makes each play start from the beginning rather than from where
            // pause stopped it.
            player.setMediaTime(0);
            player.start();
        } catch (MediaException e) {
            Debug.print("Sound not played: " + e);
        }
    }

    public final void pause() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (MediaException e) {
            Debug.print("Sound not stopped: " + e);
        }
    }

    public final boolean isPlaying() {
        return player != null && player.getState() == Player.STARTED;
    }

    public final void dispose() {
        if (player != null) {
            // Clearing the field makes later calls, including a second dispose, do nothing.
            player.close();
            player = null;
        }
    }
}
