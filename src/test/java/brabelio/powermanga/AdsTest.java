/*
 * Robolectric tests of ad startup, retries and popups. Each test launches MyKernel through
 * KernelTestBase, then checks kernel.adManager, ShadowEngine's recorded calls and paused flag, and
 * the latest toast. openedBefore makes the launch count as a second one; that, FIRST_LAUNCH and
 * the test-lab setting decide whether the ad SDK starts. Retry delays are read from the main
 * looper's next scheduled task and run with idleFor, so no real time passes.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import ads.AdManager;
import ads.GameSettings;

import host.ShadowEngine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdsTest extends KernelTestBase {

    /**
     * How far ahead of the current fake uptime the next task is due; 2000 means a task posted 2 s
     * ahead.
     */
    private static long nextTaskDelay() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    private String locale(int id) {
        return MyKernel.localeResources.getString(id);
    }

    @Test
    public void firstLaunchStartsNoSdk() throws InterruptedException {
        // With no stored launch count, none of the three ads is created.
        launch();
        AdManager ads = kernel.adManager;
        assertNull(ads.bannerView);
        assertNull(ads.interstitialAd);
        assertNull(ads.rewardedAd);
    }

    @Test
    public void secondLaunchLoadsAllThreeAdsIntoTheRotatedBar() throws InterruptedException {
        openedBefore();
        launch();
        AdManager ads = kernel.adManager;
        // The banner sits in ad_layout, which is rotated -90 degrees.
        assertSame(kernel.findViewById(R.id.ad_layout), ads.bannerView.getParent());
        assertEquals(-90f, kernel.findViewById(R.id.ad_layout).getRotation(), 0f);
        assertTrue(ads.interstitialAd.isReady());
        assertTrue(ads.rewardedAd.isReady());
    }

    @Test
    public void fiveMinutesAfterTheFirstLaunchTheSdkStarts() throws InterruptedException {
        // A first launch six minutes back is past the five minutes in the test's name, so the SDK
        // starts even without openedBefore.
        prefs().edit().putLong("FIRST_LAUNCH", System.currentTimeMillis() - Duration.ofMinutes(6).toMillis()).commit();
        launch();
        assertTrue(kernel.adManager.rewardedAd.isReady());
    }

    @Test
    public void testLabNeverStartsTheSdk() throws InterruptedException {
        openedBefore();
        // Setting the system key "firebase.test.lab" to "true" makes adManager flag Firebase Test
        // Lab and create no ads.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "firebase.test.lab", "true");
        launch();
        assertTrue(kernel.adManager.isFirebaseTestLab);
        assertNull(kernel.adManager.rewardedAd);
        assertNull(kernel.adManager.bannerView);
    }

    @Test
    public void failedLoadsRetryAfterAGrowingDelay() throws InterruptedException {
        openedBefore();
        launch();
        AdManager ads = kernel.adManager;
        // Cleared so the test can see the retry's reload set it again.
        ads.rewardedAd.ready = false;
        ads.rewardedAd.listener.onAdLoadFailed("rewarded", null);
        // The count goes from 0 to 1, so the delay is 2^1 s, 2000 ms.
        assertEquals(2000, nextTaskDelay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ads.rewardedAd.isReady());
        assertEquals(0, ads.rewardedRetryCount);
        // The count goes from 2 to 3, so the delay is 2^3 s, 8000 ms.
        ads.rewardedRetryCount = 2;
        ads.rewardedAd.listener.onAdLoadFailed("rewarded", null);
        assertEquals(8000, nextTaskDelay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        ads.interstitialAd.ready = false;
        // The count goes from 6 to 7, but the exponent is capped at 6, so the delay is 64000 ms.
        ads.interstitialRetryCount = 6;
        ads.interstitialAd.listener.onAdLoadFailed("interstitial", null);
        assertEquals(64000, nextTaskDelay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        assertTrue(ads.interstitialAd.isReady());
        // The load that the retry starts succeeds and zeros the count.
        assertEquals(0, ads.interstitialRetryCount);
    }

    @Test
    public void failedBannerLoadReloadsAtOnce() throws InterruptedException {
        openedBefore();
        launch();
        int calls = ShadowEngine.calls.size();
        kernel.adManager.bannerView.listener.onAdLoadFailed("banner", null);
        // the failure resumes rendering, and so does the reload that it starts
        assertEquals(calls + 2, ShadowEngine.calls.size());
    }

    @Test
    public void popupShowsARewardedAdThatGrantsGems() throws InterruptedException {
        openedBefore();
        launch();
        // First argument 1 with true pauses both the engine and GameSettings, then shows the
        // finish and wait messages joined by a newline.
        kernel.showPopupAd(1, true);
        assertTrue(ShadowEngine.paused);
        assertTrue(GameSettings.paused);
        assertEquals(locale(R.string.locale_finish) + "\n" + locale(R.string.locale_wait), ShadowToast.getTextOfLatestToast());
        idle();
        int gem = ShadowEngine.lastGems[0], count = ShadowEngine.lastGems[1];
        assertTrue(count > 0);
        // The reward toast ends with the count, the recipient name for the gem index, and
        // locale_gem when the count is exactly one or locale_gems otherwise.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" " + count + " " + MyKernel.recipientNames[gem] + " "
                + locale(count == 1 ? R.string.locale_gem : R.string.locale_gems)));
        assertTrue(kernel.adManager.rewardedAd.isReady());
    }

    @Test
    public void withoutARewardedAdALaterStageShowsTheInterstitial() throws InterruptedException {
        openedBefore();
        launch();
        // With no rewarded ad, first argument 0 only shows the break message and leaves the
        // interstitial loaded. First argument 2 adds the back message and uses up the
        // interstitial.
        kernel.adManager.rewardedAd = null;
        kernel.showPopupAd(0, false);
        assertEquals(locale(R.string.locale_break), ShadowToast.getTextOfLatestToast());
        assertTrue(kernel.adManager.interstitialAd.isReady());
        kernel.showPopupAd(2, false);
        assertEquals(locale(R.string.locale_break) + "\n" + locale(R.string.locale_back), ShadowToast.getTextOfLatestToast());
        assertFalse(kernel.adManager.interstitialAd.isReady());
    }

    @Test
    public void withNoAdsOnlyTheMessageAndWithoutAdManagerNothing() throws InterruptedException {
        // Without openedBefore there are no ads, so only the finish message shows.
        launch();
        kernel.showPopupAd(3, true);
        assertEquals(locale(R.string.locale_finish), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ShadowEngine.paused = false;
        // With adManager null, the call neither pauses the engine nor shows a toast, even after
        // the looper runs.
        kernel.adManager = null;
        kernel.showPopupAd(3, true);
        idle();
        assertFalse(ShadowEngine.paused);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
