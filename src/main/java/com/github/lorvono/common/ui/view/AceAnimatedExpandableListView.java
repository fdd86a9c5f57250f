/*
 * Adds a rubber-band pull at the top and bottom edges of an expandable list. All gesture state
 * lives in one ExpandableListPressHelper, created by every constructor. On ACTION_DOWN,
 * onInterceptTouchEvent records the down Y and whether the list rests at its top or bottom edge.
 * On ACTION_MOVE, onTouchEvent uses that state to turn the drag into a damped scroll offset. On
 * ACTION_UP or ACTION_CANCEL it posts a ScrollBackRunnable to return the offset to zero and resets
 * the state.
 */
package com.github.lorvono.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.core.TrashGroupAdapter;
import app.core.ExpandableListPressHelper;
import app.core.ReflectionUtils;
import app.core.ScrollBackRunnable;

/**
 * ExpandableListView with rubber-band over-scroll at its top and bottom edges. The adapter must
 * implement TrashGroupAdapter.
 */
public class AceAnimatedExpandableListView extends ExpandableListView {
    /**
     * Set only by setAdapter, so it stays null until an adapter is installed.
     */
    public TrashGroupAdapter animatedAdapter;
    /**
     * Shared by the intercept and touch handlers: flags holds the down Y, pressed means "resting
     * at top", collapsing means "resting at bottom", and animating/expanded are the top/bottom
     * forbid switches set by the setters below.
     */
    public ExpandableListPressHelper overScrollState;

    public AceAnimatedExpandableListView(Context context) {
        super(context);
        initOverScroll();
    }

