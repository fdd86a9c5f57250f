/*
 * Handles checkbox toggles in an FTP server editor, with kind picking the effect. Kind 0 shows or
 * hides the private key field, kind 1 swaps the port between 80 and 443, and any other kind
 * enables or disables the username and password inputs.
 */
package app.core;

import android.view.View;
import android.widget.CompoundButton;

public final class ServerEditorSwitchHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FtpServerEditor owner;

    public ServerEditorSwitchHandler(FtpServerEditor ftpServerEditor, int i) {
        this.kind = i;
        this.owner = ftpServerEditor;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int i = this.kind;
        FtpServerEditor ftpServerEditor = this.owner;
        switch (i) {
            case 0:
                ftpServerEditor.setPrivateKeyVisible(checked);
                return;
            case 1:
                String text = ftpServerEditor.portInput.getText().toString();
                // Only the two default ports are swapped: checking turns exactly "80" into "443",
                // and unchecking turns exactly "443" into "80". Any other text is left alone, so a
                // custom port is kept.
                if (checked && text.equals("80")) {
                    ftpServerEditor.portInput.setText(String.valueOf(443));
                    return;
                } else {
                    if (checked || !text.equals("443")) {
                        return;
                    }
                    ftpServerEditor.portInput.setText(String.valueOf(80));
                    return;
                }
            default:
                // Reads anonymousCheck rather than the checked argument, so the inputs always
                // follow that box.
                if (ftpServerEditor.anonymousCheck.isChecked()) {
                    ftpServerEditor.usernameInput.setEnabled(false);
                    ftpServerEditor.passwordInput.setEnabled(false);
                    return;
                } else {
                    ftpServerEditor.usernameInput.setEnabled(true);
                    ftpServerEditor.passwordInput.setEnabled(true);
                    return;
                }
        }
    }
}
