/*
 * Manages the preset password: a checkbox sets whether it is used, and two entries open password
 * dialogs built by DialogFactory. The change dialog shows old, new and confirm fields and saves
 * only after every check passes. The clear dialog shows one field, which must match the stored
 * password before PresetPasswordManager clears it and the screen is left. Both dialogs stay open
 * when a check fails and show an error on the failing field until the user types in it.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

import com.afollestad.materialdialogs.MaterialDialog;

import app.core.DialogBuilder;
import app.core.EmptyTextWatcher;
import app.core.FormUtils;
import app.core.PresetPasswordManager;
import app.core.ToastUtils;
import kotlin.Unit;

public class SettingPresetPasswordFragment extends BaseSettingsFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

  /**
   * Kept so the checkbox can be synced with PresetPasswordManager when the screen is built.
   */
  private CheckBoxPreference usePresetPasswordPref;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    super.onCreatePreferences(savedInstanceState, rootKey);
    addPreferencesFromResource(R.xml.m);

    usePresetPasswordPref = (CheckBoxPreference) findPreference("key_pref_default_use_preset_password");
    // Taken from the manager rather than only from stored preference state, so the box shows the
    // manager's current value.
    usePresetPasswordPref.setChecked(PresetPasswordManager.getInstance().isUsePresetPassword());
    usePresetPasswordPref.setOnPreferenceChangeListener(this);

    findPreference("key_pref_preset_password_change").setOnPreferenceClickListener(this);
    findPreference("key_pref_preset_password_clear").setOnPreferenceClickListener(this);
  }

  @Override
  public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
    if ("key_pref_default_use_preset_password".equals(preference.getKey())) {
      // The manager is updated before returning true, so both the manager and the checkbox hold
      // the new value.
      PresetPasswordManager.getInstance().setUsePresetPassword((Boolean) newValue);
      return true;
    }
    return false;
  }

  @Override
  public boolean onPreferenceClick(@NonNull Preference preference) {
    if ("key_pref_preset_password_change".equals(preference.getKey())) {
      showChangePasswordDialog();
      return true;
    } else if ("key_pref_preset_password_clear".equals(preference.getKey())) {
      showClearPasswordDialog();
      return true;
    }
    return false;
  }

  private void showChangePasswordDialog() {
    MaterialDialog dialog = DialogBuilder.createPasswordDialog(getActivity(), 100,
        getString(R.string.ajn),
        this::confirmChangePassword, dialog1 -> {
          dialog1.dismiss();
          return Unit.INSTANCE;
        });
    // Called with true, so this dialog always shows the old-password row.
    setupChangePasswordView(dialog, true);
    dialog.show();
  }

  private void showClearPasswordDialog() {
    MaterialDialog dialog = DialogBuilder.createPasswordDialog(getActivity(), 101, getString(R.string.ajp), this::confirmClearPassword, dialog1 -> {
      dialog1.dismiss();
      return Unit.INSTANCE;
    });
    // The clear dialog reuses the new-password row as its only input and hides the others.
    setupNewPasswordView(dialog);
    dialog.show();
  }

  private void setupNewPasswordView(MaterialDialog dialog) {
    dialog.findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
    dialog.findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
    dialog.findViewById(R.id.code_confirm_passwd_row).setVisibility(View.GONE);

    final TextInputLayout new_passwd_row = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);

    new_passwd_row.setHint(getText(R.string.ajr));
    new_passwd_row.getEditText().setText("");

    // Typing clears any error that a failed check put on this row.
    new_passwd_row.getEditText().addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void afterTextChanged(@NonNull Editable editable) {
        FormUtils.clearError(new_passwd_row);
      }
    });
  }

  private void setupChangePasswordView(MaterialDialog dialog, boolean hasOldPwd) {
    dialog.findViewById(R.id.pincode_username_row).setVisibility(View.GONE);

    final TextInputLayout old_passwd_row = (TextInputLayout) dialog.findViewById(R.id.code_old_passwd_row);
    final TextInputLayout new_passwd_row = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);
    final TextInputLayout confirm_passwd_row = (TextInputLayout) dialog.findViewById(R.id.code_confirm_passwd_row);

    // hasOldPwd hides the old row when false; this fragment only ever passes true.
    old_passwd_row.setVisibility(hasOldPwd ? View.VISIBLE : View.GONE);
    old_passwd_row.setHint(getText(R.string.ajr));
    new_passwd_row.setHint(getText(R.string.a6h));
    confirm_passwd_row.setHint(getText(R.string.a6g));

    old_passwd_row.getEditText().setText("");
    new_passwd_row.getEditText().setText("");
    confirm_passwd_row.getEditText().setText("");

    old_passwd_row.getEditText().addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void afterTextChanged(@NonNull Editable editable) {
        FormUtils.clearError(old_passwd_row);
      }
    });

    new_passwd_row.getEditText().addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void afterTextChanged(@NonNull Editable editable) {
        FormUtils.clearError(new_passwd_row);
      }
    });

    confirm_passwd_row.getEditText().addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void afterTextChanged(@NonNull Editable editable) {
        FormUtils.clearError(confirm_passwd_row);
      }
    });
  }

  private Unit confirmChangePassword(MaterialDialog dialog2) {
    TextInputLayout old_passwd_row = (TextInputLayout) dialog2.findViewById(R.id.code_old_passwd_row);
    TextInputLayout new_passwd_row = (TextInputLayout) dialog2.findViewById(R.id.code_new_passwd_row);
    TextInputLayout confirm_passwd_row = (TextInputLayout) dialog2.findViewById(R.id.code_confirm_passwd_row);

    String old_pwd = old_passwd_row.getEditText().getText().toString();
    String new_pwd = new_passwd_row.getEditText().getText().toString();
    String confirmed_pwd = confirm_passwd_row.getEditText().getText().toString();
    // Read each time confirm runs, so the comparison uses the latest stored password.
    String expected_old_pwd = PresetPasswordManager.getInstance().getPassword();

    // Checks run in a fixed order and stop at the first failure: empty new password, then new and
    // confirm differing, then a wrong old password. Example: correct old password, new "abc",
    // confirm "abd" gives the mismatch error and saves nothing; if the old password is also wrong,
    // the mismatch error still shows first.
    if (TextUtils.isEmpty(new_pwd)) {
      FormUtils.showError(new_passwd_row, getString(R.string.a6e));
      return Unit.INSTANCE;
    }

    if (!new_pwd.equals(confirmed_pwd)) {
      FormUtils.showError(confirm_passwd_row, getString(R.string.a6i));
      return Unit.INSTANCE;
    }

    if (!old_pwd.equals(expected_old_pwd)) {
      FormUtils.showError(old_passwd_row, getString(R.string.a4a));
      return Unit.INSTANCE;
    }

    // Reached only when all three checks pass, and this is the only place the dialog is dismissed.
    PresetPasswordManager.getInstance().setPassword(new_pwd);
    ToastUtils.show(R.string.ajo, getActivity(), Toast.LENGTH_SHORT);
    dialog2.dismiss();
    return Unit.INSTANCE;
  }

  private Unit confirmClearPassword(MaterialDialog dialog2) {
    TextInputLayout new_passwd_row = (TextInputLayout) dialog2.findViewById(R.id.code_new_passwd_row);
    String new_pwd = new_passwd_row.getEditText().getText().toString();
    String expected_old_pwd = PresetPasswordManager.getInstance().getPassword();

    // The text typed into the new-password row is compared with the stored password, so clearing
    // requires the current password.
    if (!new_pwd.equals(expected_old_pwd)) {
      FormUtils.showError(new_passwd_row, getString(R.string.a4a));
      return Unit.INSTANCE;
    }
    PresetPasswordManager.getInstance().clearPassword();
    ToastUtils.show(R.string.ajq, getActivity(), Toast.LENGTH_SHORT);
    dialog2.dismiss();
    // After the clear, the dialog closes and onBackPressed leaves this screen.
    requireActivity().onBackPressed();
    return Unit.INSTANCE;
  }
}
