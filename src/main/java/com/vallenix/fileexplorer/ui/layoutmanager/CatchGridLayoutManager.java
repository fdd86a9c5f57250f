/*
 * Wraps GridLayoutManager so that position lookups, layout passes and vertical scrolls that fail
 * inside the base class are printed instead of crashing, and each returns a neutral result
 * instead.
 */
package com.vallenix.fileexplorer.ui.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Grid layout manager that swallows the exceptions the base implementation throws on inconsistent adapter data.
public class CatchGridLayoutManager extends GridLayoutManager {
    public CatchGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Any exception is caught here, not only an index error. The method then reports position 0,
     * so callers get the first adapter position instead of a failure.
     */
    @Override
    public final int getPosition(View view) {
        try {
            return super.getPosition(view);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * An IndexOutOfBoundsException is printed and the layout pass ends without rethrowing. Other
     * exceptions still propagate.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returning 0 reports that no distance was scrolled, so the failed scroll counts as no
     * movement.
     */
    @Override
    public final int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(delta, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
