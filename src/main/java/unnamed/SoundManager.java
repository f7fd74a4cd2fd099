package unnamed;

import com.renderedideas.platform.Platform;
import com.renderedideas.platform.Sound;
import com.renderedideas.platform.SoundTable;

public class SoundManager {
    public int refCount;
    public long timestamp;
    public static SoundTable cache;

    public static void play(Object key, int volume, String path, int loops) {
        if (cache == null) {
            cache = new SoundTable();
        } else {
            if (cache.contains(key)) {
                return;
            }
        }
        cache.put(key, new Sound(100, path, 1));
    }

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
        if (Game.platformReady) {
            // only one of these sounds is kept loaded at a time
            try {
                if ((event == GameConstants.ANIM_107) ||
                        (event == GameConstants.ANIM_108) ||
                        (event == GameConstants.ANIM_104) ||
                        (event == GameConstants.ANIM_103)) {
                    if (!cache.contains(event)) {
                        release(GameConstants.ANIM_107);
                        release(GameConstants.ANIM_108);
                        release(GameConstants.ANIM_104);
                        release(GameConstants.ANIM_103);
                        release(GameConstants.ANIM_100);
                        if (event == GameConstants.ANIM_107) {
                            play(GameConstants.ANIM_107, 100, "audio/levelSounds/game_win [1].wav", 1);
                        } else if (event == GameConstants.ANIM_108) {
                            play(GameConstants.ANIM_108, 100, "audio/levelSounds/defeatSound.wav", 1);
                        } else if (event == GameConstants.ANIM_104) {
                            play(GameConstants.ANIM_104, 100, "audio/zombie_attack_2.wav", 1);
                        } else if (event == GameConstants.ANIM_103) {
                            play(GameConstants.ANIM_103, 100, "audio/hurt/zombie_dead.wav", 1);
                        }
                    }
                } else {
                    if ((event == GameConstants.ANIM_100) && (!cache.contains(event))) {
                        release(GameConstants.ANIM_107);
                        release(GameConstants.ANIM_108);
                        release(GameConstants.ANIM_104);
                        release(GameConstants.ANIM_103);
                        play(GameConstants.ANIM_100, 100, "audio/fire/machinegun_onebullet.wav", 1);
                    }
                }
            } catch (Throwable t) {
            }
        }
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
