/*
 * Margin layout parameters with added fields for pinning, span size, extra size, stretching and
 * keeping edges. The three constructors only pass their arguments to the superclass, so the added
 * fields start at false or 0.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean pinned;
    public int spanSize;
    public int extraSize;
    public boolean stretchable;
    public boolean keepEdges;
    public boolean stretched;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
