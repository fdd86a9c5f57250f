package app.core;

import android.app.Activity;
import android.view.ViewConfiguration;

/** A rightward swipe on a PopupContainer (mode 0) goes back: finishes the activity. */
public class SwipeBackHelper {
    public final Activity activity;
    public boolean enabled = true;
    public boolean intercepted;
    public int downX;
    public int downY;
    public final int touchSlop;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public boolean isSwipeAllowed() {
        return !this.activity.isFinishing();
    }

    public void onSwipeBack() {
        this.activity.finish();
    }
}
