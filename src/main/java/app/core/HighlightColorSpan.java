package app.core;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Text marked with a highlight colour behind it (SpannableTextBuilder's highlight colour). */
public final class HighlightColorSpan extends CharacterStyle {
    public final int color;

    public HighlightColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.bgColor = color;
    }
}
