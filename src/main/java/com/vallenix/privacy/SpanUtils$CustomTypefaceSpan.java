/*
 * A TypefaceSpan subclass built with a null family name. Its draw and measure hooks both pass the
 * paint to one shared static helper.
 */
package com.vallenix.privacy;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
class SpanUtils$CustomTypefaceSpan extends TypefaceSpan {

    /**
     * The cast selects the String overload of the TypefaceSpan constructor for the null family.
     */
    protected SpanUtils$CustomTypefaceSpan() {
        super((String) null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyStyle(ds);
        throw null;
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyStyle(paint);
        throw null;
    }

    public static void applyStyle(TextPaint paint) {
        Typeface typeface = paint.getTypeface();
        if (typeface != null) {
            typeface.getStyle();
        }
        throw null;
    }

}
