package app.core;

import android.graphics.Typeface;

/**
 * The outcome of a downloadable-font request that TypedDelegate.applyFont hands to the request's
 * callback: the typeface, or a non-zero failure code (FontsContractCompat.FontRequestCallback's
 * FAIL_REASON_* values).
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
