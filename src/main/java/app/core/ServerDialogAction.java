package app.core;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * OK of the SMB server dialog (kind 12): builds smb://[domain;][user:password@]host/ from the
 * form, stores it in the server list under its display name (replacing the edited entry) and
 * tells the dialog's listener. An empty host keeps the dialog open.
 */
public final class ServerDialogAction implements Function1 {
    public final ServerEditDialog owner;
    public final int kind;

    public ServerDialogAction(ServerEditDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private static String text(Object view) {
        return view == null ? "" : ((EditText) view).getText().toString().trim();
    }

    @Override
    public Object invoke(Object obj) {
        ServerEditDialog form = this.owner;
        String host = text(form.pendingEntries);
        if (host.length() == 0) {
            ((EditText) form.pendingEntries).requestFocus();
            return Unit.INSTANCE;
        }
        StringBuilder url = new StringBuilder("smb://");
        String domain = text(form.tempPoint);
        if (domain.length() > 0) {
            url.append(Uri.encode(domain)).append(';');
        }
        boolean anonymous = form.tempPoints2 != null && ((CheckBox) form.tempPoints2).isChecked();
        String user = text(form.edgePath);
        if (!anonymous && user.length() > 0) {
            url.append(Uri.encode(user)).append(':').append(Uri.encode(text(form.pendingRemovals))).append('@');
        }
        url.append(host);
        if (!host.endsWith("/")) {
            url.append('/');
        }
        String name = text(form.tempPoints);
        AppSettings settings = AppSettings.getInstance();
        if (form.editMode && form.path != null && !url.toString().equals(form.path)) {
            settings.removeServer((String) form.path, false);
        }
        settings.addServer(url.toString(), name.length() > 0 ? name : host, false);
        ((MaterialDialog) obj).dismiss();
        if (form.listener instanceof Runnable) {
            ((Runnable) form.listener).run();
        }
        return Unit.INSTANCE;
    }
}
