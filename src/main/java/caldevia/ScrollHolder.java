package caldevia;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A header's fling (BackgroundTask 14): the scroller it follows, how it moves the header, and its end. */
public abstract class ScrollHolder {
    public OverScroller scroller;

    public abstract void setHeaderOffset(CoordinatorLayout parent, View header, int offset);

    /** Once the fling ends: the header snaps and lifts as its layout says. */
    public abstract void onFlingFinished(CoordinatorLayout parent, View header);
}
