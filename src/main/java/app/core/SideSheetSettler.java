package app.core;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Keeps a side sheet settling toward targetState, one posted step at a time (ActivityRunnable kind 19). */
public final class SideSheetSettler {
    public final SideSheetBehavior behavior;
    public final ViewDragHelper dragHelper;
    public final View sheet;
    public int targetState;
    public boolean posted;

    public SideSheetSettler(SideSheetBehavior behavior, ViewDragHelper dragHelper, View sheet) {
        this.behavior = behavior;
        this.dragHelper = dragHelper;
        this.sheet = sheet;
    }

    /** Posts the next settling step toward state unless one is already posted. */
    public void continueSettling(int state) {
        this.targetState = state;
        if (!this.posted && this.sheet != null) {
            this.sheet.postOnAnimation(new ActivityRunnable(this, 19));
            this.posted = true;
        }
    }
}
