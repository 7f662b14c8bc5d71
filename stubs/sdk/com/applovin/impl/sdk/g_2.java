// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

import android.view.View;

public class g_2 {
    public static void j(g_2 target, View view) {
    }
}
