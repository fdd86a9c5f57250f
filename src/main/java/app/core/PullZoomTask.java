package app.core;

import com.github.lorvono.common.ui.view.FunctionRecommendPullToZoomLayout;

/** Kind 0 scrolls the result layout back to its top; kind 1 lays it out again once it shows. */
public final class PullZoomTask implements Runnable {
    public final FunctionRecommendPullToZoomLayout layout;
    public final int kind;

    public PullZoomTask(FunctionRecommendPullToZoomLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            layout.scrollTo(0, 0);
        } else {
            layout.layoutReady = true;
            layout.requestLayout();
        }
    }
}
