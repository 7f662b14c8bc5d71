/*
 * Checks what MyKernel sets up at start in each orientation. In landscape, it expects the layout,
 * the button labels, a single engine thread, the bitmap and sound setup handed to ShadowEngine,
 * and the ad manager. In portrait, it expects none of the checked views or engine calls.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import host.ShadowEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends KernelTestBase {

    @Test
    public void landscapeStartLaysOutAndStartsTheEngineOnce() throws InterruptedException {
        launch();
        assertTrue(MyKernel.screenSize.x > MyKernel.screenSize.y);
        assertTrue(kernel.surfaceView.getWidth() > 0);
        for (int i = 0; i < 8; i++)
            assertTrue(kernel.buttonViews[i].getText().length() > 0);
        assertEquals(1, ShadowEngine.runMainCount);
        // The engine must draw into the same bitmap that the surface holds, a 320 by 200 frame.
        assertSame(MySurface.screenBitmap, ShadowEngine.bitmap);
        assertEquals(320, ShadowEngine.bitmap.getWidth());
        assertEquals(200, ShadowEngine.bitmap.getHeight());
        assertTrue(MyKernel.gameRunning);
        assertTrue(ShadowEngine.running);
        // The rate comes from ShadowAudioProperties, which reports 48000 for the output sample
        // rate.
        assertEquals(48000, ShadowEngine.sampleRate);
        assertTrue(kernel.adManager != null);
    }

    @Test
    public void portraitLaysOutNothing() {
        // The qualifiers are set before the activity is built so that it starts in portrait; it is
        // built directly, not through launch().
        RuntimeEnvironment.setQualifiers("port");
        MyKernel portrait = Robolectric.buildActivity(MyKernel.class).setup().get();
        assertNull(portrait.surfaceView);
        // The button array exists, but its first slot stays null, so no button was laid out.
        assertNull(portrait.buttonViews[0]);
        assertFalse(MyKernel.gameRunning);
        assertEquals(0, ShadowEngine.runMainCount);
        assertNull(ShadowEngine.bitmap);
    }
}
