/*
 * Runs a small UI-thread job chosen by mode. Mode 0 speaks the target string, using value as the
 * queue mode, but only when speech is enabled and the engine exists. Modes 1 and 2 pass the target
 * and value to AppLovin static methods, and any other mode passes them to MaxAdPlacer.a.
 */
package ads;

import android.speech.tts.TextToSpeech;

import brabelio.powermanga.MyKernel;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

public final class UiCallbackTask implements Runnable {
    public final int mode;

    public final int value;

    public final Object target;

    /**
     * The arguments come in the order value, mode, target, which differs from the field order.
     */
    public UiCallbackTask(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = value;
        Object obj = target;
        switch (mode) {
            case 0:
                if (GameSettings.speechEnabled) {
                    TextToSpeech textToSpeech = MyKernel.textToSpeech;
                    if (textToSpeech != null) {
                        // The target must be a String in mode 0; no parameter bundle or utterance
                        // id is passed.
                        textToSpeech.speak((String) obj, i, null, null);
                    }
                }
                return;
            case 1:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) obj, i);
                return;
            case 2:
                com.applovin.impl.sdk.f_2.b((com.applovin.impl.sdk.f_2.a_2) obj, i);
                return;
            default:
                MaxAdPlacer.a((MaxAdPlacer) obj, i);
        }
    }
}
