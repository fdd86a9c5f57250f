package app.core;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

/** Kind 1: once the viewer's pages are set, hands the picture list to a connected cast session. */
public final class ActivityTask implements Runnable {
    public final AceImageActivity activity;
    public final int kind;

    public ActivityTask(AceImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.prepareCastMedia();
    }
}
