/*
 * A Runnable that performs one of several deferred operations on a stored target, chosen by an
 * integer code, so callers can post different work to a Handler with one class. Each case casts
 * target to the type that code needs, and unknown codes do nothing. Codes 0 and 1 reload the
 * interstitial and rewarded ads after a retry delay. Code 8 recreates an activity and, below API
 * 28, goes through reflected activity-thread access.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

import common.AdEventListener;
import common.PostedTask;
import compat.RecreateCallbacks;
import compat.RecreateHelper;

import java.lang.reflect.Method;

public final class DeferredAction implements Runnable {

    /**
     * Selects the case in run(); the target passed in must have the type that case casts to.
     */
    public final int action;
    public final Object target;

    public DeferredAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target is the interstitial's listener, and its owner is the AdManager whose
                // ad is reloaded.
                AdManager adManager = (AdManager) ((AdEventListener) obj).owner;
                adManager.interstitialAd.loadAd();
                return;
            case 1:
                RewardedAdListener listener = ((RewardedAdListener) obj);
                listener.manager.rewardedAd.loadAd();
                return;
            case 2:
                ((androidx.activity.ComponentActivity) obj).invalidateMenu();
                return;
            case 3:
                // Codes 3 to 7 hand the target to static helpers of the ad library.
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) obj);
                return;
            case 4:
                com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) obj);
                return;
            case 5:
                MessagingServiceImpl.c((AppLovinCommunicatorMessage) obj);
                return;
            case 6:
                MaxNativeAdView.c((MaxNativeAdView) obj);
                return;
            case 7:
                MaxAdPlacer.c((MaxAdPlacer) obj);
                return;
            case 8:
                Activity activity = (Activity) obj;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the relaunch goes through the reflected method, so that
                    // method must have been found. Other levels below 28 call recreate within the
                    // same setup. At least one stop method must also exist; otherwise control
                    // skips to the plain recreate at the end.
                    boolean useInvoke = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    Method invoke = RecreateHelper.relaunchMethod;
                    if ((!useInvoke || invoke != null) && (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                        try {
                            // The token and the activity thread are read by reflection. A null for
                            // either one skips to the plain recreate.
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = RecreateHelper.threadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                    // The callbacks are registered, and a task carrying them and
                                    // the token is queued, before the relaunch starts.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new PostedTask(callbacks, token, 3));
                                    try {
                                        if (useInvoke) {
                                            Boolean falseValue = Boolean.valueOf(false);
                                            invoke.invoke(activityThread, new Object[]{token, null, null, Integer.valueOf(0), falseValue, null, null, falseValue, falseValue});
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally so that the follow-up task with the
                                        // application and the callbacks is queued even when the
                                        // relaunch throws.
                                        handler.post(new PostedTask(application, callbacks, 4));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when a reflected member or value is missing, or when anything in the
                    // block above threw.
                    activity.recreate();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
