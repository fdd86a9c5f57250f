package app.core;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Text underlined, drawn in a colour (SpannableTextBuilder's underline colour). */
public final class UnderlineColorSpan extends CharacterStyle {
    public final int color;

    public UnderlineColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(true);
    }
}
