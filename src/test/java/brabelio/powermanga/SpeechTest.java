/*
 * Checks how MyKernel shows messages and chooses its speech language and resources, using
 * Robolectric's TextToSpeech shadow. Messages go to a toast every time but are spoken only while
 * speech is on. The kernel is expected to keep a US voice and separate resources unless the device
 * locale is available to the speech engine and also translated.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import ads.GameSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class SpeechTest extends KernelTestBase {

    @Test
    public void messagesAreToastedAndSpokenOnlyWithSpeechOn() throws InterruptedException {
        launch();
        // The asserts follow idle(), so a message delivered through queued work is seen.
        kernel.showMessage(1, "hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals("hello", shadowOf(MyKernel.textToSpeech).getLastSpokenText());
        GameSettings.speechEnabled = false;
        kernel.showMessage(1, "goodbye");
        idle();
        assertEquals("goodbye", ShadowToast.getTextOfLatestToast());
        // The spoken text still reads hello, so the second message went to the toast only.
        assertEquals("hello", shadowOf(MyKernel.textToSpeech).getLastSpokenText());
    }

    @Test
    public void speechKeepsEnglishUnlessTheDeviceLanguageIsSupported() throws InterruptedException {
        launch();
        // With the device locale not made available, the kernel keeps a second set of resources
        // and a US voice, while the gem names still come from the default resources.
        assertNotSame(MyKernel.resources, MyKernel.localeResources);
        assertEquals(Locale.US, shadowOf(MyKernel.textToSpeech).getCurrentLanguage());
        assertArrayEquals(kernel.getResources().getStringArray(R.array.array_gems), MyKernel.recipientNames);
    }

    @Test
    public void aSupportedTranslatedLanguageUsesTheDeviceResources() throws InterruptedException {
        // Made available before launch, since the kernel is expected to check availability while
        // it starts.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        launch();
        assertSame(MyKernel.resources, MyKernel.localeResources);
    }

    @Test
    public void aSupportedLanguageWithoutTranslationKeepsEnglish() throws InterruptedException {
        Locale device = Locale.getDefault();
        // The default locale is swapped for Germany and restored in finally, so a failure here
        // cannot leave later tests running in German.
        Locale.setDefault(Locale.GERMANY);
        try {
            ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
            launch();
            assertNotSame(MyKernel.resources, MyKernel.localeResources);
            // Although German is available, the test expects the separate resources and the US
            // voice to stay.
            assertEquals(Locale.US, shadowOf(MyKernel.textToSpeech).getCurrentLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }
}
