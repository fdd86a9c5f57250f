package app.core;

import android.graphics.Typeface;

/**
 * What a font request gave: the typeface, or a result code why there is none (-1 provider package
 * not found, -2 wrong certificates, -3 the font could not be loaded, a positive code from the
 * provider). result is 0 exactly when typeface is set.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
