package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceSelectInternalActivity;

/** The open-with dialog's "always": opens the chosen app and keeps it as the extension's default. */
public final class AlwaysOpenClickListener implements View.OnClickListener {
    public final AceSelectInternalActivity activity;

    public AlwaysOpenClickListener(AceSelectInternalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AceSelectInternalActivity.launchChoice(this.activity, true);
    }
}
