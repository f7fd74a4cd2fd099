package unnamed;

public final class GameConstants {
	public static int ID_A;
	public static int ID_B;
	public static int ID_C;
	public static int ID_D;
	public static int CURSOR_ID;
	public static int ID_F;
	public static int ID_G;
	public static int ID_H;
	public static int ID_I;
	public static int ID_J;
	public static int ID_K;
	public static int ID_L;
	public static int ID_M;
	public static int ID_N;
	public static int ID_O;
	public static final float[] SPEED_RANGE;
	public static final float[] DISTANCE_RANGE;
	public static final int[] SIZE_RANGE;
	public static final float[] THRESHOLD_VALUES;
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
		GameConstants.ID_C = 204;
		GameConstants.ID_D = 205;
		GameConstants.CURSOR_ID = 206;
		GameConstants.ID_F = 211;
		GameConstants.ID_G = 212;
		GameConstants.ID_H = 213;
		GameConstants.ID_I = 1;
		GameConstants.ID_J = 218;
		GameConstants.ID_K = 219;
		GameConstants.ID_L = 210;
		GameConstants.ID_M = 2;
		GameConstants.ID_N = 3;
		GameConstants.ID_O = 4;
		float[] speedRange = new float[2];
		speedRange[0] = 2.500000000e+000f;
		speedRange[1] = 7.000000000e+000f;
		SPEED_RANGE = speedRange;
		float[] distanceRange = new float[2];
		distanceRange[0] = 2.000000000e+001f;
		distanceRange[1] = 3.500000000e+001f;
		DISTANCE_RANGE = distanceRange;
		int[] sizeRange = new int[2];
		sizeRange[0] = 12;
		sizeRange[1] = 30;
		SIZE_RANGE = sizeRange;
		float[] timeRange = new float[2];
		timeRange[0] = 1.000000000e+003f;
		timeRange[1] = 2.500000000e+003f;
		float[] thresholdValues = new float[2];
		thresholdValues[0] = 2.500000000e+000f;
		thresholdValues[1] = 2.500000000e+000f;
		THRESHOLD_VALUES = thresholdValues;
		int anim100Id = 100;
		Integer anim100 = new Integer(anim100Id);
		PISTOL_FIRE = anim100;
		int anim103Id = 103;
		Integer anim103 = new Integer(anim103Id);
		ZOMBIE_DEAD = anim103;
		int anim104Id = 104;
		Integer anim104 = new Integer(anim104Id);
		ZOMBIE_ATTACK = anim104;
		int anim105Id = 105;
		Integer anim105 = new Integer(anim105Id);
		int anim107Id = 107;
		Integer anim107 = new Integer(anim107Id);
		VICTORY = anim107;
		int anim108Id = 108;
		Integer anim108 = new Integer(anim108Id);
		DEFEAT = anim108;
		int anim109Id = 109;
		Integer anim109 = new Integer(anim109Id);
		ZOMBIE_WALK1 = anim109;
		int anim110Id = 110;
		Integer anim110 = new Integer(anim110Id);
		ZOMBIE_WALK2 = anim110;
		int anim111Id = 111;
		Integer anim111 = new Integer(anim111Id);
		ANIM_111 = anim111;
		int anim112Id = 112;
		Integer anim112 = new Integer(anim112Id);
		ANIM_112 = anim112;
		GameConstants.enabled = true;
	}

	public GameConstants()
	{
		super();
	}
}
