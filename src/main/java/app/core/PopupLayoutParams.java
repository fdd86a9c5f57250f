/*
 * Extends FrameLayout.LayoutParams with public weight and mode fields. Its three constructors pass
 * straight to the matching FrameLayout forms: from XML attributes, from a width and height, or
 * from existing params.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class PopupLayoutParams extends FrameLayout.LayoutParams {
    public float weight;
    public int mode;

    public PopupLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupLayoutParams(int width, int height) {
        super(width, height);
    }

    public PopupLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
