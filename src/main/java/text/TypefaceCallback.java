package text;

import android.graphics.Typeface;

/**
 * Receives a font once it has been loaded.
 */
public interface TypefaceCallback {
    /**
     * Only success is reported; this interface has no failure callback.
     */
    void onTypefaceReady(Typeface typeface);
}
