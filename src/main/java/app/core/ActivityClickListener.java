package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.caldevia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 2: "Contact support" in the subscription page's support dialog (AppUtils2.showSubscriptionDialog),
 * the support step of the first commit's DispatchFunction2 kind 2 (out of the build: its other kinds miss
 * the e-book DAO and zoomimage internals). It closes the dialog and asks for the purchase account's email
 * and a description; Send mails the restore request (RestoreRequestSender, with reason, the restore result).
 */
public final class ActivityClickListener implements Function1<MaterialDialog, Unit> {
    public final Activity activity;
    public final int reason;
    public final int kind;

    public ActivityClickListener(Activity activity, int reason, int kind) {
        this.activity = activity;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        if (this.kind != 2) {
            return Unit.INSTANCE;
        }
        AnalyticsTracker.logEvent("support_click");
        dialog.dismiss();
        if (activity.isDestroyed() || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.d9, null, false);
        TextInputLayout emailLayout = dialogView.findViewById(R.id.premium_restore_email_row);
        TextInputLayout descriptionLayout = dialogView.findViewById(R.id.premium_restore_description_row);
        EditText editText = emailLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new InputWatcher(emailLayout, 0));
        }
        MaterialDialog restoreDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        restoreDialog.noAutoDismiss();
        restoreDialog.title(R.string.ei, null);
        AppUtils.setCustomViewWithDefaults(restoreDialog, null, dialogView, 61);
        restoreDialog.positiveButton(R.string.es, null, (Function1) new RestoreRequestSender(emailLayout, (AceSubscriptionActivity) activity, descriptionLayout, this.reason));
        restoreDialog.negativeButton(R.string.ii, null, new ActionDispatcher2(0));
        LifecycleExtKt.lifecycleOwner(restoreDialog, (AceSubscriptionActivity) activity);
        restoreDialog.cancelable(false);
        restoreDialog.show();
        return Unit.INSTANCE;
    }
}
