// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

public class f_2 {
    public static class a_2 {
    }

    public static void b(a_2 target, int value) {
    }
}
