package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** "Stop cleaning?" confirmed: the clean stops and the result shows what was cleaned in all. */
public final class CleanedTotalListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final long totalCleaned;

    public CleanedTotalListener(BaseTrashCleanFragment fragment, long totalCleaned) {
        this.fragment = fragment;
        this.totalCleaned = totalCleaned;
    }

    @Override
    public void onClick(View v) {
        ProgressListener.stopped = true;
        fragment.showCleanResult(fragment.cleaningSize, totalCleaned);
    }
}
