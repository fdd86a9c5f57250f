package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

// The office viewer's the back arrow: the same as the system back
public final class OnBackClickListener implements View.OnClickListener {

    public final OfficeViewerActivity activity;

    public OnBackClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
