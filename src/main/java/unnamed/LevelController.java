/*
 * Runs one level of the shooting game. The constructor resets the shared counters, loads the waves
 * from LevelStore and picks three spawn triangles for the level's background. update runs once per
 * frame: it releases the next wave when the field is clear, switches to the level-complete or
 * game-over screen, updates all objects, tests static objects for collisions and ages queued
 * messages. render draws static objects and then spawned ones. handleTap turns a tap into head,
 * body or leg damage on the first live zombie hit. Most of the state is static, so other classes
 * read it directly.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;

public final class LevelController {
    /**
     * Objects that stay for the whole level, the cursor and the clock added in the constructor;
     * only these take part in the collision pass in update.
     */
    private static com.renderedideas.platform.DynamicArray staticObjects;
    /**
     * Zombies of the current wave; a new wave is released only while this list is empty.
     */
    public static com.renderedideas.platform.DynamicArray spawnedObjects;
    private static MessageQueue messageQueue;
    private static boolean updatingObjects = false;
    public static boolean levelCompleted = false;
    public static boolean defeated = false;
    public static Wanderer cursor;
    private static GameClock gun;
    private FreezeState currentZombie;
    private Wave[] waves;
    private Triangle[] spawnPoints;
    private int waveIndex;
    private long elapsedTime = 0;
    public static float score;
    public static float baseHealth;
    public static int kills;
    public static int headShots;
    public static int hits;
    public static int totalReward;
    private static int zombieType;
    private boolean isLandscape = true;
    private float scale;
    private static int defeatDelayMs = 2000;
    public static long defeatTime;
    /**
     * The last three spawn indexes picked, newest first; -1 means none yet.
     */
    private int lastSpawn = -1;
    private int prevSpawn = -1;
    private int prevPrevSpawn = -1;
    private long lastSpawnTime = System.currentTimeMillis();
    public static boolean spawnPaused = false;
    /**
     * True means the defeat sound still has to be played; it is cleared after the sound plays
     * once, so the sound is not restarted on every frame.
     */
    private boolean defeatSoundPlayed = true;
    /**
     * spawnOrder is a pool of unused spawn indexes 0 to 2. A drawn slot is set to -1, and the pool
     * is refilled from defaultOrder once all three slots are -1.
     */
    private int[] defaultOrder = new int[] {0,1,2};
    private int[] spawnOrder = new int[] {0,1,2};

    public LevelController() {
        baseHealth = 100;
        score = 0;
        kills = 0;
        headShots = 0;
        waveIndex = 0;
        elapsedTime = 0;

        totalReward = 0;
        isLandscape = true;
        // Multiplies the spawn coordinates below; for example 240 * 0.8 = 192 and 290 * 0.8 = 232.
        scale = 0.8f;

        Debug.print("isLandscape = " + isLandscape);
        staticObjects = new com.renderedideas.platform.DynamicArray();
        messageQueue = new MessageQueue();
        spawnedObjects = new com.renderedideas.platform.DynamicArray();
        cursor = new Wanderer();
        gun = new GameClock();
        staticObjects.add(cursor);
        staticObjects.add(gun);

        // The level must be loaded before parseWaves. zombiesLeft starts as the sum of every
        // wave's count; for example, waves of 4, 6 and 8 give 18.
        LevelStore.loadLevel();
        waves = LevelStore.parseWaves();
        int totalZombies = 0;
        for (int i = 0; i < waves.length; i++) {
            totalZombies += waves[i].count;
        }
        GameScreen.zombiesLeft = totalZombies;
        zombieType = Assets.zombieType;
        Utility.getRandom(2);

        if (isLandscape) {
            // currentLevel is 1-based, hence the -1. Background ids 1 to 5 each get three spawn
            // triangles at indexes 0, 1 and 2; any other id leaves spawnPoints null.
            if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 1) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(240 * scale, 290 * scale), new Vector2(0.95f, 0.95f), new Vector2(0.2f * scale, 0.4f * scale), 0.088f * scale, 0.25f),
                        new Triangle(new Vector2(400 * scale, 275 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f * scale, 0.6f * scale), 0.100f * scale, 0.18f),
                        new Triangle(new Vector2(575 * scale, 300 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.5f * scale, 1.0f * scale), 0.180f * scale, 0.2f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 4) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(165 * scale, 215 * scale), new Vector2(1.80f, 1.80f), new Vector2(0.2f * scale, 0.4f * scale),  0.042f * scale, 0.455f),
                        new Triangle(new Vector2(430 * scale, 185 * scale), new Vector2(1.30f, 1.30f), new Vector2(0.3f * scale, 0.6f * scale), 0.049f * scale, 0.35f),
                        new Triangle(new Vector2(720 * scale, 210 * scale), new Vector2(1.50f, 1.50f), new Vector2(0.2f * scale, 0.4f * scale), 0.056f * scale, 0.315f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 5) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(220 * scale, 230 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.2f * scale, 0.4f * scale), 0.042f * scale, 0.42f),
                        new Triangle(new Vector2(400 * scale, 220 * scale), new Vector2(1.3f, 1.3f), new Vector2(0.3f * scale, 0.6f * scale), 0.056f * scale, 0.315f),
                        new Triangle(new Vector2(550 * scale, 230 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.2f * scale, 0.4f * scale), 0.056f * scale, 0.42f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 2) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(155 * scale, 355 * scale), new Vector2(0.55f, 0.55f), new Vector2(0.2f * scale, 0.4f * scale), 0.250f * scale, 0.04f),
                        new Triangle(new Vector2(500 * scale, 350 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f * scale, 0.6f * scale), 0.130f * scale, 0.025f),
                        new Triangle(new Vector2(660 * scale, 350 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.3f * scale, 0.6f * scale), 0.180f * scale, 0.03f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 3) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(50 * scale, 310 * scale), new Vector2(1.0f, 1.0f), new Vector2(0.2f * scale, 0.4f * scale), 0.100f * scale, 0.3f),
                        new Triangle(new Vector2(450 * scale, 320 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f * scale, 0.6f * scale), 0.180f * scale, 0.12f),
                        new Triangle(new Vector2(570 * scale, 330 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.3f * scale, 0.6f * scale), 0.250f * scale, 0.12f)
                };
            }
        }
        else {
            if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 1) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(270 * scale, 380 * scale), new Vector2(0.95f, 0.95f), new Vector2(0.2f, 0.4f), 0.18f, 0.25f),
                        new Triangle(new Vector2(80 * scale, 390 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f, 0.6f), 0.18f, 0.18f),
                        new Triangle(new Vector2(400 * scale, 400 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.5f, 1.0f), 0.22f, 0.2f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 4) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(64 * scale, 270 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.2f, 0.4f), 0.040f, 0.325f),
                        new Triangle(new Vector2(186 * scale, 270 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.3f, 0.6f), 0.035f, 0.3f),
                        new Triangle(new Vector2(435 * scale, 270 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.2f, 0.4f), 0.035f, 0.225f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 5) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(20 * scale, 335 * scale), new Vector2(3.0f, 3.0f), new Vector2(0.2f, 0.4f), 0.03f, 0.3f),
                        new Triangle(new Vector2(250 * scale, 300 * scale), new Vector2(2.0f, 2.0f), new Vector2(0.3f, 0.6f), 0.035f, 0.225f),
                        new Triangle(new Vector2(435 * scale, 335 * scale), new Vector2(3.0f, 3.0f), new Vector2(0.2f, 0.4f), 0.04f, 0.3f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 2) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(440 * scale, 430 * scale), new Vector2(0.85f, 0.85f), new Vector2(0.2f, 0.4f), 0.100f, 0.02f),
                        new Triangle(new Vector2(200 * scale, 430 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f, 0.6f), 0.160f, 0.025f),
                        new Triangle(new Vector2(60 * scale, 430 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.3f, 0.6f), 0.210f, 0.04f)
                };
            }
            else if (LevelStore.levelBackgrounds[LevelStore.currentLevel - 1] == 3) {
                spawnPoints = new Triangle[] {
                        new Triangle(new Vector2(430 * scale, 430 * scale), new Vector2(1.0f, 1.0f), new Vector2(0.2f, 0.4f), 0.110f, 0.025f),
                        new Triangle(new Vector2(350 * scale, 430 * scale), new Vector2(0.6f, 0.6f), new Vector2(0.3f, 0.6f), 0.200f, 0.032f),
                        new Triangle(new Vector2(130 * scale, 435 * scale), new Vector2(0.65f, 0.65f), new Vector2(0.3f, 0.6f), 0.290f, 0.035f)
                };
            }
        }

        System.currentTimeMillis();
    }

    public final void update() {
        // Game time advances a fixed 33 ms per call whatever the real frame time, so wave start
        // times are in effect counted in calls.
        elapsedTime += 33;

        // A wave starts only when all four hold: whole elapsed seconds have reached its startTime,
        // the game is not over, every zombie of the previous wave is gone, and any spawn pause has
        // lasted over 400 ms. For example, startTime 5 is first met on call 152, since 151 * 33 =
        // 4983 and 152 * 33 = 5016.
        if (waveIndex < waves.length && (elapsedTime / 1000) >= waves[waveIndex].startTime 
        		&& GameScreen.state != GameConstants.STATE_GAME_OVER && spawnedObjects.size() <= 0 && (!spawnPaused || System.currentTimeMillis() - lastSpawnTime > 400)) {
            int waveSize = waves[waveIndex].count;
			for (int i = 0; i < waveSize; i++) {
				int chosenSpawn;

				// Draw from the shuffled spawn order (refilled once exhausted), avoiding the last two picks
				do {
					// A pick rejected by the loop condition is still taken out of the pool, so the
					// only allowed index may need a refill before it can come up.
					chosenSpawn = -1;
					int rnd = Utility.getRandom(spawnOrder.length);
					if (spawnOrder[0] + spawnOrder[1] + spawnOrder[2] <= -3) {
						spawnOrder[0] = defaultOrder[0];
						spawnOrder[1] = defaultOrder[1];
						spawnOrder[2] = defaultOrder[2];
					}
					// Re-rolls until it lands on a slot not yet used; the refill above ensures at
					// least one such slot exists.
					while (chosenSpawn < 0) {
						if (spawnOrder[rnd] >= 0) {
							chosenSpawn = spawnOrder[rnd];
							spawnOrder[rnd] = -1;
						}
						else {
							rnd = Utility.getRandom(spawnOrder.length);
						}
					}
				} while (lastSpawn == chosenSpawn || prevSpawn == chosenSpawn);

				// Picking the same point as three picks back starts a pause. While paused, the
				// gate above lets no new wave start until more than 400 ms have passed since
				// lastSpawnTime.
				if (chosenSpawn == prevPrevSpawn && !spawnPaused) {
                    spawnPaused = true;
					long now = System.currentTimeMillis();
                    lastSpawnTime = now;
				}

				if (System.currentTimeMillis() - lastSpawnTime > 400) {
				    spawnPaused = false;
				}
				
				// Shifts the history, so the next pick avoids this point and the one before it.
				prevPrevSpawn = prevSpawn;
				prevSpawn = lastSpawn;
				lastSpawn = chosenSpawn;
				
				Triangle spawnPoint = spawnPoints[chosenSpawn];
				// zombieType is copied from Assets when the level is built; a value outside 1 to 3
				// adds no zombie for this slot.
				switch (zombieType) {
				case 1:
					spawnedObjects.add(new FreezeState(spawnPoint));
					break;
				case 2:
					spawnedObjects.add(new HeroJumper(spawnPoint));
					break;
				case 3:
					spawnedObjects.add(new HeroRunner(spawnPoint));
					break;
				}
			}
            // The wave index advances only after all of the wave's zombies are added, so from the
            // next call the gate tests the next wave's startTime.
            waveIndex++;
            GameScreen.restarted = false;
        }
        else if (spawnedObjects.size() == 0 && waveIndex == waves.length) {
            // This branch is reached when the last wave has been released and cleared. Every
            // cached sound is paused before the level-complete images replace the game images.
            if (SoundManager.cache != null) {
                Object[] soundObjects = SoundManager.cache.getValues();
                for (int i = 0; i < soundObjects.length; i++) {
                    ((com.renderedideas.platform.Sound) soundObjects[i]).pause();
                }
            }
            Debug.print("MissionCompleted");
            levelCompleted = true;
            Assets.releaseAssets();
            GameScreen.instance.releaseImages();
            Assets.nextLevelButton = new Bitmap("levelcomplete/next.png");
            Assets.restartButton = new Bitmap("levelcomplete/restart.png");
            Assets.quitButton = new Bitmap("levelcomplete/quit.png");
            Assets.levelCompleteTitle = new Bitmap("levelcomplete/level-complete.png");
            Assets.levelBackground = new Bitmap("levelcomplete/backGround.png");
            Assets.levelCompleteHeader = new Bitmap("levelcomplete/starBG.png");
            Assets.starOff = new Bitmap("levelcomplete/blckStar.png");
            Assets.starOn = new Bitmap("levelcomplete/whiteStar.png");

            GameScreen.instance.initLevelCompleteLayout();

            // The reward is computed first and then added to the stored money; coins is then read
            // back from storage as an integer.
            GameScreen.computeReward();
            ResourceStore.addMoney(totalReward);
            ResourceStore.setBullets(GameScreen.ammo);
            GameScreen.coins = Integer.parseInt(ResourceStore.getMoney());

            // Resetting waveIndex makes this branch stop matching on later calls, since waveIndex
            // no longer equals waves.length unless the level has no waves.
            waveIndex = 0;

            if (MainMenu.soundEnabled) {
                if (!SoundManager.isPlaying(GameConstants.VICTORY))
                    SoundManager.playEvent(GameConstants.VICTORY);
            }
            GameScreen.state = GameConstants.STATE_LEVEL_COMPLETE;
            GameScreen.stateChangeTime = System.currentTimeMillis();
        }

        // Defeat is checked on every call, after the wave logic; restarted suppresses it.
        if (baseHealth <= 0 && !GameScreen.restarted) {
        	defeated = true;
        	if (MainMenu.soundEnabled && defeatSoundPlayed) {
                Debug.print("Defeat Sound");
                SoundManager.playEvent(GameConstants.DEFEAT);
                defeatSoundPlayed = false;
            }

        	// The switch to the game-over screen waits until more than defeatDelayMs (2000 ms)
        	// have passed since defeatTime; until then only the sound plays.
        	if (System.currentTimeMillis() - defeatTime > defeatDelayMs) {
                GameScreen.state = GameConstants.STATE_GAME_OVER;
                Assets.releaseAssets();
                GameScreen.instance.releaseImages();
                Assets.restartButton = new Bitmap("levelcomplete/restart.png");
                Assets.quitButton = new Bitmap("levelcomplete/quit.png");
                Assets.gameOverTitle = new Bitmap("gameover/gameover.png");
                Assets.levelBackground = new Bitmap("levelcomplete/backGround.png");

                GameScreen.instance.initGameOverLayout();

                // Before moving on, this clears the shield, banks the reward earned so far and
                // stores the remaining ammo; spawnedObjects is emptied so no zombie carries over.
                ResourceStore.clearShield();
                ResourceStore.addMoney(totalReward);
                ResourceStore.setBullets(GameScreen.ammo);

                waveIndex = 0;
                spawnedObjects.clear();

                GameScreen.clearDefeated();
                GameScreen.stateChangeTime = System.currentTimeMillis();
            }
        }

        for (int i = 0; i < staticObjects.size(); i++) {
            GameObject obj = (GameObject) staticObjects.get(i);
            updatingObjects = false;
            obj.update();
        }
        // Static objects update before spawned ones within the same frame.
        for (int i = 0; i < spawnedObjects.size(); i++) {
            GameObject spawned = (GameObject) spawnedObjects.get(i);
            spawned.update();
        }
        // Collision is an axis-aligned overlap test with strict comparisons, so boxes that only
        // share an edge do not collide. Each pair is visited in both orders, so each object gets
        // its own onCollision call. The inner scan stops once objA's box has been removed.
        for (int i = 0; i < staticObjects.size(); i++) {
            GameObject objA = (GameObject) staticObjects.get(i);
            if (objA.collisionBox != null) {
                for (int j = 0; j < staticObjects.size(); j++) {
                    GameObject objB = (GameObject) staticObjects.get(j);
                    if (objB.collisionBox != null) {
                        if (objA != objB) {
                            boolean overlapX = objA.collisionBox.right > objB.collisionBox.left && objA.collisionBox.left < objB.collisionBox.right;
                            boolean overlapY = objA.collisionBox.bottom > objB.collisionBox.top && objA.collisionBox.top < objB.collisionBox.bottom;
                            if (overlapX && overlapY) {
                                objA.onCollision();
                                if (objA.collisionBox == null)
                                    break;
                            }
                        }
                    }
                }
            }
        }
        MessageQueue mq = messageQueue;
        for (int i = 0; i < mq.queue.size(); i++) {
            SoundManager msg = (SoundManager) mq.queue.get(i);
            ((Vector2) null).x += ((Vector2) null).x;
            ((Vector2) null).y += ((Vector2) null).y;
            // Each message counts down remainingMs by the wall-clock time since its last update;
            // once that reaches zero or below, the head of the queue is removed.
            long now = System.currentTimeMillis();
            msg.remainingMs = (int) (msg.remainingMs - (now - msg.lastUpdate));
            msg.lastUpdate = now;
            if (msg.remainingMs <= 0) {
                mq.queue.remove(0);
                if (mq.queue.size() > 0) {
                    mq.queue.get(0);
                }
            }
        }
    }

    /**
     * Moves every zombie by the opposite of the scroll delta, in both world position and screen
     * coordinates; every entry must be a FreezeState or the cast fails.
     */
    public static void scrollSpawned(float dx, float dy) {
        for (int i = 0; i < spawnedObjects.size(); i++) {
            FreezeState z = (FreezeState) spawnedObjects.get(i);
            z.position.x -= dx;
            z.position.y -= dy;
            z.screenX -= dx;
            z.screenY -= dy;
        }
    }

    /**
     * Draws in list order with static objects first, so later objects are painted over earlier
     * ones. A queued message is not drawn; only a debug warning is printed while one is queued.
     */
    public static void render(Graphics g) {
        for (int i = 0; i < staticObjects.size(); i++) {
            GameObject obj = (GameObject) staticObjects.get(i);
            obj.render(g);
        }
        for (int i = 0; i < spawnedObjects.size(); i++) {
            GameObject obj = (GameObject) spawnedObjects.get(i);
            obj.render(g);
        }
        MessageQueue mq = messageQueue;
        if (0 < mq.queue.size()) {
            mq.queue.get(0);
            Debug.print("Warning!!! MessageFont is not set in MessageQueue.java");
        }
    }

    /**
     * Empties both lists, clears the gun's frames and drops the cursor reference.
     */
    public static void release() {
        staticObjects.clear();
        spawnedObjects.clear();
        gun.clearFrames();
        cursor = null;
    }

    /**
     * For each cursor object, tests live zombies in list order and damages only the first one hit;
     * zombies with health at zero or below are skipped.
     */
    public final void handleTap(int x, int y) {
        int i = 0;
        while (i < staticObjects.size()) {
            GameObject obj = (GameObject) staticObjects.get(i);
            if (obj.type == GameConstants.CURSOR_ID) {
                int j = 0;
                while (j < spawnedObjects.size()) {
                    currentZombie = (FreezeState) spawnedObjects.get(j);
                    if (!(currentZombie.health <= 0)) {
                        // zoneHeight is 20% of the span from the box top down to position.y, which
                        // is the line between body and legs. Example: top 100 and position.y 200
                        // give 20, so the head zone runs from y 100 to 130 and is inset 20 px on
                        // each side.
                        int zoneHeight = (int) ((int) (currentZombie.position.y - currentZombie.bounds.top) * 0.2);
                        int headBottom = (int) (currentZombie.bounds.top + zoneHeight + 10);
                        int headTop = (int) currentZombie.bounds.top;
                        int headRight = (int) (currentZombie.bounds.right - zoneHeight);
                        int headLeft = (int) (currentZombie.bounds.left + zoneHeight);
                        // The head test comes first, so a tap inside the head zone never counts as
                        // a body shot; head damage is multiplied by activeCritical.
                        if (y >= headTop && y <= headBottom && x >= headLeft && x <= headRight) {
                            currentZombie.headShot = true;
                            currentZombie.applyDamage(GameScreen.activeDamage * GameScreen.activeCritical);
                            syncCursorPosition();
                            currentZombie.handleHit();
                            break;
                        }
                        else if (y < currentZombie.position.y) {
                            // Body zone runs from the box top down to position.y across the full
                            // width and deals full damage; bodyShot is set only when this hit
                            // kills.
                            if (y >= currentZombie.bounds.top) {
                                if (x >= currentZombie.bounds.left && x <= currentZombie.bounds.right) {
                                    currentZombie.applyDamage(GameScreen.activeDamage);
                                    if (currentZombie.health <= 0) {
                                        Debug.print("Zombie Die");
                                        currentZombie.bodyShot = true;
                                    }
                                    syncCursorPosition();
                                    currentZombie.handleHit();
                                    break;
                                }
                            }
                        }
                        else if (y <= currentZombie.bounds.bottom) {
                            // Leg zone runs from position.y to the box bottom and deals 75%
                            // damage, so 40 becomes 30; legShot is set only when this hit kills.
                            if (x >= currentZombie.bounds.left && x <= currentZombie.bounds.right) {
                                currentZombie.applyDamage(GameScreen.activeDamage * 0.75f);
                                if (currentZombie.health <= 0) {
                                    currentZombie.legShot = true;
                                }
                                syncCursorPosition();
                                currentZombie.handleHit();
                                break;
                            }
                        }
                    }
                    j++;
                }
            }
            i++;
        }
    }

    /**
     * The hit zombie takes the cursor's current position as its screen position before handleHit
     * runs.
     */
    private void syncCursorPosition() {
        currentZombie.screenX = (int) cursor.position.x;
        currentZombie.screenY = (int) cursor.position.y;
    }

}
