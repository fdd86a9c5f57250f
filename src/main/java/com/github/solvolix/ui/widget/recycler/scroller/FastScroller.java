package com.github.solvolix.ui.widget.recycler.scroller;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

/**
 * A fast-scroll bar beside a RecyclerView (FastScrollerScrollListener drives it): a scrollbar
 * whose handle follows the list's scroll position, shown while the list moves and, with
 * hideScrollbar, slid away again by scrollbarHider once it rests.
 */
public class FastScroller extends FrameLayout {
    public RecyclerView recyclerView;
    public View scrollbar;
    public View handleView;
    public ViewPropertyAnimator scrollbarAnimator;
    public boolean hideScrollbar = true;
    public int viewHeight;

    public final Runnable scrollbarHider = new Runnable() {
        @Override
        public void run() {
            float offset = getResources().getDimensionPixelSize(R.dimen.fastscroll_scrollbar_hidden_offset);
            View bar = scrollbar;
            scrollbarAnimator = bar.animate().translationX(offset).alpha(0.0f).setDuration(300)
                    .withEndAction(() -> bar.setVisibility(View.INVISIBLE));
        }
    };

    public FastScroller(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    /** How far the list is scrolled: 0 at the top, 1 at the bottom. */
    public float getScrollProportion(RecyclerView view) {
        int range = view.computeVerticalScrollRange() - viewHeight;
        return range <= 0 ? 0.0f : Math.min(1.0f, (float) view.computeVerticalScrollOffset() / range);
    }

    /** Puts the handle at that proportion of the bar's height. */
    public static void updateHandlePosition(FastScroller scroller, float proportion) {
        View handle = scroller.handleView;
        handle.setY(proportion * (scroller.viewHeight - handle.getHeight()));
    }
}
