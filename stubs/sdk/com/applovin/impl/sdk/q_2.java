// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

public class q_2 {
    public static void a(q_2 target, Long value) {
    }
}
