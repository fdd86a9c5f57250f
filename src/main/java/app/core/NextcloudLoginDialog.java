package app.core;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.caldevia.file.manager.R;

import kotlin.Unit;

/**
 * The sign-in dialog of a Nextcloud drive: the drive sign-in form with its type set to
 * "nextcloud" and the server's address, whose WebDAV folder holds the account's files.
 */
public class NextcloudLoginDialog extends CloudLoginDialog {
    public final EditText serverEdit;

    public NextcloudLoginDialog(Context context) {
        super(context, 2);
        this.netType = "nextcloud";
        this.serverEdit = new EditText(context);
        this.serverEdit.setId(R.id.location);
        this.serverEdit.setSingleLine(true);
        this.serverEdit.setHint(R.string.a08);
        ((LinearLayout) this.contentView).addView(this.serverEdit, 0);
        // Editing a saved account shows its server.
        DialogCallbackExtKt.onShow((MaterialDialog) this.dialog, d -> {
            if (this.originalPath != null) {
                String port = PathUtils.getPort(this.originalPath);
                this.serverEdit.setText(PathUtils.getHost(this.originalPath) + (port == null ? "" : ":" + port));
            }
            return Unit.INSTANCE;
        });
    }

    /** The account on its server as the WebDAV source reads it: nextcloud://user:password@server/. */
    @Override
    protected String drivePath(String account, String password) {
        return AppUtils3.buildWebdavUrl(this.netType, account, password, "/", this.serverEdit.getText().toString().trim());
    }
}
