package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A progress dialog whose button runs onAction with the dialog (ActionDispatcher kind 6). */
public final class CallbackProgressDialog {
    public final Function1<MaterialDialog, Unit> onAction;

    public CallbackProgressDialog(Function1<MaterialDialog, Unit> onAction) {
        this.onAction = onAction;
    }
}
