package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

// The office viewer's the more button: opens the search row
public final class OnMoreClickListener implements View.OnClickListener {

    public final OfficeViewerActivity activity;

    public OnMoreClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toolbar.setSearchVisible(true);
    }
}
