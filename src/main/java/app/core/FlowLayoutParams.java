/*
 * Margin layout params extended with a lineIndex and a lineOffset for each child.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    public int lineIndex;
    public int lineOffset;

    public FlowLayoutParams(int w, int h) {
        super(w, h);
        // Only this constructor sets -1; the other constructors leave lineIndex at the int default
        // 0.
        this.lineIndex = -1;
        this.lineOffset = 0;
    }

    public FlowLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public FlowLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public FlowLayoutParams(ViewGroup.MarginLayoutParams lp) {
        super(lp);
    }
}
