/*
 * Runs the lock-password dialogs of the settings screen as a Kotlin Function1 that receives the
 * MaterialDialog. Mode 0 sets a new password once it is non-empty and matches its confirmation;
 * any other mode checks the typed password against the saved one. The action code then picks which
 * preference and App flag change: 103 and 104 switch the start or hidden password on, while 101
 * and 102 switch them off. The dialog is dismissed only on success; on failure an error is shown
 * on the row at fault and the dialog stays open.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.os.Build;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.vallenix.fileexplorer.App;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

public final class PasswordDialogAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 sets a new password, and any other value verifies the saved
     * one.
     */
    public final int mode;
    public final SettingsFragment fragment;
    /**
     * Mode 0 acts on codes 103 and 104, other modes on 101 and 102. Any other code still saves or
     * verifies the password but ticks or unticks neither lock.
     */
    public final int actionCode;

    public PasswordDialogAction(SettingsFragment fragment, int actionCode, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.actionCode = actionCode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    MaterialDialog dialog = (MaterialDialog) obj;
                    Unit result = Unit.INSTANCE;
                    TextInputLayout newPasswordRow = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);
                    TextInputLayout confirmPasswordRow = (TextInputLayout) dialog.findViewById(R.id.code_confirm_passwd_row);
                    newPasswordRow.getEditText().addTextChangedListener(new InputWatcher(newPasswordRow, 8));
                    confirmPasswordRow.getEditText().addTextChangedListener(new InputWatcher(confirmPasswordRow, 9));
                    String password = newPasswordRow.getEditText().getText().toString();
                    String confirmation = confirmPasswordRow.getEditText().getText().toString();
                    // The empty check runs before the match check, so an empty password with an
                    // empty confirmation shows the error on the new-password row and not on the
                    // confirmation row.
                    if (password.length() == 0) {
                        FormUtils.showError(newPasswordRow, this.fragment.getString(R.string.zk));
                    } else if (!password.equals(confirmation)) {
                        FormUtils.showError(confirmPasswordRow, this.fragment.getString(R.string.zo));
                    } else {
                        AppSettings.getInstance();
                        AppSettings.setLockPassword(password);
                        if (this.actionCode == 103) {
                            this.fragment.startPsdPref.setChecked(true);
                            App.instance.startPasswordEnabled = true;
                            // On API 30 and above, the biometric unlock is also ticked when
                            // biometrics are ready.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && new ItemBridge(this.fragment.requireActivity()).isBiometricReady(false)) {
                                this.fragment.biometricsPref.setChecked(true);
                            }
                        } else if (this.actionCode == 104) {
                            this.fragment.hidedPsdPref.setChecked(true);
                            App.instance.hiddenPasswordEnabled = true;
                        }
                        // Once a lock has a password, the change-password preference becomes
                        // usable.
                        this.fragment.passwordChangePref.setEnabled(true);
                        dialog.dismiss();
                    }
                    // Returns Unit whatever happened; the outcome shows only through the dialog,
                    // the preferences and the App flags.
                    return result;
                }
            default:
                {
                    MaterialDialog dialog = (MaterialDialog) obj;
                    Unit result = Unit.INSTANCE;
                    TextInputLayout passwordRow = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);
                    passwordRow.getEditText().addTextChangedListener(new InputWatcher(passwordRow, 1));
                    String password = passwordRow.getEditText().getText().toString();
                    AppSettings.getInstance();
                    String savedPassword = AppSettings.getLockPassword();
                    // Needs a non-empty entry equal to the saved password; anything else shows the
                    // error and leaves the lock state untouched.
                    if (password.length() != 0 && password.equals(savedPassword)) {
                        if (this.actionCode == 101) {
                            this.fragment.startPsdPref.setChecked(false);
                            App.instance.startPasswordEnabled = false;
                        } else if (this.actionCode == 102) {
                            this.fragment.hidedPsdPref.setChecked(false);
                            App.instance.hiddenPasswordEnabled = false;
                        }
                        // Change-password is disabled only when neither lock is still checked. For
                        // example, turning off the start lock while the hidden lock stays on
                        // leaves it enabled.
                        if (!this.fragment.startPsdPref.isChecked() && !this.fragment.hidedPsdPref.isChecked()) {
                            this.fragment.passwordChangePref.setEnabled(false);
                        }
                        dialog.dismiss();
                    } else {
                        FormUtils.showError(passwordRow, this.fragment.getString(R.string.yz));
                    }
                    return result;
                }
        }
    }
}
