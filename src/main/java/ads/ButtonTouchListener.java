/*
 * Turns presses on an on-screen button into game input under the button's bit mask. A down
 * un-pauses rendering, highlights the button and reports it pressed; an up or cancel clears both.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;

import brabelio.powermanga.MyKernel;

public final class ButtonTouchListener implements View.OnTouchListener {
    public final MyKernel kernel;
    public final int buttonMask;

    public ButtonTouchListener(MyKernel kernel, int buttonMask) {
        this.kernel = kernel;
        this.buttonMask = buttonMask;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A cancel releases like an up. Other actions change nothing.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            MyKernel.setRenderPaused(false);
            kernel.setButtonHighlight(buttonMask, true);
            MyKernel.setTouchAction(buttonMask, 1, 0, 0);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            kernel.setButtonHighlight(buttonMask, false);
            MyKernel.setTouchAction(buttonMask, 0, 0, 0);
        }
        // Every event is consumed, so the view keeps receiving the matching up or cancel.
        return true;
    }
}
