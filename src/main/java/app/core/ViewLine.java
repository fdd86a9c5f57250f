/*
 * Collects the views of one line and keeps running totals as each is added. lineLength sums
 * main-axis sizes plus margins, and maxCrossSize tracks the largest cross size plus margins.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

/** A representation of a line as a list of Views added together. */
public final class ViewLine {
    public final ArrayList<View> views = new ArrayList<>();
    public int startPadding = 0;
    public int endPadding = 0;
    /**
     * Starts at 0, so the first view added sets it.
     */
    public int maxCrossSize;
    public final int lineIndex;
    public int lineLength;

    public ViewLine(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public final void addView(View child, int index) {
        final LineLayoutParams lp = (LineLayoutParams) child.getLayoutParams();
        views.add(index, child);
        // For example, a child with mainSize 100 and main margins 8 adds 108; the insert index
        // does not affect the totals.
        lineLength += lp.mainSize + lp.mainMargins();
        maxCrossSize = Math.max(maxCrossSize, lp.crossSize + lp.crossMargins());
    }

}
