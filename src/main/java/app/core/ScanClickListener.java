package app.core;

import android.view.View;

import com.github.lorvono.space.AceTrashCleanActivity;

/**
 * The scan button of an analysis result card: the junk cleaner scans, opened from that card; of a server page's
 * add menu (page set): the page lists its servers again.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final ActivityResultSink page;

    public ScanClickListener() {
        this(null);
    }

    public ScanClickListener(ActivityResultSink page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page != null) {
            page.refresh();
            return;
        }
        AceTrashCleanActivity.launchFrom(view.getContext(), "from_analysis_result_card");
    }
}
