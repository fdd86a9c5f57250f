package app.core;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Bold text (SpannableTextBuilder's bold style). */
public final class BoldSpan extends StyleSpan {
    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
