// Stand-in for the AppLovin MAX SDK (an ad service, not served here): only what this app calls.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {

    /**
     * Converts density-independent pixels to pixels with the display density.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
