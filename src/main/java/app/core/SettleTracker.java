package app.core;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Drives a bottom sheet's settle animation frame by frame (TaskRunnable6 kind 25 is one frame):
 * the behavior, its sheet view and drag helper, the state it settles to, and whether a frame is
 * posted.
 */
public final class SettleTracker {
    public final BottomSheetBehavior behavior;
    public final View sheet;
    public final ViewDragHelper dragHelper;
    public int targetState;
    public boolean posted;

    public SettleTracker(BottomSheetBehavior behavior, View sheet, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.sheet = sheet;
        this.dragHelper = dragHelper;
    }

    /** Posts the next frame of the settle towards state, unless one is already posted. */
    public void settleTo(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            sheet.postOnAnimation(new TaskRunnable6(this, 25));
        }
    }
}
