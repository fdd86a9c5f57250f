/*
 * Wraps LinearLayoutManager so that index errors thrown while laying out children or searching for
 * focus are printed instead of crashing, and turns off predictive item animations.
 */
package com.vallenix.fileexplorer.ui.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Linear layout manager that swallows the index errors the base implementation throws on inconsistent adapter data.
public class CatchLinearLayoutManager extends LinearLayoutManager {
    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    public CatchLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive item animations
     * depend on, so only simple item animations run.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Null means no view is offered for focus, the same result the base search gives when it finds
     * nothing.
     */
    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.onFocusSearchFailed(focused, direction, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The layout pass is abandoned on an index error, while any other exception type still
     * propagates to the caller.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
