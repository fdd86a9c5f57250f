package app.core;

import android.view.View;
import android.widget.ListView;

/** Scrolls a list while a drag rests near its edge; TaskRunnable6 kind 22 is its per-frame step. */
public final class AutoScroller {
    public final View targetView;
    public final ListView listView;
    public final ScrollRamp scroller = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        this.targetView = listView;
        this.listView = listView;
    }

    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.deltaY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
