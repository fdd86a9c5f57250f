/*
 * One dismiss listener serves many dialogs: kind picks the action, and target is the object it
 * acts on. The target's type must therefore match the kind, or the cast throws ClassCastException.
 * Actions include finishing an activity, setting flags, refreshing the main list and cancelling a
 * running task, saving an entered email, and running callbacks. Any kind without a case invokes
 * target as a DismissCallback.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;
import com.vallenix.fileexplorer.feature.activity.AceDialogActivity;
import com.vallenix.fileexplorer.feature.activity.AceSaveActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissListener implements DialogInterface.OnDismissListener, Function1<MaterialDialog, Unit> {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 10, which clears the image activity's pending-load flag on dismiss.
     */
    public DismissListener(ImageActivityCallback target, GalleryItem item) {
        kind = 10;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                Activity activity = (AceDialogActivity) target;
                int defaultResultCode = AceDialogActivity.DEFAULT_RESULT_CODE;
                activity.finish();
                break;
            case 1:
                ((AceFeaturedPermissionActivity) target).dialogShowing = false;
                break;
            case 10:
                ImageActivityCallback holder = (ImageActivityCallback) target;
                // A null holder is tolerated here, unlike in the other kinds.
                if (holder != null)
                    holder.activity.pendingLoad = false;
                break;
            case 2:
                AceContentSelectActivity activity2 = (AceSaveActivity) target;
                int defaultResultCode2 = AceSaveActivity.DEFAULT_RESULT_CODE;
                activity2.finish();
                break;
            case 3:
                ((RenameDialog) target).dismissed = true;
                break;
            case 4:
                DialogHolder holder2 = (DialogHolder) target;
                holder2.panel.getClass();
                // Refreshes the main file list only if the panel asked for it and both
                // MainActivity and its result sink exist.
                if (holder2.panel.refreshOnDismiss) {
                    MainActivity mainActivity = MainActivity.instance;
                    if (mainActivity != null) {
                        ActivityResultSink navigationHost = mainActivity.getResultSink();
                        if (navigationHost != null) {
                            navigationHost.refreshList(true);
                        }
                    }
                }
                ProgressPanel fragment = holder2.panel;
                fragment.getClass();
                // Cancels the panel's task unless there is no task or its status is 4 or 5.
                if (fragment.task != null && holder2.panel.task.getStatus() != 4 && holder2.panel.task.getStatus() != 5) {
                    holder2.panel.task.cancel();
                    break;
                }
                break;
            case 5:
                com.vallenix.fileexplorer.page.CalculationPage pageObj = (com.vallenix.fileexplorer.page.CalculationPage) target;
                // Sets calculating to true, then passes null to the page's calculation when one
                // exists.
                pageObj.calculating = true;
                if (pageObj.calculation != null) {
                    pageObj.calculation.cancel(null);
                    break;
                }
                break;
            case 6:
                MaterialDialog builder = (MaterialDialog) target;
                // Notifies every listener registered on the builder, passing the builder itself.
                for (Function1<MaterialDialog, Unit> listener : builder.getDismissListeners$core()) {
                    listener.invoke(builder);
                }
                break;
            case 7:
                EmailInputHolder holder3 = (EmailInputHolder) target;
                // Saves the entered email under key_encrypt_email; a null email leaves the stored
                // value untouched.
                if (holder3.getEmail() != null) {
                    PrefsManager.getInstance().putString("key_encrypt_email", holder3.getEmail());
                    break;
                }
                break;
            case 8:
                ((ContentSelectPanel) target).owner.onPanelDismissed();
                break;
            case 9:
                ((PendingAction) target).run();
                break;
            default:
                ((Function0) target).invoke();
                break;
        }
    }

    /** A dialog button that closes its dialog (kind 29: the subscription offer's negative button). */
    public DismissListener(int kind) {
        this.kind = kind;
        this.target = null;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * General constructor; kind must match the type of target that onDismiss casts to.
     */
    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
