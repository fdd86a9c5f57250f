package app.core;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Text drawn in a colour at half its opacity (SpannableTextBuilder's dim colour). */
public final class DimColorSpan extends CharacterStyle {
    public final int color;

    public DimColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setAlpha(paint.getAlpha() / 2);
    }
}
