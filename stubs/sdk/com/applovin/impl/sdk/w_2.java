// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

import android.adservices.topics.GetTopicsRequest;

import java.util.List;

public class w_2 {
    public static void c(w_2 target, String value) {
    }

    public static void d(w_2 target, List value) {
    }

    public static void e(w_2 target, GetTopicsRequest request) {
    }
}
