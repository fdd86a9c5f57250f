package app.core;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Slanted text (SpannableTextBuilder's skew). */
public final class SkewXSpan extends MetricAffectingSpan {
    public float skewX;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSkewX(skewX);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSkewX(skewX);
    }
}
