package app.core;

import android.view.ViewGroup;

/** A line child's layout params: its sizes along the line (main) and across it (cross), with margins. */
public class LineLayoutParams extends ViewGroup.MarginLayoutParams {
    public int mainSize;
    public int crossSize;

    public LineLayoutParams(int width, int height) {
        super(width, height);
    }

    public int mainMargins() {
        return leftMargin + rightMargin;
    }

    public int crossMargins() {
        return topMargin + bottomMargin;
    }
}
