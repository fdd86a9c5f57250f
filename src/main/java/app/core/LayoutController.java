package app.core;

import android.view.View;

/** A view whose state is applied once its layout pass is done (TaskRunnable kinds 2 and 3). */
public class LayoutController {
    public View contentView;
    /** The state waiting for the next layout pass; null when none. */
    public Object pendingState;
    public boolean hasPending;
    public Object pendingValue;

    public LayoutController(View contentView) {
        this.contentView = contentView;
    }

    /** Refreshes the view; force also drops what it had measured. */
    public void update(boolean force) {
        if (force) {
            contentView.forceLayout();
        }
        contentView.invalidate();
    }

    /** Applies the pending value to the view: a Boolean is its visibility. */
    public void applyState(Object value) {
        hasPending = false;
        if (value instanceof Boolean) {
            contentView.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
        contentView.invalidate();
    }
}
