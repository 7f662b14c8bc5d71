/*
 * Sets up a GLSurfaceView for OpenGL ES 2 with 8-bit RGBA and no depth or stencil, drawing
 * continuously through GameRenderer and keeping its EGL context across pauses.
 */
package brabelio.powermanga;

import ads.GameRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class MySurface extends GLSurfaceView {

    public static Bitmap screenBitmap;

    public MySurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(new GameRenderer());
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        setPreserveEGLContextOnPause(true);
        // Each constructed view replaces the shared 320×200 bitmap, which starts opaque black.
        screenBitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        screenBitmap.eraseColor(0xFF000000);
    }

}
