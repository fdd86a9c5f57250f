package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two roles, as its users take it. Built with no arguments it is the home page's bookmark model
 * (types, loading, settingsListener ...) whose queued views a worker loads one by one (queue,
 * current, pending; TaskRunnable case 10). Built with a context it is the sign-in dialog of a
 * cloud or network drive (netType): show() asks for the account, password and a display name;
 * OK hands {netType, account, password} to callback when it is a Function1, else stores the drive
 * in the server list (replacing originalPath in editMode).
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
    public View contentView;
    public EditText accountEdit;
    public EditText passwordEdit;
    public EditText aliasEdit;
    /** Editing the saved drive at originalPath instead of adding one. */
    public boolean editMode;
    public String originalPath;

    public CloudLoginDialog() {
    }

    public CloudLoginDialog(Context context, int style) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        this.accountEdit = new EditText(context);
        this.accountEdit.setId(R.id.edit_email_new_drive);
        this.accountEdit.setSingleLine(true);
        this.passwordEdit = new EditText(context);
        this.passwordEdit.setSingleLine(true);
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.aliasEdit = new EditText(context);
        this.aliasEdit.setId(R.id.edit_alias_new_drive);
        this.aliasEdit.setSingleLine(true);
        this.accountEdit.setHint(R.string.pn);
        this.passwordEdit.setHint(R.string.ajo);
        this.aliasEdit.setHint(R.string.ahr);
        form.addView(this.accountEdit);
        form.addView(this.passwordEdit);
        form.addView(this.aliasEdit);
        this.contentView = form;
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(materialDialog, null, form, false, false, true, false);
        materialDialog.positiveButton(android.R.string.ok, null, d -> {
            String account = this.accountEdit.getText().toString().trim();
            String password = this.passwordEdit.getText().toString();
            if (this.callback instanceof Function1) {
                ((Function1) this.callback).invoke(new String[]{this.netType, account, password});
            } else {
                save(account, password, this.aliasEdit.getText().toString().trim());
                // The shown drive list takes the new drive at once.
                if (context instanceof MainActivity && ((MainActivity) context).getCurrentFragment() != null) {
                    ((MainActivity) context).getCurrentFragment().refreshList(true);
                }
            }
            return Unit.INSTANCE;
        });
        materialDialog.negativeButton(android.R.string.cancel, null, d -> {
            this.cancelled = true;
            return Unit.INSTANCE;
        });
        this.dialog = materialDialog;
    }

    /** The drive's path: netType://account[:password]@/. */
    protected String drivePath(String account, String password) {
        return this.netType + "://" + Uri.encode(account) + (password.length() > 0 ? ":" + Uri.encode(password) : "") + "@/";
    }

    /** Stores the drive at its path in the server list, under alias. */
    private void save(String account, String password, String alias) {
        String path = drivePath(account, password);
        AppSettings settings = AppSettings.getInstance();
        if (this.editMode && this.originalPath != null && !this.originalPath.equals(path)) {
            settings.removeServer(this.originalPath, false);
        }
        settings.addServer(path, alias.length() > 0 ? alias : account, false);
    }

    public void show() {
        ((MaterialDialog) this.dialog).show();
    }
}
