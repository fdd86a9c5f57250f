package app.core;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.caldevia.file.manager.R;

/**
 * Asks for the user name and password of a network share whose login failed. OK puts them into
 * the share's url ("smb://user:pass@host/...") and hands the old and new server url with the path
 * to callback, which opens the path again.
 */
public final class SmbLoginDialog {
    public final Context context;
    public final String path;
    public CallbackDispatcher callback;
    public final AppDialog dialog;

    public SmbLoginDialog(Context context, String path) {
        this.context = context;
        this.path = path;
        this.dialog = new AppDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        EditText user = new EditText(context);
        user.setHint(R.string.alj);
        user.setText(PathUtils.getUser(path));
        EditText password = new EditText(context);
        password.setHint(R.string.abn);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String name = user.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.show(context, context.getString(R.string.alj), Toast.LENGTH_LONG);
                return;
            }
            dialog.dismiss();
            login(name, password.getText().toString());
        });
        layout.addView(user);
        layout.addView(password);
        layout.addView(ok);
        dialog.setContentView(layout);
    }

    /** The share's server url with the new login in place of any old one. */
    public void login(String user, String password) {
        String server = PathUtils.getServerUrl(path);
        if (server == null || callback == null) {
            return;
        }
        String host = server.substring(server.lastIndexOf('@') < 0 ? 6 : server.lastIndexOf('@') + 1);
        String loggedIn = "smb://" + PathUtils.encode(user) + ":" + PathUtils.encode(password) + "@" + host;
        callback.onResult(server, loggedIn, false, path);
    }
}
