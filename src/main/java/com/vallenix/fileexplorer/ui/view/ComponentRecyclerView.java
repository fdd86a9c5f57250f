/*
 * A RecyclerView for use inside a scrolling parent. On touch down it asks the parent not to
 * intercept, keeping the gesture for the list. During a move, once the finger has gone past the
 * touch slop mostly sideways, it lets the parent intercept again. Vertical drags therefore stay in
 * the list, while horizontal swipes can be taken by the parent.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class ComponentRecyclerView extends RecyclerView {
    public float downX;
    public float downY;
    public final int touchSlop;

    public ComponentRecyclerView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 0) {
            // Action 0 is ACTION_DOWN. This assumes the view is attached to a parent, and the down
            // point is kept for the distance checks.
            getParent().requestDisallowInterceptTouchEvent(true);
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        } else if (action == 2) {
            // For example, with a slop of 8, dx 9 and dy 4 give 81 + 16 = 97 > 64 and 9 > 6, so
            // the parent may intercept. Squared distances avoid a square root.
            float deltaX = Math.abs(motionEvent.getX() - this.downX);
            float deltaY = Math.abs(motionEvent.getY() - this.downY);
            // Let the parent intercept once the move is mostly horizontal and past the touch slop
            if (((float) Math.pow(deltaX, 2.0d)) + ((float) Math.pow(deltaY, 2.0d)) > ((float) Math.pow(this.touchSlop, 2.0d)) && deltaX > 1.5d * deltaY) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public ComponentRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public ComponentRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}
