/*
 * Tests how MyKernel turns keys and touches into button masks, through each button view's
 * background color and ShadowEngine.lastTouch. lastTouch holds the mask, a value of 1 while held
 * and 0 after release, then x and y. Arrow keys go through arrowKeyMaps for the current
 * arrowLayout, and action keys and their alternates send fixed masks. Surface touches send mask
 * 512 with coordinates scaled to 320x200.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import ads.GameSettings;

import host.ShadowEngine;

import org.junit.Test;

public class InputTest extends KernelTestBase {

    private static final int[] ARROW_KEYS = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT};

    /**
     * Returns the background color of the button whose mask matches, and fails the test when no
     * button has that mask.
     */
    private int color(int mask) {
        for (int i = 0; i < MyKernel.buttonMasks.length; i++)
            if (MyKernel.buttonMasks[i] == mask)
                return ((ColorDrawable) kernel.buttonViews[i].getBackground()).getColor();
        throw new AssertionError("no button has mask " + mask);
    }

    /**
     * Colors of all eight buttons in buttonMasks order, for before-and-after comparison.
     */
    private int[] colors() {
        int[] colors = new int[8];
        for (int i = 0; i < 8; i++)
            colors[i] = color(MyKernel.buttonMasks[i]);
        return colors;
    }

    /**
     * Returns dispatchKeyEvent's result, which tells whether the kernel consumed the key.
     */
    private boolean key(int action, int code) {
        return kernel.dispatchKeyEvent(new KeyEvent(action, code));
    }

    /**
     * A key press highlights the button and sends the mask with 1. Key release restores the normal
     * color and sends all zeros, dropping the mask.
     */
    private void assertKeySends(int code, int mask) {
        key(KeyEvent.ACTION_DOWN, code);
        assertEquals(MyKernel.highlightColor, color(mask));
        assertArrayEquals(new int[] {mask, 1, 0, 0}, ShadowEngine.lastTouch);
        key(KeyEvent.ACTION_UP, code);
        assertEquals(MyKernel.normalColor, color(mask));
        assertArrayEquals(new int[] {0, 0, 0, 0}, ShadowEngine.lastTouch);
    }

    @Test
    public void arrowKeysFollowEachArrowLayout() throws InterruptedException {
        launch();
        for (int layout = 0; layout < 4; layout++) {
            // The layout is changed after launch, so each key event reads the current value.
            GameSettings.arrowLayout = layout;
            for (int k = 0; k < 4; k++)
                assertKeySends(ARROW_KEYS[k], MyKernel.arrowKeyMaps[layout][k]);
        }
    }

    @Test
    public void actionKeysAndTheirAlternatesSendTheirMasks() throws InterruptedException {
        launch();
        // Each letter key and the alternates listed after it send one shared mask.
        int[][] keysAndMasks = {
                {KeyEvent.KEYCODE_A, 64}, {KeyEvent.KEYCODE_SHIFT_LEFT, 64}, {KeyEvent.KEYCODE_SHIFT_RIGHT, 64},
                {KeyEvent.KEYCODE_B, 32}, {KeyEvent.KEYCODE_ESCAPE, 32}, {KeyEvent.KEYCODE_ALT_LEFT, 32},
                {KeyEvent.KEYCODE_ALT_RIGHT, 32}, {KeyEvent.KEYCODE_X, 256}, {KeyEvent.KEYCODE_CTRL_LEFT, 256},
                {KeyEvent.KEYCODE_CTRL_RIGHT, 256}, {KeyEvent.KEYCODE_Y, 128}, {KeyEvent.KEYCODE_SPACE, 128},
                {KeyEvent.KEYCODE_ENTER, 128}};
        for (int[] keyAndMask : keysAndMasks)
            assertKeySends(keyAndMask[0], keyAndMask[1]);
    }

    @Test
    public void unusedKeyChangesNothingAndIsPassedOn() throws InterruptedException {
        launch();
        int[] before = colors();
        int calls = ShadowEngine.calls.size();
        // Z is not handled: dispatch returns false so the key goes on, with no color change and no
        // engine call.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z));
        assertArrayEquals(before, colors());
        assertEquals(calls, ShadowEngine.calls.size());
    }

    @Test
    public void maskThatNoButtonHasChangesNoView() throws InterruptedException {
        launch();
        int[] before = colors();
        // Masks 1 and 0 match no button, so no color changes and heldButton stays 0.
        kernel.setButtonHighlight(1, true);
        kernel.setButtonHighlight(0, true);
        assertArrayEquals(before, colors());
        assertEquals(0, kernel.heldButton);
    }

    /**
     * Builds one event at the current uptime with meta state 0 and dispatches it straight to the
     * view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void eachButtonSendsItsMaskOnDownAndReleaseOnUp() throws InterruptedException {
        launch();
        for (int i = 0; i < 8; i++) {
            int mask = MyKernel.buttonMasks[i];
            touch(kernel.buttonViews[i], MotionEvent.ACTION_DOWN, 1, 1);
            assertEquals(MyKernel.highlightColor, color(mask));
            assertArrayEquals(new int[] {mask, 1, 0, 0}, ShadowEngine.lastTouch);
            touch(kernel.buttonViews[i], MotionEvent.ACTION_UP, 1, 1);
            assertEquals(MyKernel.normalColor, color(mask));
            // Unlike key release, touch release on a button keeps the mask and sends it with 0.
            assertArrayEquals(new int[] {mask, 0, 0, 0}, ShadowEngine.lastTouch);
        }
    }

    @Test
    public void surfaceTouchIsScaledTo320x200() throws InterruptedException {
        launch();
        View surface = kernel.surfaceView;
        // The far corner, width-1 and height-1, maps to 319,199 and half of it to 160,100, so the
        // whole surface spans the 320x200 grid.
        float right = surface.getWidth() - 1, bottom = surface.getHeight() - 1;
        touch(surface, MotionEvent.ACTION_DOWN, right, bottom);
        assertArrayEquals(new int[] {512, 1, 319, 199}, ShadowEngine.lastTouch);
        touch(surface, MotionEvent.ACTION_MOVE, right / 2, bottom / 2);
        assertArrayEquals(new int[] {512, 1, 160, 100}, ShadowEngine.lastTouch);
        touch(surface, MotionEvent.ACTION_UP, 0, 0);
        assertArrayEquals(new int[] {512, 0, 0, 0}, ShadowEngine.lastTouch);
        // CANCEL is sent like UP, released at the cancel's own coordinates.
        touch(surface, MotionEvent.ACTION_CANCEL, right, bottom);
        assertArrayEquals(new int[] {512, 0, 319, 199}, ShadowEngine.lastTouch);
        int calls = ShadowEngine.calls.size();
        // ACTION_OUTSIDE makes no engine call.
        touch(surface, MotionEvent.ACTION_OUTSIDE, right, bottom);
        assertEquals(calls, ShadowEngine.calls.size());
    }
}
