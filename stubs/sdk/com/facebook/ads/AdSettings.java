// Stand-in for the Audience Network ad settings (an ad service, not served here): only what this app calls.
package com.facebook.ads;

public final class AdSettings {
    public static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
