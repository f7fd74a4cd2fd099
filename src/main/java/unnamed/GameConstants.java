/*
 * Holds settings shared across the game, all as static members. These include object type ids
 * (ZOMBIE_ID is given to HeroJumper and HeroRunner, CURSOR_ID to Wanderer), parallel per-gun stat
 * tables, boxed keys passed to SoundManager, and screen and GameScreen state codes. The non-final
 * ids get their values in the static initializer when the class first loads, and they can still be
 * reassigned at run time.
 */
package unnamed;

public final class GameConstants {
	public static int ID_A;
	public static int ID_B;
	public static int ZOMBIE_ID;
	public static int GUN_ID;
	public static int CURSOR_ID;
	public static int ID_F;
	public static int ID_G;
	public static int ID_H;
	public static int FIRST_LEVEL;
	public static int ID_J;
	public static int ID_K;
	public static int ID_L;
	public static int ID_M;
	public static int ID_N;
	public static int ID_O;
	/**
	 * The four gun tables are parallel, with two entries each, so a new gun needs a value added at
	 * the same position in every one of them.
	 */
	public static final float[] GUN_FIRE_RATE;
	public static final float[] GUN_DAMAGE;
	public static final int[] GUN_CAPACITY;
	public static final float[] GUN_CRITICAL;
	/**
	 * ZOMBIE_DEAD is passed to SoundManager.playEvent and SoundManager.pause by the hero classes.
	 */
	public static final Integer PISTOL_FIRE;
	public static final Integer ZOMBIE_DEAD;
	public static final Integer ZOMBIE_ATTACK;
	public static final Integer VICTORY;
	public static final Integer DEFEAT;
	public static final Integer ZOMBIE_WALK1;
	public static final Integer ZOMBIE_WALK2;
	public static final Integer ANIM_111;
	public static final Integer ANIM_112;
	public static boolean enabled;
	/**
	 * Screen codes run from 1 to 7 and must stay distinct from one another.
	 */
	public static final int SCREEN_MAIN_MENU = 1;
	public static final int SCREEN_GAME = 2;
	public static final int SCREEN_HELP = 3;
	public static final int SCREEN_CREDITS = 4;
	public static final int SCREEN_RESULT = 5;
	public static final int SCREEN_GUN_SELECT = 6;
	public static final int SCREEN_SHOP_EXIT = 7;
	// GameScreen's states beside 0 (playing) and 1 (loading)
	public static final int STATE_PAUSED = 2;
	public static final int STATE_BUY_AMMO = 3;
	public static final int STATE_LEVEL_COMPLETE = 4;
	public static final int STATE_GAME_OVER = 5;

	static {
		GameConstants.ID_A = 201;
		GameConstants.ID_B = 203;
		GameConstants.ZOMBIE_ID = 204;
		GameConstants.GUN_ID = 205;
		GameConstants.CURSOR_ID = 206;
		GameConstants.ID_F = 211;
		GameConstants.ID_G = 212;
		GameConstants.ID_H = 213;
		// LevelStore.loadLevel compares currentLevel with this value before building the map path.
		GameConstants.FIRST_LEVEL = 1;
		GameConstants.ID_J = 218;
		GameConstants.ID_K = 219;
		GameConstants.ID_L = 210;
		GameConstants.ID_M = 2;
		GameConstants.ID_N = 3;
		GameConstants.ID_O = 4;
		GUN_FIRE_RATE = new float[] {2.5f, 7.0f};
		GUN_DAMAGE = new float[] {20.0f, 35.0f};
		GUN_CAPACITY = new int[] {12, 30};
		GUN_CRITICAL = new float[] {2.5f, 2.5f};
		PISTOL_FIRE = new Integer(100);
		ZOMBIE_DEAD = new Integer(103);
		ZOMBIE_ATTACK = new Integer(104);
		VICTORY = new Integer(107);
		DEFEAT = new Integer(108);
		ZOMBIE_WALK1 = new Integer(109);
		ZOMBIE_WALK2 = new Integer(110);
		ANIM_111 = new Integer(111);
		ANIM_112 = new Integer(112);
		GameConstants.enabled = true;
	}

	/**
	 * The class has only static members, so an instance carries no state.
	 */
	public GameConstants()
	{
		super();
	}
}
