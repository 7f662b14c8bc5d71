// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

import android.app.Activity;

public class j_2 {
    public static void c(j_2 target, String value) {
    }

    public static void d(j_2 target, Activity activity) {
    }
}
