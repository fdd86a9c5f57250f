/*
 * A frame layout that lets one listener see each ACTION_DOWN before the children do. The
 * listener's return value is ignored, so every event, including that down, still goes through
 * normal dispatch.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AceTouchVideoLayout extends FrameLayout {
    /**
     * When this is null, touches pass through without being observed.
     */
    public View.OnTouchListener mListener;

    public AceTouchVideoLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.mListener != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.mListener.onTouch(this, motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setTouchListener(View.OnTouchListener onTouchListener) {
        this.mListener = onTouchListener;
    }

    public AceTouchVideoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AceTouchVideoLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
