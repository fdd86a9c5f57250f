package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that the main screen's focus-steering container builds on. The four-argument form is
 * the default-argument one: its flags name the arguments left out, which take their defaults.
 */
public class FocusContainerLayout extends FrameLayout {
    public FocusContainerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FocusContainerLayout(Context context, AttributeSet attributeSet, int defaultsMask, int unused) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }
}
