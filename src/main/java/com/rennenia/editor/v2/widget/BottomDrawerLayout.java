package com.rennenia.editor.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.core.BottomDrawerDragCallback;

/**
 * A panel (the layout's last child) that slides up from the bottom edge over the rest, by drag or
 * by its toggle button; closed, its top edge stays in sight.
 */
public class BottomDrawerLayout extends FrameLayout {
    public final BottomDrawerDragCallback dragCallback;
    public final ViewDragHelper dragHelper;
    public View toggleButton;
    public boolean opened;

    public BottomDrawerLayout(Context context) {
        this(context, null);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragCallback = new BottomDrawerDragCallback(this);
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        dragCallback.dragHelper = dragHelper;
    }

    public View getDrawerView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** button opens or closes the drawer, turned to point the way it will move. */
    public void setDrawerToggleButton(View button) {
        toggleButton = button;
        button.setOnClickListener(v -> setOpened(!opened));
    }

    public void setOpened(boolean open) {
        View drawer = getDrawerView();
        if (drawer == null) {
            return;
        }
        opened = open;
        int top = open ? getHeight() - drawer.getHeight() : getHeight() - dragHelper.getEdgeSize();
        dragHelper.smoothSlideViewTo(drawer, drawer.getLeft(), top);
        if (toggleButton != null) {
            toggleButton.setRotation(open ? 0 : 180);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
