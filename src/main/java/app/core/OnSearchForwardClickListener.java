package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

// The office viewer's next search match
public final class OnSearchForwardClickListener implements View.OnClickListener {

    public final OfficeViewerActivity activity;

    public OnSearchForwardClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loader != null) {
            activity.loader.searchForward();
        }
    }
}
