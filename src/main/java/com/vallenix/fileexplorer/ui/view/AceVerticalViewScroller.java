/*
 * A vertical fast-scroll handle that moves along a bar. createCalculators reads the laid-out bar
 * and handle to build one ScrollBounds, which is shared by both calculators. updateHandlePosition
 * maps a progress value to the handle's y position through those bounds. Until createCalculators
 * has run, position updates are ignored.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldevia.file.manager.R;

import app.core.BaseViewScroller;
import app.core.CommonUtils;
import app.core.HistoryListener;
import app.core.MultiCallbackHandler;
import app.core.ProgressCalculator;
import app.core.ScrollBounds;

public class AceVerticalViewScroller extends BaseViewScroller {
    public HistoryListener heightCalculator;
    public MultiCallbackHandler positionCalculator;
    /**
     * On large screens with topOffsetEnabled, this is the minimum y the handle may take.
     */
    public final int topOffset = getResources().getDimensionPixelSize(R.dimen.av);

    public AceVerticalViewScroller(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void updateHandlePosition(float progress) {
        if (this.positionCalculator == null) {
            return;
        }
        int noOffset = 0;
        // A nonzero progress shows the scroller, but nothing here ever hides it again.
        if (progress != 0.0f && getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        ScrollBounds bounds = (ScrollBounds) this.positionCalculator.delegate;
        float min = bounds.min;
        float max = bounds.max;
        // Progress is scaled by max and clamped to [min, max]. For example, with min 0, max 1000
        // and progress 0.5, the position is 500, and a 40px handle is placed at y 480.
        float position = Math.max(min, Math.min(progress * max, max));
        View handle = this.handle;
        float handleY = position - handle.getHeight() / 2;
        float minY = CommonUtils.isLargeScreen() && this.topOffsetEnabled ? this.topOffset : noOffset;
        handle.setY(handleY <= minY ? minY : handleY);
    }

    @Override
    public final void createCalculators() {
        View view = this.bar;
        // The upper bound is the bar's bottom minus half the handle height, and it depends on the
        // bar and handle already having their laid-out sizes.
        ScrollBounds bounds = new ScrollBounds(view.getY(), (view.getY() + view.getHeight()) - (this.handle.getHeight() / 2));
        this.heightCalculator = new HistoryListener(bounds, 14);
        this.positionCalculator = new MultiCallbackHandler(bounds, 7);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.li;
    }

    @Override
    @Nullable
    public ProgressCalculator getScrollProgressCalculator() {
        return this.heightCalculator;
    }

    public AceVerticalViewScroller(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AceVerticalViewScroller(Context context) {
        this(context, null);
    }
}