    public AceAnimatedExpandableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initOverScroll();
    }

    public AceAnimatedExpandableListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initOverScroll();
    }

    /**
     * Every constructor calls this, so overScrollState is never null once the view exists; all
     * gesture flags start cleared and the offset starts at zero.
     */
    public final void initOverScroll() {
        ExpandableListPressHelper expandableListPressHelper = new ExpandableListPressHelper();
        expandableListPressHelper.flags = 0;
        expandableListPressHelper.scrollOffset = 0;
        expandableListPressHelper.pressed = false;
        expandableListPressHelper.collapsing = false;
        expandableListPressHelper.animating = false;
        expandableListPressHelper.expanded = false;
        expandableListPressHelper.childCount = 2;
        expandableListPressHelper.listView = this;
        // Private AbsListView fields, looked up by name
        expandableListPressHelper.pendingTapField = ReflectionUtils.findField(getClass(), "mPendingCheckForLongPress");
        expandableListPressHelper.pendingPressField = ReflectionUtils.findField(getClass(), "mPendingCheckForTap");
        this.overScrollState = expandableListPressHelper;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN, record whether the list is resting at either edge, and the down Y
        // that later moves are measured from.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ExpandableListPressHelper expandableListPressHelper = this.overScrollState;
            expandableListPressHelper.getClass();
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            AceAnimatedExpandableListView expandableListView = expandableListPressHelper.listView;
            // pointToPosition returns INVALID_POSITION (-1) when the down point is not over any
            // item.
            expandableListPressHelper.groupPosition = expandableListView.pointToPosition(x, y);
            boolean z = true;
            View childAt2;
            View childAt;
            // True only when the first adapter position is visible and its view's top is at or
            // below the top padding, meaning the list cannot scroll further up.
            expandableListPressHelper.pressed = expandableListView.getFirstVisiblePosition() == 0 && expandableListView.getChildCount() > 0 && (childAt2 = expandableListView.getChildAt(0)) != null && childAt2.getTop() >= expandableListView.getPaddingTop();
            // The bottom check fails unless the last position is visible and its view ends within
            // the bottom padding line. For example, with height 1000, paddingBottom 20 and the
            // last child's bottom at 985, 985 > 980, so z becomes false.
            if (expandableListView.getLastVisiblePosition() != expandableListView.getCount() - 1 || expandableListView.getChildCount() <= 0 || (childAt = expandableListView.getChildAt(expandableListView.getChildCount() - 1)) == null || childAt.getBottom() > expandableListView.getHeight() - expandableListView.getPaddingBottom()) {
                z = false;
            }
            expandableListPressHelper.collapsing = z;
            // The move branch of onTouchEvent measures from this value, so it depends on this
            // intercept having seen the down event.
            expandableListPressHelper.flags = (int) motionEvent.getY();
        }
        // Always falls through, so this override never changes what the list itself intercepts.
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The raw action is compared with no mask, so any other action code skips every branch and
        // goes straight to super.
        int action = motionEvent.getAction();
        int handled = 0;
        if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    ExpandableListPressHelper expandableListPressHelper = this.overScrollState;
                    expandableListPressHelper.clearPressedState();
                    int offset = expandableListPressHelper.scrollOffset;
                    if (offset != 0) {
                        // The scroll-back is posted rather than run inline so it starts after this
                        // event finishes. The state is reset at once so the next gesture starts
                        // clean.
                        expandableListPressHelper.listView.post(new ScrollBackRunnable(expandableListPressHelper, offset));
                        expandableListPressHelper.flags = 0;
                        expandableListPressHelper.scrollOffset = 0;
                        expandableListPressHelper.pressed = false;
                        expandableListPressHelper.collapsing = false;
                    }
                }
            } else {
                ExpandableListPressHelper expandableListPressHelper = this.overScrollState;
                int downY = expandableListPressHelper.flags;
                View listView = expandableListPressHelper.listView;
                // The value is negative when the finger moves down and positive when it moves up.
                // Example: down at 400 and now at 500 gives -100, which the branch below halves to
                // -50.
                int deltaY = (int) (downY - motionEvent.getY());
                // Accepts either a downward pull while resting at the top (unless the top is
                // forbidden) or an upward pull while resting at the bottom (unless the bottom is
                // forbidden).
                if (!expandableListPressHelper.animating && expandableListPressHelper.pressed && deltaY < 0
                        || !expandableListPressHelper.expanded && expandableListPressHelper.collapsing && deltaY > 0) {
                    // Halve the drag distance to dampen the over-scroll
                    int offset = deltaY / 2;
                    // Only offsets with a magnitude from 21 to 300 are applied. Smaller and larger
                    // ones leave the last applied offset in place. Example: -50 passes, so
                    // scrollTo(0, -50) shifts the content 50 px downward.
                    if (Math.abs(offset) <= 300 && Math.abs(offset) > 20) {
                        if (Math.abs(offset) <= 300 && Math.abs(offset) > 20) {
                            listView.scrollTo(0, offset);
                        }
                        expandableListPressHelper.applyItemHeight(offset);
                        expandableListPressHelper.scrollOffset = offset;
                    }
                    // The event counts as handled even when the offset is outside the applied
                    // range, so the list does not scroll under the over-scroll.
                    handled = 1;
                } else {
                    // When the drag no longer qualifies, the stored offset and the helper's item
                    // height both go back to zero.
                    expandableListPressHelper.scrollOffset = 0;
                    if (Math.abs(0) <= 300 && Math.abs(0) > 20) {
                        listView.scrollTo(0, 0);
                    }
                    expandableListPressHelper.applyItemHeight(0);
                }
                if (handled != 0) {
                    expandableListPressHelper.clearPressedState();
                }
                // Returning true keeps ExpandableListView's own move handling out while an
                // over-scroll is in progress.
                if (handled != 0) {
                    return true;
                }
            }
        } else {
            // Consumes the release only when an over-scroll offset exists, so a normal tap or
            // fling still reaches super.
            ExpandableListPressHelper expandableListPressHelper = this.overScrollState;
            expandableListPressHelper.clearPressedState();
            int offset = expandableListPressHelper.scrollOffset;
            if (offset != 0) {
                expandableListPressHelper.listView.post(new ScrollBackRunnable(expandableListPressHelper, offset));
                expandableListPressHelper.flags = 0;
                expandableListPressHelper.scrollOffset = 0;
                expandableListPressHelper.pressed = false;
                expandableListPressHelper.collapsing = false;
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setAdapter(ExpandableListAdapter expandableListAdapter) {
        // The adapter is installed before the type check, so a rejected adapter is already set on
        // the list when the exception is thrown.
        super.setAdapter(expandableListAdapter);
        if (!(expandableListAdapter instanceof TrashGroupAdapter)) {
            throw new ClassCastException(expandableListAdapter.toString() + " must implement TrashGroupAdapter");
        }
        this.animatedAdapter = (TrashGroupAdapter) expandableListAdapter;
        int i = TrashGroupAdapter.initState;
    }

    /**
     * Stores the view on the shared helper as itemView; this class never reads it itself.
     */
    public void setBgView(View view) {
        this.overScrollState.itemView = view;
    }

    /**
     * Passing true makes the bottom half of the move condition fail, so upward drags at the bottom
     * go to normal list handling.
     */
    public void setForbidOverScrollBottom(boolean z) {
        this.overScrollState.expanded = z;
    }

    /**
     * Passing true makes the top half of the move condition fail, so downward drags at the top go
     * to normal list handling.
     */
    public void setForbidOverScrollTop(boolean z) {
        this.overScrollState.animating = z;
    }
}
