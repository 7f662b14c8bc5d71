/*
 * Handles text-to-speech start-up by choosing the resources used for spoken and localized game
 * messages. It first points localeResources at a US English copy of the resources. If the engine
 * started, the device language is kept only when it has a voice and is either English or has its
 * own translation. A blank utterance then flushes the speech queue. The gem name array is loaded
 * from whichever resources end up chosen.
 */
package ads;

import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MyKernel kernel;

    public TtsInitListener(MyKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public final void onInit(int status) {
        Configuration configuration = new Configuration(MyKernel.resources.getConfiguration());
        Locale locale = Locale.US;
        configuration.setLocale(locale);
        MyKernel.localeResources = kernel.createConfigurationContext(configuration).getResources();
        if (status != TextToSpeech.ERROR) {
            Locale deviceLocale = Locale.getDefault();
            // -1 is LANG_MISSING_DATA and -2 is LANG_NOT_SUPPORTED: either leaves no voice.
            boolean noVoice = MyKernel.textToSpeech.setLanguage(deviceLocale) < 0;
            boolean isEnglish = deviceLocale.getLanguage().equals("en");
            // The app counts as untranslated when this title reads the same in the US copy as in
            // the default resources.
            String englishTitle = MyKernel.localeResources.getString(R.string.game_settings);
            // speak English unless the default language is supported and the app is translated into it
            if (noVoice || (!isEnglish && englishTitle.equals(MyKernel.resources.getString(R.string.game_settings)))) {
                MyKernel.textToSpeech.setLanguage(locale);
            } else {
                MyKernel.localeResources = MyKernel.resources;
            }
            // Mode 0 speaks a single space with QUEUE_FLUSH, which drops anything already queued.
            kernel.runOnUiThread(new UiCallbackTask(TextToSpeech.QUEUE_FLUSH, 0, " "));
        }
        // This also runs after an engine error, in which case the names come from the US English
        // copy.
        MyKernel.recipientNames = MyKernel.localeResources.getStringArray(R.array.array_gems);
    }
}
