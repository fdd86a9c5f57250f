package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.zalratec.office.officereader.OfficeLoader;

/**
 * Runs the loader's searchBack; a click while the activity's loader is null does nothing.
 */
public final class OfficeSearchBackListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public OfficeSearchBackListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OfficeLoader loader = activity.loader;
        if (loader != null) {
            loader.searchBack();
        }
    }
}
