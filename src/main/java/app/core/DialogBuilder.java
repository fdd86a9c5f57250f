package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import kotlin.jvm.functions.Function1;

/**
 * Builds the app's common dialogs: the password dialog of the settings, a titled dialog around a
 * custom view, a confirmation; an instance builds the plain dialog of the permission prompt.
 */
public final class DialogBuilder {
    public static final DialogBuilder INSTANCE = new DialogBuilder(null);

    public final Context context;
    /** A list dialog's row listener, and whether a tap on a row leaves the dialog open. */
    public android.content.DialogInterface.OnClickListener itemClickListener;
    public boolean keepOpen;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** A plain dialog for a caller that sets its own content. */
    public Dialog create() {
        return new AppDialog(this.context);
    }

    /**
     * The password dialog (layout k4, as DialogHelper's: user name, old, new and confirm rows). It stays open until onOk or
     * onCancel dismisses it; code is the caller's request code.
     */
    public static MaterialDialog createPasswordDialog(Activity activity, int code, String title, Function1<? super MaterialDialog, kotlin.Unit> onOk, Function1<? super MaterialDialog, kotlin.Unit> onCancel) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.k4, null, false, false, true, false);
        dialog.title(null, title);
        dialog.positiveButton(android.R.string.ok, null, onOk);
        dialog.negativeButton(android.R.string.cancel, null, onCancel);
        dialog.noAutoDismiss();
        dialog.cancelable(false);
        return dialog;
    }

    /** A titled dialog around layout; onOk runs on the positive button. */
    public static MaterialDialog create(View layout, Activity activity, String title, Function1 onOk) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, layout, false, false, true, false);
        dialog.title(null, title);
        dialog.positiveButton(android.R.string.ok, null, onOk);
        dialog.negativeButton(android.R.string.cancel, null, null);
        return dialog;
    }

    /** Shows a confirmation; onOk runs on the positive button, the negative one only closes it. */
    public static MaterialDialog confirm(Activity activity, String title, String message, String positive, String negative, Function1 onOk) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        dialog.message(null, message, null);
        dialog.positiveButton(null, positive, onOk);
        dialog.negativeButton(null, negative, null);
        dialog.show();
        return dialog;
    }

    public static MaterialDialog setPositiveButton(MaterialDialog dialog, Integer textRes, CharSequence text, Function1 listener) {
        return dialog.positiveButton(textRes, text, listener);
    }
}
