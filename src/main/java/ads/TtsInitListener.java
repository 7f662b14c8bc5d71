package ads;

import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import java.util.Locale;

/**
 * Picks the resources used for speech: US English by default, or the device resources when both
 * the TTS engine and the app support the default language.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MyKernel kernel;

    public TtsInitListener(MyKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public final void onInit(int i) {
        MyKernel kernel = this.kernel;
        Configuration configuration = new Configuration(MyKernel.resources.getConfiguration());
        Locale locale = Locale.US;
        configuration.setLocale(locale);
        MyKernel.localeResources = kernel.createConfigurationContext(configuration).getResources();
        // -1 is TextToSpeech.ERROR. In that case English is kept and nothing is spoken.
        if (i != -1) {
            Locale locale2 = Locale.getDefault();
            // -1 is LANG_MISSING_DATA and -2 is LANG_NOT_SUPPORTED: either leaves no voice.
            boolean z = MyKernel.textToSpeech.setLanguage(locale2) < 0;
            boolean equals = locale2.getLanguage().equals("en");
            String string = MyKernel.localeResources.getString(R.string.game_settings);
            // speak English unless the default language is supported and the app is translated into it
            if (z || (!equals && string.equals(MyKernel.resources.getString(R.string.game_settings)))) {
                MyKernel.textToSpeech.setLanguage(locale);
            } else {
                MyKernel.localeResources = MyKernel.resources;
            }
            // Speaks a single space with queue mode 0, which is QUEUE_FLUSH.
            kernel.runOnUiThread(new UiCallbackTask(0, 0, " "));
        }
        // Gem names come from whichever resources were chosen above.
        MyKernel.recipientNames = MyKernel.localeResources.getStringArray(R.array.array_gems);
    }
}
