package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** "Stop scanning?" confirmed: the scan stops and what it found so far is listed. */
public final class StartCleanListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;

    public StartCleanListener(BaseTrashCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancelScan(true);
        if (fragment.scanner != null) {
            fragment.scanner.result.completed = true;
        }
        fragment.onScanFinished(false);
    }
}
