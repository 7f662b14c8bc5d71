// Stand-in for the native game engine libpower (not in this repository): a Robolectric shadow of
// MyKernel's native methods that keeps what it is told and prints one line per call.
package host;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import brabelio.powermanga.MyKernel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * These methods replace MyKernel's native calls, so none reaches the engine library; each only
 * stores its arguments in statics and records the call.
 */
@Implements(MyKernel.class)
public class ShadowEngine extends ShadowActivity {

    /** Every call, in order, as printed. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static volatile int runMainCount;
    public static Bitmap bitmap;
    public static AssetManager assetManager;
    public static boolean running, paused, renderPaused, sound, gameOver = true;
    public static int speed, difficulty, sampleRate, bufferSize;
    /** The last touch: button mask, action, x, y. */
    public static int[] lastTouch = new int[4];
    /** The last reward: gem number and count. */
    public static int[] lastGems = new int[2];

    private static void record(String call) {
        System.out.println("engine: " + call);
        calls.add(call);
    }

    @Implementation
    protected static void runMain() {
        runMainCount++;
        record("runMain()");
    }

    @Implementation
    protected static void setBitmap(Bitmap value) {
        bitmap = value;
        record("setBitmap(" + value.getWidth() + "x" + value.getHeight() + ")");
    }

    @Implementation
    protected static void InitSound(int rate, int bufsize) {
        sampleRate = rate;
        bufferSize = bufsize;
        record("InitSound(" + rate + ", " + bufsize + ")");
    }

    @Implementation
    protected static void EnableSound(boolean enable) {
        sound = enable;
        record("EnableSound(" + enable + ")");
    }

    @Implementation
    protected static void setGamingSpeed(int level) {
        speed = level;
        record("setGamingSpeed(" + level + ")");
    }

    @Implementation
    protected static void setGameConfig(int difLevel, boolean enableSound) {
        difficulty = difLevel;
        sound = enableSound;
        record("setGameConfig(" + difLevel + ", " + enableSound + ")");
    }

    @Implementation
    protected static void setGameRunning(boolean value) {
        running = value;
        if (value)
            gameOver = false;
        record("setGameRunning(" + value + ")");
    }

    @Implementation
    protected static void setRenderPaused(boolean value) {
        renderPaused = value;
        record("setRenderPaused(" + value + ")");
    }

    @Implementation
    protected static void pauseGame() {
        paused = true;
        record("pauseGame()");
    }

    @Implementation
    protected static void resumeGame() {
        paused = false;
        record("resumeGame()");
    }

    @Implementation
    protected static boolean IsGameOver() {
        return gameOver;
    }

    @Implementation
    protected static void abortGame() {
        gameOver = true;
        record("abortGame()");
    }

    @Implementation
    protected static void setTouchAction(int button, int action, int x, int y) {
        lastTouch = new int[] {button, action, x, y};
        record("setTouchAction(" + button + ", " + action + ", " + x + ", " + y + ")");
    }

    @Implementation
    protected static void addRewardedGem(int gritNo, int numGems) {
        lastGems = new int[] {gritNo, numGems};
        record("addRewardedGem(" + gritNo + ", " + numGems + ")");
    }

    @Implementation
    protected void setAssetManager(AssetManager mgr) {
        assetManager = mgr;
        record("setAssetManager()");
    }

    @Resetter
    public static void reset() {
        calls.clear();
        runMainCount = 0;
        bitmap = null;
        assetManager = null;
        running = paused = renderPaused = sound = false;
        gameOver = true;
        speed = difficulty = sampleRate = bufferSize = 0;
        lastTouch = new int[4];
        lastGems = new int[2];
    }
}
