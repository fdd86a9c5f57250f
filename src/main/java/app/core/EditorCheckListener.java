package app.core;

import android.widget.CompoundButton;

/**
 * The server editor's switches, by kind: 0 key login (shows the key and passphrase rows instead
 * of the password), 1 HTTPS for WebDAV (port 443, else 80), 2 anonymous login (no user name or
 * password to enter).
 */
public final class EditorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FtpServerEditor editor;
    public final int kind;

    public EditorCheckListener(FtpServerEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                editor.setPrivateKeyVisible(isChecked);
                return;
            case 1:
                editor.portInput.setText(String.valueOf(isChecked ? 443 : 80));
                return;
            default:
                editor.usernameInput.setEnabled(!isChecked);
                editor.passwordInput.setEnabled(!isChecked);
        }
    }
}
