package app.core;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two roles, as its users take it. Built with no arguments it is the home page's bookmark model
 * (types, loading, settingsListener ...) whose queued views a worker loads one by one (queue,
 * current, pending; TaskRunnable case 10). Built with a context it is the sign-in dialog of a
 * cloud or network drive (netType): show() asks for the account and password and hands
 * {netType, account, password} to callback (a Function1) on OK.
 */
public class CloudLoginDialog {
    // Bookmark model
    public Object types;
    public Object handler;
    public Object settingsListener;
    public Object eventObserver;
    public Object callback;
    public boolean loading;

    // Queued loading
    public final Object queue = new ArrayList();
    public final Object lock = new Object();
    public final Object pending = new HashMap();
    public Object current;
    public Object host;
    public Thread worker;
    public boolean stopped;
    public boolean cancelled;

    // Sign-in dialog
    public Object dialog;
    public String netType;
    public EditText accountEdit;
    public EditText passwordEdit;

    public CloudLoginDialog() {
    }

    public CloudLoginDialog(Context context, int style) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        this.accountEdit = new EditText(context);
        this.accountEdit.setSingleLine(true);
        this.passwordEdit = new EditText(context);
        this.passwordEdit.setSingleLine(true);
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(this.accountEdit);
        form.addView(this.passwordEdit);
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(materialDialog, null, form, false, false, true, false);
        materialDialog.positiveButton(android.R.string.ok, null, d -> {
            if (this.callback instanceof Function1) {
                ((Function1) this.callback).invoke(new String[]{this.netType, this.accountEdit.getText().toString(), this.passwordEdit.getText().toString()});
            }
            return Unit.INSTANCE;
        });
        materialDialog.negativeButton(android.R.string.cancel, null, d -> {
            this.cancelled = true;
            return Unit.INSTANCE;
        });
        this.dialog = materialDialog;
    }

    public void show() {
        ((MaterialDialog) this.dialog).show();
    }
}
