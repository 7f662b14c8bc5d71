package brabelio.powermanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import host.ShadowEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens MyKernel as a user opens the app and prints what the screen shows and what the
 * engine received. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        // The clock is set before the activity is built, so start-up sees it.
        KernelTestBase.setDeviceClock();
        // setup() runs create, start, resume and makes the activity visible.
        MyKernel kernel = Robolectric.buildActivity(MyKernel.class).setup().get();
        // This waits at most 100 × 20 ms = 2 s for the engine thread. The main looper is idled
        // each time so posted layout work runs.
        for (int i = 0; i < 100 && ShadowEngine.runMainCount == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("screen: " + MyKernel.screenSize.x + "x" + MyKernel.screenSize.y
                + ", surface " + kernel.surfaceView.getWidth() + "x" + kernel.surfaceView.getHeight());
        for (TextView button : kernel.buttonViews)
            System.out.println("button: " + button.getText() + " (" + button.getWidth() + "x" + button.getHeight() + ")");
        System.out.println("game running: " + MyKernel.gameRunning + ", engine threads: " + ShadowEngine.runMainCount
                + ", engine received: " + ShadowEngine.calls);
    }
}
