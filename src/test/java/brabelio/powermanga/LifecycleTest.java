/*
 * Checks that MyKernel's lifecycle drives the music player, the engine shadow and the saved
 * instance state through pause and resume, state saving, recreation and finishing. Each test
 * launches the activity through KernelTestBase and steers it with controller. It then reads the
 * results from MyKernel's static fields and from the values ShadowEngine recorded.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import ads.AdManager;
import ads.GameSettings;

import host.ShadowEngine;

import org.junit.Test;

public class LifecycleTest extends KernelTestBase {

    @Test
    public void pauseStopsMusicAndRenderingAndResumeRestartsBoth() throws InterruptedException {
        launch();
        kernel.playMusicFile(0);
        assertTrue(MyKernel.mediaPlayer.isPlaying());
        // Pausing must both stop the player and set the engine's renderPaused flag, and resume is
        // expected to undo each of the two.
        controller.pause();
        assertFalse(MyKernel.mediaPlayer.isPlaying());
        assertTrue(ShadowEngine.renderPaused);
        controller.resume();
        assertTrue(MyKernel.mediaPlayer.isPlaying());
        assertFalse(ShadowEngine.renderPaused);
        // Music turned off in the settings stays off after a pause.
        GameSettings.musicEnabled = false;
        // applySettings makes the kernel act on the changed static, so the pause and resume that
        // follow must leave the player stopped instead of restarting it.
        kernel.applySettings();
        controller.pause().resume();
        assertFalse(MyKernel.mediaPlayer.isPlaying());
    }

    @Test
    public void savedStateKeepsLoopCounterAndRunningGame() throws InterruptedException {
        launch();
        // The value put into frameCounter has to come back under the key iLoopCounter, and a
        // launched game must be saved as running under bGameRunning.
        MyKernel.frameCounter = 42;
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(42, state.getInt("iLoopCounter"));
        assertTrue(state.getBoolean("bGameRunning"));
    }

    @Test
    public void recreatedKernelWiresInputWithoutASecondEngineThread() throws InterruptedException {
        launch();
        // recreate() rebuilds the activity, so the old kernel reference is stale and must be
        // fetched again before the new instance is checked.
        controller.recreate();
        kernel = controller.get();
        idleUntilStarted();
        // The sleep gives a second engine thread time to start, so a runMainCount of 1 shows that
        // the rebuilt kernel did not call runMain again.
        Thread.sleep(100);
        assertEquals(1, ShadowEngine.runMainCount);
        assertTrue(MyKernel.gameRunning);
        long now = SystemClock.uptimeMillis();
        // A down event on button view 5 at (1, 1) must reach the engine as mask 64, action 1 and
        // coordinates 0, 0, which shows that the rebuilt views are wired to setTouchAction.
        kernel.buttonViews[5].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertArrayEquals(new int[] {64, 1, 0, 0}, ShadowEngine.lastTouch);
    }

    @Test
    public void finishingKernelReleasesPlayerAndAdsAndSavesNoRunningGame() throws InterruptedException {
        // From the second launch on, the ads are set up.
        openedBefore();
        launch();
        kernel.playMusicFile(1);
        // The manager is kept before finish so that its fields can still be checked after the
        // kernel has released them.
        AdManager ads = kernel.adManager;
        assertTrue(ads.rewardedAd.isReady());
        // After finish, the saved state must report no running game, the player and the three ad
        // references must be null, and musicState must be -1.
        kernel.finish();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertFalse(state.getBoolean("bGameRunning"));
        assertNull(MyKernel.mediaPlayer);
        assertEquals(-1, MyKernel.musicState);
        assertNull(ads.bannerView);
        assertNull(ads.interstitialAd);
        assertNull(ads.rewardedAd);
    }
}
