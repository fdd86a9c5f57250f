package app.core;

import android.view.View;

import com.github.lorvono.space.AceTrashCleanActivity;

/** The scan button of an analysis result card: the junk cleaner scans, opened from that card. */
public final class ScanClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        AceTrashCleanActivity.launchFrom(view.getContext(), "from_analysis_result_card");
    }
}
