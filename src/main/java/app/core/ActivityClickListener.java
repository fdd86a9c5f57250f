package app.core;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 2: "Later" in the subscription page's support dialog (AppUtils2.showSubscriptionDialog)
 * closes the dialog and leaves the page; reason is why the dialog was shown.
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
        if (this.kind == 2) {
            dialog.dismiss();
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
