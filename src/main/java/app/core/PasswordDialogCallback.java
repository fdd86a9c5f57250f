package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * OK of the settings' password dialogs (layout cf). Mode 0 changes the lock password: the old one
 * must match, the new one be non-empty and confirmed. Mode 1 saves a new preset password.
 * On an error the dialog stays open with the message on the failing row.
 */
public final class PasswordDialogCallback implements Function1 {
    public final SettingsFragment fragment;
    public final int mode;

    public PasswordDialogCallback(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        TextInputLayout oldRow = (TextInputLayout) dialog.findViewById(R.id.code_old_passwd_row);
        TextInputLayout newRow = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);
        TextInputLayout confirmRow = (TextInputLayout) dialog.findViewById(R.id.code_confirm_passwd_row);
        String password = newRow.getEditText().getText().toString();
        String confirmation = confirmRow.getEditText().getText().toString();
        if (this.mode == 0) {
            String saved = AppSettings.getLockPassword();
            String old = oldRow.getEditText().getText().toString();
            if (saved != null && !saved.equals(old)) {
                FormUtils.showError(oldRow, this.fragment.getString(R.string.yz));
                return Unit.INSTANCE;
            }
        }
        if (password.length() == 0) {
            FormUtils.showError(newRow, this.fragment.getString(R.string.zk));
        } else if (!password.equals(confirmation)) {
            FormUtils.showError(confirmRow, this.fragment.getString(R.string.zo));
        } else {
            if (this.mode == 0) {
                AppSettings.setLockPassword(password);
            } else {
                PresetPasswordManager.getInstance().setPassword(password);
            }
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
