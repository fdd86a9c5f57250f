/*
 * Shows the FTP server settings. The activity uses a code-built FrameLayout as the fragment
 * container and, on first creation, places FtpSettingFragment in it. The fragment loads one of two
 * preference layouts by screen size. It fills each summary from shared preferences or AppSettings
 * and attaches click listener objects that receive the fragment. It also binds to
 * FtpServerConnector. showAccountDialog builds one of two dialogs chosen by a numeric type.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseSettingsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

import app.core.AppSettings;
import app.core.BasePreferenceFragment;
import app.core.CommonUtils;
import app.core.DialogClickListener;
import app.core.FtpServerConnector;
import app.core.PrefsUtil;

public class AceFtpSettingActivity extends BaseSettingsActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets R.id.container in code because the fragment transaction below targets
        // that id.
        View container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ActionBar controller = this.getSupportActionBar();
                if (controller != null) {
                    controller.setElevation(0f);
                }
            }

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new FtpSettingFragment());
            // Allowing state loss means the commit does not throw if state was already saved,
            // though the transaction may then be dropped.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.setTitle(getResources().getString(R.string.pm));
    }

    public static class FtpSettingFragment extends BasePreferenceFragment {

        public Preference accountPref;
        public Preference portPref;
        public Preference rootDirPref;
        public Preference charsetPref;

        public AppSettings ftpServer;

        public String userName = null;

        public FtpSettingFragment() {
            new Handler();
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            ftpServer = AppSettings.getInstance();
            // Both preference XML files must define every key looked up below. A missing key makes
            // findPreference return null, and the setSummary calls would then throw
            // NullPointerException.
            if (CommonUtils.isLargeScreen()) {
                addPreferencesFromResource(R.xml.e);
            } else {
                addPreferencesFromResource(R.xml.d);
            }
            rootDirPref = findPreference("ftpsvr_root_dir");
            CheckBoxPreference autoExitPref = (CheckBoxPreference) findPreference("pref_key_ftp_server_auto_exit");
            accountPref = findPreference("ftpsvr_account_change");
            portPref = findPreference("ftpsvr_port");
            charsetPref = findPreference("ftpsvr_charset_change");

            SharedPreferences preference = PrefsUtil.getPreferences(App.instance);
            String ftpUserName = preference.getString("key_ftp_svr_user", null);
            // A null or empty user name shows the label followed by the R.string.ph text instead
            // of a name.
            if (ftpUserName == null || ftpUserName.length() == 0) {
                accountPref.setSummary(getText(R.string.abd) + ((String) getText(R.string.ph)));
            } else {
                accountPref.setSummary(getText(R.string.abd) + ftpUserName);
            }

            int port = AppSettings.getPort();
            // The leading "" turns the expression into string concatenation. For example, port
            // 2121 yields the label text followed by "2121".
            portPref.setSummary("" + getText(R.string.abc) + port);

            String rootDir = AppSettings.getRootDir();
            // A null root directory is displayed as "/".
            if (rootDir == null) {
                rootDir = "/";
            }
            rootDirPref.setSummary(getText(R.string.j1) + rootDir);

            rootDirPref.setOnPreferenceClickListener(new FtpRootPathClickListener(this));

            portPref.setOnPreferenceClickListener(new FtpPortClickListener(this));

            // A bind failure is swallowed. The account and charset listeners are attached after
            // this block, so they are set up either way.
            try {
                FtpServerConnector connector = FtpServerConnector.getInstance();
                connector.bind(getActivity(), new FtpConnectedCallback(this, connector));
            } catch (Exception e) {
            }

            accountPref.setOnPreferenceClickListener(new FtpSettingClickListener(this));

            SharedPreferences sharedPreferences = PrefsUtil.getPreferences(App.instance);
            // Shows "UTF-8" when no charset has been stored.
            String charset = sharedPreferences.getString("key_ftp_svr_charset", "UTF-8");
            charsetPref.setSummary(getText(R.string.ab_) + charset);

            charsetPref.setOnPreferenceClickListener(new CharsetPreferenceClickListener(this));

        }

        /**
         * Type 105 builds a titled message dialog, and type 110 builds a dialog with a custom
         * account view. Any other value leaves builder null, so callers must pass 105 or 110 or
         * the final show call throws NullPointerException.
         */
        public final void showAccountDialog(int type) {
            MaterialDialog builder = null;
            // The shared negative-button label has no click handler in either dialog.
            Integer builder1Title = R.string.im;
            switch (type) {
                case 105:
                    builder = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.title(R.string.wr, null);
                    builder.message(R.string.a1n, null, null);
                    builder.positiveButton(R.string.iq, null, new DialogClickListener(this, 0));
                    builder.negativeButton(builder1Title, null, null);
                    break;
                case 110:
                    builder = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.title(R.string.ab8, null);
                    builder.positiveButton(R.string.in, null, new DialogClickListener(this, 1));
                    builder.negativeButton(builder1Title, null, null);
                    View accountView = LayoutInflater.from(getActivity()).inflate(R.layout.k4, null);
                    // The old-password row is hidden because this dialog only sets a new account.
                    accountView.findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
                    DialogCustomViewExtKt.customView(builder, null, accountView, false, false, false, true);
                    // Soft input states are values, not bit flags: VISIBLE (4) | UNCHANGED (1)
                    // equals 5, which is SOFT_INPUT_STATE_ALWAYS_VISIBLE.
                    builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    break;
                default:
                    break;
            }
            // The rows are reached through the dialog after the custom view is installed. The
            // username row is shown, the confirm-password row is hidden, and the username and
            // new-password fields get their hints.
            if (type == 110) {
                builder.findViewById(R.id.pincode_username_row).setVisibility(View.VISIBLE);
                builder.findViewById(R.id.code_confirm_passwd_row).setVisibility(View.GONE);
                ((TextInputLayout) builder.findViewById(R.id.pincode_username_row)).setHint(getText(R.string.pn));
                ((TextInputLayout) builder.findViewById(R.id.code_new_passwd_row)).setHint(getText(R.string.pj));
            }
            builder.show();
        }
    }
}
