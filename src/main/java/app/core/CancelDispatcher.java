/*
 * Handles dialog cancellation for several kinds of target through one listener, and kind picks the
 * action. The target must have the type that its kind expects, or the cast throws
 * ClassCastException.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int kind = this.kind;
        Object target = this.target;
        ActionTask task;
        OfficeViewerActivity activity;
        switch(kind) {
            // Sets the task's cancel flag and its worker's cancel signal. Each step is skipped
            // when its object is null.
            case 0:
                task = (ActionTask)target;
                Flag flag = task.cancelFlag;
                if(flag != null) {
                    flag.value = true;
                }

                Holder worker = task.worker;
                if(worker != null) {
                    CancelSignal signal = worker.signal;
                    if(signal != null) {
                        signal.cancelled = true;
                    }
                }
                break;
            case 1:
                ((TaskHolder)target).cancel();
                break;
            case 2:
                ((Presenter)target).cancel();
                return;
            case 3:
                // Sends an action event to the loader if there is one, then finishes the activity
                // in either case.
                activity = (OfficeViewerActivity)target;
                if(activity.loader != null) {
                    activity.loader.addActionEvent(536870921, null);
                }

                activity.finish();
                return;
            case 4:
                // Puts the currently selected item back into the text view and reports that
                // selection along with the view's text.
                ItemHolder itemHolder = (ItemHolder)target;
                TextView view = itemHolder.textView;
                view.setText((CharSequence)itemHolder.items.get(itemHolder.selectedIndex));
                itemHolder.onItemSelected(itemHolder.selectedIndex, view.getText());
                break;
            // Any other kind passes the target to the static call below.
            default:
                ads_mobile_sdk.rf0.b((ads_mobile_sdk.rf0)target);
        }

    }
}
