package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceSelectInternalActivity;

/**
 * Click listener that calls AceSelectInternalActivity.launchChoice on its activity with false,
 * whatever view was clicked.
 */
public final class SelectInternalClickListener implements View.OnClickListener {
    public final AceSelectInternalActivity activity;

    public SelectInternalClickListener(AceSelectInternalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AceSelectInternalActivity.launchChoice(this.activity, false);
    }
}
