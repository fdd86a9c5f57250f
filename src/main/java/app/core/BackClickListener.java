/*
 * Click listener that forwards every click on its view to the held result-page activity's
 * onBackPressed, so the view behaves like the system back key.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.notifypages.AceResultPageActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AceResultPageActivity activity;

    public BackClickListener(AceResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = AceResultPageActivity.FLAG_NONE;
        activity.onBackPressed();
    }
}
