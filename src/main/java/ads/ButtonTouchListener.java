package ads;

import android.view.MotionEvent;
import android.view.View;

import brabelio.powermanga.MyKernel;

public final class ButtonTouchListener implements View.OnTouchListener {
    public final MyKernel kernel;
    public final int keyCode;

    public ButtonTouchListener(MyKernel kernel, int i) {
        this.kernel = kernel;
        keyCode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MyKernel kernel = this.kernel;
        int i = keyCode;
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, which releases like an
        // up. Other actions change nothing.
        if (motionEvent.getAction() == 0) {
            MyKernel.setRenderPaused(false);
            kernel.setButtonHighlight(i, true);
            MyKernel.setTouchAction(i, 1, 0, 0);
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            kernel.setButtonHighlight(i, false);
            MyKernel.setTouchAction(i, 0, 0, 0);
        }
        // Returning true consumes the down event, which the later up event needs in order to reach
        // this listener.
        return true;
    }
}
