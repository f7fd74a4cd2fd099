/*
 * Loads level layouts and keeps per-level progress. loadLevel must run before parseWaves: it reads
 * the map text for currentLevel and splits it on commas, and parseWaves then turns each entry into
 * a Wave. Progress lives in levelStars as one digit character per level index from 0 to 30, built
 * by loadSaveData from four Storage records. loadSaveData must run before the star methods, which
 * read and edit levelStars and write back only the records they touch.
 */
package unnamed;

import com.renderedideas.platform.Debug;
import com.renderedideas.platform.ResourceLoader;
import com.renderedideas.platform.Storage;

public final class LevelStore {
	public static int currentLevel;
	private static String levelText;
	private static String[] levelEntries;
	private static String[] levelParts;
	public static int[] levelBackgrounds;
	private static Wave[] levelWaves;

	private static StringBuffer levelStars;

	static {
		// Thirty values, each shared by five consecutive levels.
		levelBackgrounds = new int[]{1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4};
	}

	LevelStore() {
	}

	public static void loadLevel() {
		String path;
		// Both branches give the same path for level 1; this one only adds a debug print.
		if (currentLevel == GameConstants.FIRST_LEVEL) {
			Debug.print(new StringBuffer().insert(0, "its level ").append(currentLevel).toString());
			path = "maps/map1.txt";
		} else {
			path = new StringBuffer().insert(0, "maps/map").append(currentLevel).append(".txt").toString();
		}

		LevelStore.levelText = ResourceLoader.loadText(path);
		// A trailing or doubled comma leaves an empty entry, which makes Integer.parseInt throw in
		// parseWaves.
		LevelStore.levelEntries = GameMath.splitString(LevelStore.levelText, ",");
	}

	public static Wave[] parseWaves() {
		int partCount = LevelStore.levelEntries.length << 1;
		LevelStore.levelParts = new String[partCount];
		LevelStore.levelWaves = new Wave[LevelStore.levelEntries.length];
		int index = 0;
		while (true) {
			if (index >= LevelStore.levelEntries.length) {
				break;
			}

			// Each entry has the form "first-second"
			LevelStore.levelParts = GameMath.splitString(LevelStore.levelEntries[index], "-");
			// Only the first two pieces are read, so "3-120" builds Wave(3, 120), while an entry
			// without "-" throws ArrayIndexOutOfBoundsException.
			Wave point = new Wave(Integer.parseInt(LevelStore.levelParts[0]), Integer.parseInt(LevelStore.levelParts[1]));
			LevelStore.levelWaves[index] = point;
			++index;
		}

		return LevelStore.levelWaves;
	}

	public static void saveStars(int newStars) {
		Debug.print(new StringBuffer().insert(0, "changeAndSaveLevelData -- newNoOfStars: ").append(newStars).toString());
		int stars;
		int storedStars = Integer.parseInt(new StringBuffer().insert(0, LevelStore.levelStars.charAt(LevelStore.currentLevel))
				.append("").toString());
		// A newStars value of 0 is written as 5.
		stars = 5;
		if (newStars != 0) {
			stars = newStars;
		}

		// The value is overwritten when the stored digit is 4 or 5 or below newStars. Stored 3
		// with newStars 2 keeps 3, and stored 4 with newStars 0 becomes 5.
		if (storedStars == 4 || storedStars == 5 || storedStars < newStars) {
			LevelStore.levelStars.setCharAt(LevelStore.currentLevel, ((char) (stars + 48)));
		}

		// Completing a level unlocks the next two; unlockLevel skips levels past 30 and any level
		// not at '0'.
		LevelStore.unlockLevel(LevelStore.currentLevel + 1);
		LevelStore.unlockLevel(LevelStore.currentLevel + 2);
		StringBuffer key = new StringBuffer().insert(0, "s");
		// The record key is "s" plus currentLevel / 10, so level 14 writes s1 with characters 10
		// to 19.
		int slot = LevelStore.currentLevel / 10;
		Storage.setString(key.append(slot).toString(), LevelStore.saveChunk(LevelStore.currentLevel));
	}

	// Returns the part of the level data stored in the same record as the given level
	private static String saveChunk(int level) {
		// These ranges match the ten, ten, ten and one character records joined by loadSaveData,
		// and a negative level returns an empty string.
		if (level >= 0 && level <= 9) {
			return LevelStore.levelStars.toString().substring(0, 10);
		}
		if (level >= 10 && level <= 19) {
			return LevelStore.levelStars.toString().substring(10, 20);
		}
		if (level >= 20 && level <= 29) {
			return LevelStore.levelStars.toString().substring(20, 30);
		}
		if (level >= 30) {
			return LevelStore.levelStars.toString().substring(30, 31);
		}
		return "";
	}

	private static void unlockLevel(int level) {
		if (level > 30) {
			return;
		}

		// 48 is the character '0', so only levels still at '0' are changed to '4'.
		if (LevelStore.levelStars.charAt(level) != 48) {
			return;
		}

		LevelStore.levelStars.setCharAt(level, '4');
		// A level in the same record as currentLevel is saved by saveStars afterwards, so only
		// cross-record unlocks save here. Finishing level 9 unlocks 10 and 11 and writes s1.
		if (LevelStore.currentLevel / 10 != level / 10) {
			Storage.setString(new StringBuffer().insert(0, "s").append(level / 10)
					.toString(),
					LevelStore.saveChunk(level));
		}
	}

	public static void loadSaveData() {
		// Missing records get defaults, in which only index 1 starts as '4' and index 0 is a
		// space.
		if (Storage.getString("s0") == null) {
			Storage.setString("s0", " 400000000");
		}

		if (Storage.getString("s1") == null) {
			Storage.setString("s1", "0000000000");
		}

		if (Storage.getString("s2") == null) {
			Storage.setString("s2", "0000000000");
		}

		if (Storage.getString("s3") == null) {
			Storage.setString("s3", "0");
		}

		// Joining s0 to s3 in order gives 31 characters with the default records, so a level
		// number is also its index in levelStars.
		String data = new StringBuffer().append(Storage.getString("s0")).append(Storage.getString("s1")).append(Storage.getString("s2")).append(
				Storage.getString("s3")).toString();
		Debug.print(new StringBuffer().insert(0, "Fetching level data: ").append(data).toString());
		LevelStore.levelStars = new StringBuffer(data);
	}

	public static byte getStarCount(byte level) {
		// Throws NumberFormatException for a non-digit, such as the space at index 0 of the
		// default s0.
		return Byte.parseByte(new StringBuffer().insert(0, LevelStore.levelStars.charAt(level)).append("").toString());
	}
}
