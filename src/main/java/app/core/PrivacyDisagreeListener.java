package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

/** Disagree in the privacy consent dialog: the app is not used, the start screen closes. */
public final class PrivacyDisagreeListener implements View.OnClickListener {
    public final AceFirstActivity activity;

    public PrivacyDisagreeListener(AceFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
