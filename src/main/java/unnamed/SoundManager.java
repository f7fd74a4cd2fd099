/*
 * Keeps sounds in one static SoundTable keyed by event objects and plays, pauses or queries them
 * by key. load creates the table on first use, and playEvent, pause and isPlaying all return early
 * while the table is null, so nothing plays before the first load. When Game.platformReady is set,
 * playEvent swaps a group of five clips in and out of the table on demand before playing. Those
 * clips are loaded lazily and released when another member of the group is requested.
 */
package unnamed;

import com.renderedideas.platform.Platform;
import com.renderedideas.platform.Sound;
import com.renderedideas.platform.SoundTable;

public class SoundManager {
    public int remainingMs;
    public long lastUpdate;
    public static SoundTable cache;

    /**
     * A key already in the table is left as it is, so loading the same key twice keeps the first
     * sound.
     */
    public static void load(Object key, int volume, String path, int loops) {
        if (cache == null) {
            cache = new SoundTable();
        } else {
            if (cache.contains(key)) {
                return;
            }
        }
        cache.put(key, new Sound(100, path, 1));
    }

    /**
     * Removes the entry through the table's entries and disposes the sound; a missing table or key
     * is ignored.
     */
    private static void release(Object key) {
        if (cache == null) {
            return;
        }
        Sound sound = (Sound) cache.entries.remove(key);
        if (sound != null) {
            sound.dispose();
        }
    }

    public static void playEvent(Object key) {
        // Does nothing when sound is unsupported, switched off in the menu, or nothing has been
        // loaded yet.
        if (!Platform.isSoundSupported()) {
            return;
        }
        if (!MainMenu.soundEnabled) {
            return;
        }
        if (cache == null) {
            return;
        }
        Object event = key;
        // Without platformReady no swapping happens and only sounds already in the table can play.
        if (Game.platformReady) {
            // only one of these sounds is kept loaded at a time
            try {
                // Events are compared by reference, so callers must pass the same GameConstants
                // objects.
                if ((event == GameConstants.VICTORY) ||
                        (event == GameConstants.DEFEAT) ||
                        (event == GameConstants.ZOMBIE_ATTACK) ||
                        (event == GameConstants.ZOMBIE_DEAD)) {
                    // When the requested clip is missing, all five group clips, PISTOL_FIRE
                    // included, are released first, and then only the requested one is loaded.
                    if (!cache.contains(event)) {
                        release(GameConstants.VICTORY);
                        release(GameConstants.DEFEAT);
                        release(GameConstants.ZOMBIE_ATTACK);
                        release(GameConstants.ZOMBIE_DEAD);
                        release(GameConstants.PISTOL_FIRE);
                        if (event == GameConstants.VICTORY) {
                            load(GameConstants.VICTORY, 100, "audio/levelSounds/game_win [1].wav", 1);
                        } else if (event == GameConstants.DEFEAT) {
                            load(GameConstants.DEFEAT, 100, "audio/levelSounds/defeatSound.wav", 1);
                        } else if (event == GameConstants.ZOMBIE_ATTACK) {
                            load(GameConstants.ZOMBIE_ATTACK, 100, "audio/zombie_attack_2.wav", 1);
                        } else if (event == GameConstants.ZOMBIE_DEAD) {
                            load(GameConstants.ZOMBIE_DEAD, 100, "audio/hurt/zombie_dead.wav", 1);
                        }
                    }
                } else {
                    // A missing PISTOL_FIRE releases the other four before it loads; any key
                    // outside the group skips the swapping.
                    if ((event == GameConstants.PISTOL_FIRE) && (!cache.contains(event))) {
                        release(GameConstants.VICTORY);
                        release(GameConstants.DEFEAT);
                        release(GameConstants.ZOMBIE_ATTACK);
                        release(GameConstants.ZOMBIE_DEAD);
                        load(GameConstants.PISTOL_FIRE, 100, "audio/fire/machinegun_onebullet.wav", 1);
                    }
                }
            } catch (Throwable t) {
            }
        }
        // Errors while swapping are swallowed, so playback still uses whatever the table holds; a
        // key with no entry plays nothing.
        Sound sound = (Sound) cache.get(key);
        if (sound != null) {
            sound.play();
        }
    }

    public static void pause(Object key) {
        if (cache == null) {
            return;
        }
        Sound sound = (Sound) cache.get(key);
        if (sound != null) {
            sound.pause();
        }
    }

    /**
     * Reports false both when no table exists and when the key has no sound.
     */
    public static boolean isPlaying(Object key) {
        if (cache == null) {
            return false;
        }
        Sound sound = (Sound) cache.get(key);
        if (sound != null) {
            return sound.isPlaying();
        }

        return false;
    }
}
