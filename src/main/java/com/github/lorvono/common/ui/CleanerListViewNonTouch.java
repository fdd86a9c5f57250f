/*
 * List view whose touch handling can be switched off: while canTouch is false, it swallows its own
 * touch events and asks its parents not to intercept them.
 */
package com.github.lorvono.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CleanerListViewNonTouch extends ListView {

    public CleanerListViewNonTouch(Context context) {
        super(context);
    }

    /**
     * Defaults to false, so a new list ignores touches until setCanTouch(true) is called.
     */
    public boolean canTouch = false;

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public CleanerListViewNonTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanerListViewNonTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // 通过requestDisallowInterceptTouchEvent,来阻止父View获取MotionEvent
        requestDisallowInterceptTouchEvent(!canTouch);
        // When canTouch is true, the request passes false, which hands interception back to the
        // parents.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consume the event without scrolling while touch is disabled
        if(!canTouch){
            return true;
        }
        return super.onTouchEvent(event);
    }
}
