/*
 * Builds the main settings screen from an XML preference resource and handles its change and click
 * events. onCreatePreferences looks the preferences up, fills in summaries, sets what is enabled
 * and visible, and registers this fragment as listener. After that, onPreferenceChange stores
 * simple toggles or sends password and biometric switches to showPasswordDialog, and
 * onPreferenceClick opens sub-screens, dialogs and activities. The handlers use the fields cached
 * in onCreatePreferences, so it must run first. updateThemeSummary sets themeIndex, which
 * preselects the entry in the theme choice dialog.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.feature.activity.AceUsbActivity;
import com.vallenix.fileexplorer.feature.activity.AdbGuideActivity;
import com.vallenix.fileexplorer.feature.setting.AboutFragment;
import com.vallenix.fileexplorer.feature.setting.SettingBuiltInFragment;
import com.vallenix.fileexplorer.feature.setting.SettingLayoutFragment;
import com.vallenix.fileexplorer.feature.setting.SettingPresetPasswordFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

public class SettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * The net_passwd_change preference. It is enabled in onCreatePreferences when either password
     * checkbox is checked, and again when a password switch is turned on with a stored start
     * password.
     */
    public Preference passwordChangePref;
    /**
     * Position of the current theme in themeValues, used as the preselected item of the theme
     * dialog. It keeps its previous value (0 at first) when updateThemeSummary finds no match.
     */
    public int themeIndex;
    /**
     * Theme values from R.array.q, compared with the stored theme name in updateThemeSummary.
     */
    public String[] themeValues;
    /**
     * The key_pref_preset_password preference, whose summary shows whether a preset password
     * exists.
     */
    public Preference innerView;
    public Preference pathPref;
    /**
     * Holds the key_pref_theme_setting preference. Its summary is set by updateThemeSummary, and a
     * click on it opens the theme dialog.
     */
    public Preference previewSizePref;
    public Preference searchEnginePref;
    /**
     * The enable_start_psd checkbox. The biometrics branch also reads and sets it.
     */
    public CheckBoxPreference startPsdPref;
    public CheckBoxPreference hidedPsdPref;
    public CheckBoxPreference biometricsPref;

    // 100: change password, 101/102: turn off start/hidden password, 103/104: set a password first
    public final void showPasswordDialog(int result) {
        // Codes outside 100 to 104 give null, and the next statement dereferences it, so callers
        // must pass only these codes.
        MaterialDialog dialogBuilder
                = switch (result) {
            case 100 -> {
                DialogBuilder builder = DialogBuilder.INSTANCE;
                builder.getClass();
                yield DialogBuilder.createPasswordDialog(getActivity(),
                                100,
                                getString(R.string.abn),
                                new PasswordDialogCallback(this, 0), new ActionDispatcher2(22));
            }
            // Codes 101 and 102 share one builder call and differ only in the code passed on. The
            // action gets flag 1 here and 0 for 103 and 104.
            case 101, 102 -> {
                DialogBuilder builder = DialogBuilder.INSTANCE;
                builder.getClass();
                yield DialogBuilder.createPasswordDialog(
                        getActivity(),
                        result,
                        getString(R.string.t3),
                        new PasswordDialogAction(this, result, 1),
                        new ActionDispatcher2(21));
            }
            case 103, 104 -> {
                DialogBuilder builder = DialogBuilder.INSTANCE;
                builder.getClass();
                yield DialogBuilder.createPasswordDialog(
                        getActivity(),
                        result,
                        getString(R.string.zq),
                        new PasswordDialogAction(this, result, 0),
                        new ActionDispatcher2(20));
            }
            default -> null;
        };
        // The username row is hidden for every code, so only the old, new and confirm fields are
        // shown.
        dialogBuilder.findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
        final TextInputLayout codeNewPasswdRow = (TextInputLayout) dialogBuilder.findViewById(R.id.code_new_passwd_row);
        final TextInputLayout codeOldPasswdRow = (TextInputLayout) dialogBuilder.findViewById(R.id.code_old_passwd_row);
        TextInputLayout passwordConfirmLayout = (TextInputLayout) dialogBuilder.findViewById(R.id.code_confirm_passwd_row);
        EditText passwordNewEditText = codeNewPasswdRow.getEditText();
        EditText passwordOldEditText = codeOldPasswdRow.getEditText();
        EditText passwordConfirmEditText = passwordConfirmLayout.getEditText();
        // All three fields are emptied each time before the dialog is shown.
        passwordNewEditText.setText("");
        passwordOldEditText.setText("");
        passwordConfirmEditText.setText("");

        codeOldPasswdRow.setHint(getText(R.string.zp));
        // Turning a password off (101 or 102) gives the new-password field hint R.string.pj.
        // Setting or changing one gives it R.string.zn.
        if (result == 101 || result == 102) {
            codeNewPasswdRow.setHint(getText(R.string.pj));
        } else {
            codeNewPasswdRow.setHint(getText(R.string.zn));
        }

        passwordConfirmLayout.setHint(getText(R.string.zm));

        dialogBuilder.show();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("key_hidden_files".equals(preference.getKey())) {
            // Simple toggles are also copied into the App settings with putSetting under the same
            // key, and each returns true.
            App.instance.putSetting((Boolean) newValue, "key_hidden_files");
            return true;
        } else if ("key_show_thumbnails".equals(preference.getKey())) {
            App.instance.putSetting((Boolean) newValue, "key_show_thumbnails");
            return true;
        } else if ("key_show_folder_icon".equals(preference.getKey())) {
            App.instance.putSetting((Boolean) newValue, "key_show_folder_icon");
            return true;
        } else if ("key_show_clipboard_window".equals(preference.getKey())) {
            App.instance.putSetting((Boolean) newValue, "key_show_clipboard_window");
            return true;
        } else if ("key_enable_recycle".equals(preference.getKey())) {
            App.instance.putSetting((Boolean) newValue, "key_enable_recycle");
            if (!((Boolean) newValue).booleanValue()) {
                // Only turning the recycle switch off shows the R.string.k4 toast; turning it on
                // is silent.
                ToastUtils.show(R.string.k4, this.getActivity(), android.widget.Toast.LENGTH_SHORT);
            }
            return true;
        } else if ("key_show_otg_prompt".equals(preference.getKey())) {
            Boolean isChecked = (Boolean) newValue;
            PackageManager packageManager = App.instance.getPackageManager();
            // The OTG switch enables or disables the AceUsbActivity component through
            // PackageManager. DONT_KILL_APP keeps the running app alive while the setting changes.
            ComponentName otgComponent = new ComponentName(App.instance, AceUsbActivity.class);
            if (isChecked) {
                packageManager
                        .setComponentEnabledSetting(otgComponent,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
            } else {
                packageManager
                        .setComponentEnabledSetting(otgComponent,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("enable_start_psd".equals(preference.getKey())) {
            Boolean isChecked = (Boolean) newValue;
            if (isChecked) {
                AppSettings.getInstance().getClass();
                String startPassword = AppSettings.getStartPassword();
                // With a stored start password, enabling takes effect at once and
                // passwordChangePref is enabled. Without one, a password must be set first
                // (103).
                if (startPassword != null && startPassword.length() != 0) {
                    this.passwordChangePref.setEnabled(true);
                    App.instance.startPasswordEnabled = isChecked;
                    return true;
                }
                // A false return leaves the box unchecked while dialog 103 is shown.
                this.showPasswordDialog(103);
                return false;
            } else {
                // Turning the switch off also goes through a dialog. A false return keeps the box
                // checked while dialog 101 is shown.
                this.showPasswordDialog(101);
                return false;
            }

        } else if ("enable_hided_psd".equals(preference.getKey())) {
            Boolean isChecked = (Boolean) newValue;
            if (isChecked) {
                AppSettings.getInstance().getClass();
                // The hidden-folder switch checks the same stored value as the start switch,
                // AppSettings.getStartPassword(). On success it sets hiddenPasswordEnabled instead
                // of startPasswordEnabled.
                String hideDirectoryPassword = AppSettings.getStartPassword();
                if (hideDirectoryPassword != null && hideDirectoryPassword.length() != 0) {
                    this.passwordChangePref.setEnabled(true);
                    App.instance.hiddenPasswordEnabled = isChecked;
                    return true;
                }
                // Without a stored password, dialog 104 is shown and the box stays unchecked.
                this.showPasswordDialog(104);
                return false;
            } else {
                this.showPasswordDialog(102);
                return false;
            }

        } else if ("enable_use_biometrics".equals(preference.getKey())) {
            // Below Android 11 (API level R) the biometrics switch never changes.
            // onCreatePreferences makes it visible only from R on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return false;
            }
            // Turning biometrics off is always accepted without further checks.
            if (!(Boolean) newValue) {
                return true;
            }
            ItemBridge itemBridge = new ItemBridge(requireActivity());
            // Enabling stops here if isBiometricReady(true) reports the device is not ready.
            if (!itemBridge.isBiometricReady(true)) {
                return false;
            }
            // Enabling needs the start password too. It is accepted if startPsdPref.isChecked() is already
            // set; otherwise only if callChangeListener(TRUE) on startPsdPref succeeds, and then it is checked.
            if (this.startPsdPref.isChecked()) {
                return true;
            }
            // callChangeListener calls this same onPreferenceChange with key enable_start_psd.
            // With a stored start password it returns true. Without one it shows dialog 103 and
            // returns false, so biometrics stays off.
            if (this.startPsdPref.callChangeListener(Boolean.TRUE)) {
                this.startPsdPref.setChecked(true);
                return true;
            }
            return false;

        } else if ("key_enable_multi_thread".equals(preference.getKey())) {
            // Boolean.valueOf on the text gives true only for "true" in any letter case. Any other
            // text gives false.
            FileSystem.getInstance().multiThreadEnabled = Boolean.valueOf(newValue.toString());
            return true;
        } else if ("key_p7zlib_safe_close".equals(preference.getKey())) {
            Boolean useSafeClose = (Boolean) newValue;
            // Stored the same way as the simple toggles above.
            App.instance.putSetting(useSafeClose, "key_p7zlib_safe_close");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if ("key_all_tools_layout".equals(preference.getKey())) {
            ((AceSettingActivity) requireActivity()).showFragment(new SettingLayoutFragment(), getString(R.string.pb));
            return true;
        } else if ("key_pref_about".equals(preference.getKey())) {
            ((AceSettingActivity) requireActivity()).showFragment(new AboutFragment(), getString(R.string.w));
            return true;
        } else if ("net_passwd_change".equals(preference.getKey())) {
            this.showPasswordDialog(100);
            return true;
        } else if ("key_change_download_path".equals(preference.getKey())) {
            // The download-path branch runs PermissionClickListener.onClick directly with this
            // fragment's view, and DownloadPathCallback receives the result.
            new PermissionClickListener(getActivity(), new DownloadPathCallback(this)).onClick(getView());
            return false;
        } else if ("key_pref_theme_setting".equals(preference.getKey())) {
            // The theme dialog preselects themeIndex. SettingsChoiceCallback with 1 takes the
            // choice; the search-engine dialog uses 0.
            MaterialDialog materialDialog = new MaterialDialog(getActivity(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            materialDialog.title(R.string.ah3, null);
            com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, R.array.p, null, null, this.themeIndex, true, 0, 0,
                    new SettingsChoiceCallback(this, 1));
            // Tying the dialog to the activity lifecycle lets it close with the activity.
            com.afollestad.materialdialogs.lifecycle.LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
            materialDialog.show();
            return false;
        } else if ("key_pref_notification".equals(preference.getKey())) {
            FragmentManager parentFragmentManager = this.getParentFragmentManager();
            parentFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            // Notification settings replace the contents of R.id.container through the parent
            // fragment manager instead of showFragment, so no title string is passed.
            transaction.replace(R.id.container, new NotificationSettingsFragment());
            transaction.commit();
            return true;
        } else if ("key_pref_adb_guide".equals(preference.getKey())) {
            Context context = requireContext();
            context.getClass();
            context.startActivity(new Intent(context, AdbGuideActivity.class));
            return false;
        } else if ("key_pref_forgot_psd".equals(preference.getKey())) {
            ItemBridge itemBridge = new ItemBridge(requireActivity());
            FragmentActivity fragmentActivity = requireActivity();
            fragmentActivity.getClass();
            // Password reset needs Android 11 or later and a ready biometric setup. Only then does
            // authenticate run, with PasswordResetCallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return false;
            }
            if (!itemBridge.isBiometricReady(true)) {
                return false;
            }
            itemBridge.authenticate(new PasswordResetCallback(fragmentActivity, itemBridge));
        } else if ("key_pref_preset_password".equals(preference.getKey())) {
            // If a preset password is already stored, its management screen opens. Otherwise a
            // dialog to create one is shown.
            if (PresetPasswordManager.getInstance().hasPresetPassword()) {
                ((AceSettingActivity) requireActivity()).showFragment(new SettingPresetPasswordFragment(), getString(R.string.abq));
                return true;
            }
            DialogBuilder builder = DialogBuilder.INSTANCE;
            builder.getClass();
            // Uses code 103, as setting a start password does, but with
            // PasswordDialogCallback(this, 1) and the title R.string.acp.
            MaterialDialog dialog = DialogBuilder.createPasswordDialog(getActivity(),
                    103, getString(R.string.acp),
                    new PasswordDialogCallback(this, 1), new ActionDispatcher2(19));
            dialog.findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
            TextInputLayout codeOldPasswdRow = (TextInputLayout) dialog.findViewById(R.id.code_old_passwd_row);
            TextInputLayout codeNewPasswdRow = (TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row);
            TextInputLayout codeConfirmPasswdRow = (TextInputLayout) dialog.findViewById(R.id.code_confirm_passwd_row);
            // The old-password row is hidden, which leaves only the new and confirm rows. Its
            // hint, text and watcher are still set below.
            codeOldPasswdRow.setVisibility(View.GONE);

            codeOldPasswdRow.setHint(getText(R.string.acl));
            codeNewPasswdRow.setHint(getText(R.string.zn));
            codeConfirmPasswdRow.setHint(getText(R.string.zm));

            codeOldPasswdRow.getEditText().setText("");
            codeNewPasswdRow.getEditText().setText("");
            codeConfirmPasswdRow.getEditText().setText("");

            // Each field gets an InputWatcher bound to its own layout, with kinds 2, 3 and 4 in
            // order.
            codeOldPasswdRow.getEditText().addTextChangedListener(new InputWatcher(codeOldPasswdRow, 2));
            codeNewPasswdRow.getEditText().addTextChangedListener(new InputWatcher(codeNewPasswdRow, 3));
            codeConfirmPasswdRow.getEditText().addTextChangedListener(new InputWatcher(codeConfirmPasswdRow, 4));

            dialog.show();
            return true;
        } else if ("key_backup_settings".equals(preference.getKey())) {
            new SettingsBackupDialog(requireContext(), true).dialog.show();
        } else if ("key_restore_setting".equals(preference.getKey())) {
            new SettingsBackupDialog(requireContext(), false).dialog.show();
        } else if ("key_pref_built_in_apps".equals(preference.getKey())) {
            ((AceSettingActivity) requireActivity()).showFragment(new SettingBuiltInFragment(), getString(R.string.ah8));
            return true;
        } else if ("key_pref_search_engine".equals(preference.getKey())) {
            MaterialDialog materialDialog = new MaterialDialog(requireActivity(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            // The stored search-engine index, 0 by default, preselects the dialog.
            // onCreatePreferences reads the same key to choose the summary.
            int searchEngineDefault = PrefsUtil.getPreferences(App.instance)
                    .getInt("key_pref_search_engine", 0);

            materialDialog.title(R.string.afz, null);
            com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, R.array.t, null, null, searchEngineDefault, true, 0, 0,
                    new SettingsChoiceCallback(this, 0));

            com.afollestad.materialdialogs.lifecycle.LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
            materialDialog.show();
            return true;
        } else if ("key_app_language".equals(preference.getKey())) {
            ((AceSettingActivity) requireActivity()).showFragment(new LanguageSettings(),
                    getString(R.string.agj));
            return true;
        }
        return false;
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        super.onCreatePreferences(bundle, str);
        // Preferences must be loaded from R.xml.l before the findPreference calls below. Keys
        // dereferenced here without a null check must exist in that resource.
        addPreferencesFromResource(R.xml.l);

        themeValues = getResources().getStringArray(R.array.q);
        this.passwordChangePref = findPreference("net_passwd_change");
        this.startPsdPref = (CheckBoxPreference) findPreference("enable_start_psd");
        this.hidedPsdPref = (CheckBoxPreference) findPreference("enable_hided_psd");
        this.biometricsPref = (CheckBoxPreference) findPreference("enable_use_biometrics");
        this.innerView = findPreference("key_pref_preset_password");
        this.pathPref = findPreference("key_change_download_path");
        this.previewSizePref = findPreference("key_pref_theme_setting");
        CheckBoxPreference castSwitch = (CheckBoxPreference) findPreference("key_cast_keep_session");
        this.searchEnginePref = findPreference("key_pref_search_engine");
        Preference localePref = findPreference("key_app_language");
        // The language preference is always hidden here and gets no click listener in this method.
        localePref.setVisible(false);
        int searchEngine = PrefsUtil.getPreferences(App.instance)
                .getInt("key_pref_search_engine", 0);

        String[] searchEngineNames = getResources().getStringArray(R.array.t);
        // The stored index picks the name from R.array.t; for example, a stored 2 shows
        // searchEngineNames[2]. An index outside the array throws ArrayIndexOutOfBoundsException.
        this.searchEnginePref.setSummary(searchEngineNames[searchEngine]);
        Preference fontSizePref = findPreference("key_pref_theme");
        String themeTitle = fontSizePref.getContext().getString(R.string.ah0);
        // The title is replaced only when it differs from R.string.ah0.
        if (!TextUtils.equals(themeTitle, fontSizePref.getTitle())) {
            fontSizePref.setTitle(themeTitle);
        }
        this.previewSizePref.setLayoutResource(R.layout.cf);
        if (this.innerView != null) {
            if (PresetPasswordManager.getInstance().hasPresetPassword()) {
                // Shows R.string.abp when a preset password exists and R.string.abo when it does
                // not.
                this.innerView.setSummary(this.innerView.getContext().getString(R.string.abp));
            } else {
                this.innerView.setSummary(this.innerView.getContext().getString(R.string.abo));
            }
        }
        // passwordChangePref is enabled when either password checkbox is checked, the same call
        // onPreferenceChange makes after enabling one.
        this.passwordChangePref.setEnabled(this.startPsdPref.isChecked() || this.hidedPsdPref.isChecked());
        // Must come after themeValues is loaded at the top, because updateThemeSummary searches
        // that array.
        updateThemeSummary(AnalyticsTracker.getTheme());
        AppSettings.getInstance().getClass();
        this.pathPref.setSummary(AppSettings.getDownloadPath());
        // Keys tested in onPreferenceChange get this fragment as change listener; keys tested in
        // onPreferenceClick get it as click listener.
        this.startPsdPref.setOnPreferenceChangeListener(this);
        this.hidedPsdPref.setOnPreferenceChangeListener(this);
        this.biometricsPref.setOnPreferenceChangeListener(this);
        findPreference("key_hidden_files").setOnPreferenceChangeListener(this);
        findPreference("key_show_thumbnails").setOnPreferenceChangeListener(this);
        findPreference("key_show_folder_icon").setOnPreferenceChangeListener(this);
        findPreference("key_show_clipboard_window").setOnPreferenceChangeListener(this);
        findPreference("key_enable_recycle").setOnPreferenceChangeListener(this);
        findPreference("key_show_otg_prompt").setOnPreferenceChangeListener(this);
        findPreference("key_enable_multi_thread").setOnPreferenceChangeListener(this);
        findPreference("key_p7zlib_safe_close").setOnPreferenceChangeListener(this);
        // The forgot-password click listener is set on every SDK, but the preference becomes
        // visible and its branch works only from R on.
        findPreference("key_backup_settings").setOnPreferenceClickListener(this);
        findPreference("key_restore_setting").setOnPreferenceClickListener(this);
        findPreference("key_pref_forgot_psd").setOnPreferenceClickListener(this);
        this.passwordChangePref.setOnPreferenceClickListener(this);
        this.innerView.setOnPreferenceClickListener(this);
        this.pathPref.setOnPreferenceClickListener(this);
        this.previewSizePref.setOnPreferenceClickListener(this);
        findPreference("key_all_tools_layout").setOnPreferenceClickListener(this);
        findPreference("key_pref_about").setOnPreferenceClickListener(this);
        findPreference("key_pref_notification").setOnPreferenceClickListener(this);
        findPreference("key_pref_built_in_apps").setOnPreferenceClickListener(this);
        this.searchEnginePref.setOnPreferenceClickListener(this);
        int sdk = Build.VERSION.SDK_INT;
        // The ADB guide entry is shown and clickable only from Android 11 on, and only while
        // key_enable_adb_access_file is true (default true).
        if ((sdk >= Build.VERSION_CODES.R)
            && (PrefsManager.getInstance().prefs
                .getBoolean("key_enable_adb_access_file", true))) {
            Preference adb = findPreference("key_pref_adb_guide");
            adb.setVisible(true);
            adb.setOnPreferenceClickListener(this);
        }
        // These visibility changes match the SDK checks in both handlers.
        if (sdk >= Build.VERSION_CODES.R) {
            findPreference("key_pref_forgot_psd").setVisible(true);
            this.biometricsPref.setVisible(true);
        }
    }

    /**
     * Sets themeIndex to the first themeValues entry equal to string; for example, if
     * themeValues[1] matches, themeIndex becomes 1 and the loop stops. With no match, themeIndex
     * keeps its value. The summary is then R.string.ah4 for "System", R.string.ah1 for "Dark" and
     * R.string.ah2 for anything else. string must not be null, since equals is called on it.
     */
    public final void updateThemeSummary(String string) {
        int index = 0;

        while (index < this.themeValues.length) {
            if (this.themeValues[index].equals(string)) {
                this.themeIndex = index;
                break;
            }

            ++index;
        }

        if (string.equals("System")) {
            this.previewSizePref.setSummary(this.previewSizePref.getContext().getString(R.string.ah4));
        } else if (string.equals("Dark")) {
            this.previewSizePref.setSummary(this.previewSizePref.getContext().getString(R.string.ah1));
        } else {
            this.previewSizePref.setSummary(this.previewSizePref.getContext().getString(R.string.ah2));
        }

    }
}
