package app.core;

import android.view.View;

/** Counts the loads still running and shows its progress view while any is. */
public final class LoadingTracker {
    public int pendingCount;
    public boolean loading;
    public View progressView;

    public LoadingTracker(View progressView) {
        this.progressView = progressView;
    }

    public void updateState() {
        this.loading = this.pendingCount > 0;
        if (this.progressView != null) {
            this.progressView.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        }
    }
}
