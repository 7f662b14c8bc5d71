package ads;

import android.content.Context;
import android.content.SharedPreferences;

import brabelio.powermanga.MyKernel;

/**
 * The stored settings and best records, one static field each, saved under the keys that
 * MyKernel.onCreate reads.
 */
public final class GameSettings {

    /**
     * Written under FIRST_LAUNCH and LAUNCH_COUNT by save().
     */
    public static long firstLaunch = 0;
    public static long launchCount = 0;
    // Best score, level and date per difficulty: easy, normal, hard
    public static final int[] bestScores = new int[3];
    public static final int[] bestLevels = new int[3];
    public static final long[] bestDates = new long[3];
    public static final String[] scoreKeys = {"BEST_SCORE_0", "BEST_SCORE_1", "BEST_SCORE_2"};
    public static final String[] levelKeys = {"BEST_LEVEL_0", "BEST_LEVEL_1", "BEST_LEVEL_2"};
    public static final String[] dateKeys = {"BEST_DATE_0", "BEST_DATE_1", "BEST_DATE_2"};
    /**
     * Index into the best arrays: 0 easy, 1 normal (the default), 2 hard.
     */
    public static int difficulty = 1;
    public static boolean soundEffect = true;
    public static boolean musicEnabled = true;
    public static boolean speechEnabled = true;
    public static int arrowLayout = 0;
    public static int gameSpeed = 5;
    /**
     * Not saved by save(), so a fresh process always starts with this value.
     */
    public static boolean paused = false;
    public static boolean settingsOpened = false;

    /**
     * Writes every stored field at once. apply() updates the in-memory preferences at once and
     * writes the file later.
     */
    public static void save(Context context) {
        // The same file that MyKernel.onCreate reads.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        editor.putLong("FIRST_LAUNCH", firstLaunch);
        editor.putLong("LAUNCH_COUNT", launchCount);
        // 3 must match the length of the best arrays and the key arrays.
        for (int i = 0; i < 3; i++) {
            editor.putInt(scoreKeys[i], bestScores[i]);
            editor.putInt(levelKeys[i], bestLevels[i]);
            editor.putLong(dateKeys[i], bestDates[i]);
        }
        editor.putInt("DIFFICULTY", difficulty);
        editor.putBoolean("SOUND_EFFECT", soundEffect);
        // The stored keys differ from the field names and must stay as they are, or saved values
        // are no longer read back.
        editor.putBoolean("MUSIC_EFFECT", musicEnabled);
        editor.putBoolean("VOICE_EFFECT", speechEnabled);
        editor.putInt("ARROW_LAYOUT", arrowLayout);
        editor.putInt("GAMING_SPEED", gameSpeed);
        editor.apply();
    }

    /**
     * Marks the game paused while an ad is up; Continue in the settings dialog clears it.
     */
    public static void prepareAd(MyKernel kernel) {
        paused = true;
    }
}
