/*
 * Click handler that opens the visit-history screen from the main activity of the menu listener's
 * host.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.history.AceVisitHistoryActivity;

public final class VisitHistoryClickListener implements View.OnClickListener {

    public final MainMenuClickListener menuListener;

    public VisitHistoryClickListener(MainMenuClickListener mainMenuClickListener) {
        this.menuListener = mainMenuClickListener;
    }

    @Override
    public final void onClick(View view) {
        int handleType = AceVisitHistoryActivity.defaultHandleType;
        Activity activity = this.menuListener.host.mainActivity;
        // Started for a result, so the main activity receives the outcome back under request code
        // 4151.
        activity.startActivityForResult(new Intent(activity, AceVisitHistoryActivity.class), 4151);
    }
}
