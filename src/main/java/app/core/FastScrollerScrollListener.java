/*
 * Drives a FastScroller's scrollbar from a RecyclerView's scroll events. When scrolling stops, a
 * hide is scheduled after a delay. When a drag starts, the pending hide and any running animation
 * are cancelled and a hidden scrollbar slides back in. Each scroll moves the handle to match the
 * list unless the user is holding it. The listener keeps no state of its own and reads and writes
 * the scroller's fields directly.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.ui.widget.recycler.scroller.FastScroller;
import com.caldevia.file.manager.R;

import kotlin.jvm.internal.Intrinsics;

public final class FastScrollerScrollListener extends RecyclerView.OnScrollListener {
    public final FastScroller scroller;

    public FastScrollerScrollListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int i) {
        super.onScrollStateChanged(view, i);
        FastScroller fastScroller = this.scroller;
        // The same scrollbarHider runnable is posted on idle and removed on drag, so a drag start
        // cancels the hide queued by the previous stop.
        Runnable runnable = fastScroller.scrollbarHider;
        if (fastScroller.isEnabled()) {
            // State 0 is RecyclerView's idle state and state 1 is dragging. State 2 (settling)
            // matches neither branch and changes nothing.
            if (i == 0) {
                if (fastScroller.hideScrollbar) {
                    View view2 = fastScroller.handleView;
                    if (view2 != null) {
                        if (!view2.isSelected()) {
                            // A selected handle means the user is holding it, so no hide is
                            // queued. Otherwise the scrollbar hides 1000 ms after scrolling stops.
                            fastScroller.getHandler().postDelayed(runnable, 1000);
                        }
                    } else {
                        // throwUninitializedPropertyAccessException always throws; the following
                        // throw null only marks the path as ending.
                        Intrinsics.throwUninitializedPropertyAccessException("mHandleView");
                        throw null;
                    }
                }
            } else if (i == 1) {
                // On a drag start, the queued hide is dropped and any running show or hide
                // animation is stopped before the scrollbar is shown again.
                fastScroller.getHandler().removeCallbacks(runnable);
                ViewPropertyAnimator viewPropertyAnimator = fastScroller.scrollbarAnimator;
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.cancel();
                }
                View view3 = fastScroller.scrollbar;
                if (view3 != null) {
                    RecyclerView recyclerView;
                    // The scrollbar is brought back only when it is not already visible and the
                    // content is taller than the view, meaning scroll range minus viewHeight is
                    // above zero. For example, range 800 with viewHeight 1000 gives -200 and
                    // leaves it hidden.
                    if (view3.getVisibility() != View.VISIBLE && (recyclerView = fastScroller.recyclerView) != null && recyclerView.computeVerticalScrollRange() - fastScroller.viewHeight > 0) {
                        // The scrollbar starts shifted sideways by the hidden-offset dimension and
                        // animates to translation 0 and full alpha over 300 ms, so it slides in
                        // from that offset.
                        float dimensionPixelSize = (float) fastScroller.getResources().getDimensionPixelSize(R.dimen.fastscroll_scrollbar_hidden_offset);
                        View view4 = fastScroller.scrollbar;
                        if (view4 != null) {
                            view4.setTranslationX(dimensionPixelSize);
                            View view5 = fastScroller.scrollbar;
                            if (view5 != null) {
                                view5.setVisibility(View.VISIBLE);
                                View view6 = fastScroller.scrollbar;
                                if (view6 != null) {
                                    // The animator is stored in scrollbarAnimator so the next drag
                                    // start can cancel it partway through.
                                    fastScroller.scrollbarAnimator = view6.animate().translationX(0.0f).alpha(1.0f).setDuration(300).setListener(new ScrollbarShowListener());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int i, int i2) {
        FastScroller fastScroller = this.scroller;
        // A null handleView means the handle was never set. This path ends in an
        // uninitialized-property exception rather than skipping the update.
        View view2 = fastScroller.handleView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandleView");
            throw null;
        } else if (!view2.isSelected() && fastScroller.isEnabled()) {
            // The handle is placed from the scroll proportion computed for the RecyclerView passed
            // to this callback.
            FastScroller.updateHandlePosition(fastScroller, fastScroller.getScrollProportion(view));
        }
    }
}
