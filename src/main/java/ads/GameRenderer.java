/*
 * Shows MySurface.screenBitmap by loading it into an OpenGL texture and stretching it over the
 * viewport with a strip of two textured triangles. onSurfaceCreated compiles and links a
 * pass-through shader program. It then creates a nearest-filtered texture whose storage takes its
 * size and format from the bitmap. Each onDrawFrame copies the bitmap's current pixels into that
 * same texture with texSubImage2D and draws, so the bitmap must keep the size it had when the
 * surface was created. onSurfaceChanged only resizes the viewport, so the picture fills the
 * surface with no aspect correction.
 */
package ads;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import brabelio.powermanga.MySurface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws MySurface.screenBitmap (320x200) over the whole surface each frame with OpenGL ES 2.0.
 */
public final class GameRenderer implements GLSurfaceView.Renderer {

    // x, y, u, v of a strip of two triangles that covers the viewport
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};
    /**
     * Positions in QUAD are already in clip space, so they pass through unchanged. Its v runs
     * opposite to y (y -1 gets v 1), so the bitmap's top row lands at the top of the screen.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPos; attribute vec2 aTex; varying vec2 vTex;"
            + " void main() { gl_Position = aPos; vTex = aTex; }";
    private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D uTex; varying vec2 vTex;"
            + " void main() { gl_FragColor = texture2D(uTex, vTex); }";

    /**
     * GL reads this buffer from native memory, so it is direct and native-ordered: 16 floats of 4
     * bytes, 64 bytes. put leaves the position at 16, which is why onDrawFrame sets the position
     * before each pointer call.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
    private int program;
    private int texture;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface comes with a new GL context, so the program and texture ids are made again
        // here rather than kept from an earlier surface.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Nearest filtering keeps each of the 320x200 pixels a sharp block when scaled up.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // 320 and 200 are not powers of two, so ES 2.0 needs clamped edges.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Allocates the texture's storage. Later frames only overwrite its contents.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, MySurface.screenBitmap, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Uses the whole surface, so the 320x200 image is stretched to fill it.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glUseProgram(program);
        // Unit 0 matches the value 0 given to uTex below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Uploading on every frame shows whatever was drawn into the bitmap since the last frame.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, MySurface.screenBitmap);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPos");
        int texCoord = GLES20.glGetAttribLocation(program, "aTex");
        // Each vertex is 4 floats, a 16-byte stride. The buffer's position picks the start, so
        // position 0 gives x,y and position 2 gives u,v.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four strip vertices make two triangles, (0,1,2) and (1,2,3), which together cover the
        // viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Creates, sources and compiles one shader and returns its handle for attaching to the
     * program.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
