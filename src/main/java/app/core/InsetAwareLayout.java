package app.core;

import android.content.Context;
import android.widget.FrameLayout;

/** A frame that keeps the system bars' bottom, left and right insets as its padding. */
public class InsetAwareLayout extends FrameLayout {
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public InsetAwareLayout(Context context) {
        super(context);
    }

    public void applyInsets() {
        setPadding(insetLeft, getPaddingTop(), insetRight, insetBottom);
    }
}
