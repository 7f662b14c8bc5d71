package brabelio.powermanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import ads.GameSettings;

import host.ShadowEngine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Launches MyKernel as the app starts it, with the static state of an unused process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KernelTestBase {

    protected ActivityController<MyKernel> controller;
    protected MyKernel kernel;

    @Before
    public void freshProcess() {
        // Static state outlives each test in the same process, so everything is reset before each
        // test to make test order irrelevant.
        ShadowEngine.reset();
        setDeviceClock();
        MyKernel.gameRunning = false;
        MyKernel.speechEnabled = false;
        MyKernel.musicState = -1;
        MyKernel.mediaPlayer = null;
        MyKernel.frameCounter = 0;
        Arrays.fill(GameSettings.bestScores, 0);
        Arrays.fill(GameSettings.bestLevels, 0);
        GameSettings.difficulty = 1;
        GameSettings.soundEffect = true;
        GameSettings.musicEnabled = true;
        GameSettings.speechEnabled = true;
        GameSettings.arrowLayout = 0;
        GameSettings.gameSpeed = 5;
        GameSettings.paused = false;
    }

    /**
     * A device has one wall clock, but Robolectric fakes it only in the classes that it
     * instruments (MyKernel, which the engine stand-in shadows): set the fake one to real time.
     */
    static void setDeviceClock() {
        // Sets the fake clock to real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** The preferences that MyKernel reads at launch. */
    protected static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. This is the same file that GameSettings.save writes.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** Stores a first launch, so that the next one is the second. */
    protected static void openedBefore() {
        // commit() returns after the write, so launch() reads the value.
        prefs().edit().putLong("LAUNCH_COUNT", 1).commit();
    }

    /** Opens MyKernel and lets the main looper run until the engine thread has started. */
    protected MyKernel launch() throws InterruptedException {
        // setup() runs create, start and resume before returning.
        controller = Robolectric.buildActivity(MyKernel.class).setup();
        kernel = controller.get();
        idleUntilStarted();
        return kernel;
    }

    protected static void idleUntilStarted() throws InterruptedException {
        // The engine starts on its own thread, so this polls for up to 100 × 20 ms, about 2 s. If
        // it never starts, the loop ends quietly and later asserts fail.
        for (int i = 0; i < 100 && ShadowEngine.runMainCount == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    protected static void idle() {
        // Runs only the tasks due now without moving the clock; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
