/*
 * Applies the outcome of a subscription restore to AceSubscriptionActivity once the activity is
 * confirmed still alive. It clears the restore-in-progress flag and hides the loading view, then
 * branches on the result code. Codes 1 and 2 reset the pending counter and refresh the page. Code
 * 5 asks for confirmation in a dialog. Codes 3, 4 and any other value increment the counter and
 * show a subscription dialog. Every branch reports the code to AnalyticsTracker.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.caldevia.file.manager.R;

import app.core.AnalyticsTracker;
import app.core.AppUtils2;
import app.core.DialogActionListener;
import app.core.ToastUtils;

public final class RestoreResultRunnable implements Runnable {
    public final AceSubscriptionActivity activity;
    public final int resultCode;

    public RestoreResultRunnable(AceSubscriptionActivity activity, int i) {
        this.activity = activity;
        this.resultCode = i;
    }

    @Override
    public final void run() {
        AceSubscriptionActivity activity = this.activity;
        // A destroyed or finishing activity is left untouched, including its in-progress flag and
        // pendingCount.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.restoreInProgress = false;
        View loadingView = activity.restoreLoadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // pendingCount is zeroed by codes 1 and 2, left as it is by 5 and incremented by the rest.
        // For example, a count of 2 followed by code 3 becomes 3, and 3 is what gets tracked and
        // passed to the dialog.
        int beforeCount = activity.pendingCount;
        int i = this.resultCode;
        switch (i) {
            // Codes 1 and 2 track the count from before the reset, then zero it.
            case 1:
                AnalyticsTracker.trackRestoreResult(i, beforeCount);
                activity.pendingCount = 0;
                ToastUtils.showShort(R.string.eu);
                activity.showPage();
                return;
            case 2:
                AnalyticsTracker.trackRestoreResult(i, beforeCount);
                activity.pendingCount = 0;
                ToastUtils.showShort(R.string.eu);
                activity.showPage();
                return;
            case 3:
                activity.pendingCount = beforeCount + 1;
                AnalyticsTracker.trackRestoreResult(i, activity.pendingCount);
                AppUtils2.showSubscriptionDialog(activity, i, activity.pendingCount, new AceSubscriptionActivity$handleRestoreResult$1(activity));
                return;
            // Code 4 and the default branch share the handleRestoreResult$3 action, while code 3
            // uses $1.
            case 4:
                activity.pendingCount = beforeCount + 1;
                AnalyticsTracker.trackRestoreResult(i, activity.pendingCount);
                AppUtils2.showSubscriptionDialog(activity, i, activity.pendingCount, new AceSubscriptionActivity$handleRestoreResult$3(activity));
                return;
            // Code 5 tracks the unchanged count and passes handleRestoreResult$2 to the positive
            // button through DialogActionListener.
            case 5:
                AnalyticsTracker.trackRestoreResult(i, beforeCount);
                AceSubscriptionActivity$handleRestoreResult$2 onContinue = new AceSubscriptionActivity$handleRestoreResult$2(activity);
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.eq, null);
                    dialog.message(R.string.ep, null, null);
                    dialog.positiveButton(R.string.wu, null, new DialogActionListener(2, onContinue));
                    dialog.negativeButton(R.string.ii, null, null);
                    LifecycleExtKt.lifecycleOwner(dialog, activity);
                    // This dialog may be dismissed without choosing either button.
                    dialog.cancelable(true);
                    dialog.show();
                }
                return;
            default:
                activity.pendingCount = beforeCount + 1;
                AnalyticsTracker.trackRestoreResult(i, activity.pendingCount);
                AppUtils2.showSubscriptionDialog(activity, i, activity.pendingCount, new AceSubscriptionActivity$handleRestoreResult$3(activity));
                return;
        }
    }
}
