package app.core;

import android.view.MotionEvent;
import android.view.View;

/** A touch listener that leaves each touch to the view's own click and long-click handling. */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
