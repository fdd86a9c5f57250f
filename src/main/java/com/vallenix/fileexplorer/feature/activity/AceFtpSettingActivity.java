package com.vallenix.fileexplorer.feature.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseSettingsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

import app.core.AlertDialogBuilder;
import app.core.AppSettings;
import app.core.BaseController;
import app.core.BasePreferenceFragment;
import app.core.DeviceUtils;
import app.core.DialogClickListener;
import app.core.FragmentStack;
import app.core.FtpServerConnector;
import app.core.PrefsUtil;
import app.core.SettingsContainerView;

public class AceFtpSettingActivity extends BaseSettingsActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the restored fragment is
        // kept instead of adding a second one.
        if (savedInstanceState == null) {
            View container = new SettingsContainerView(this, null, 6, 0);
            container.setId(R.id.container);
            setContentView(container);

            // On Android 15 and later, the controller's elevation is removed when one exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                BaseController controller = this.O();
                if (controller != null) {
                    controller.setElevation(0f);
                }
            }

            FragmentStack fragmentManager = this.L();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.l(new FtpSettingFragment(), R.id.container);
            transaction.e(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The title is set on every start, so it follows the current resources after a
        // configuration change.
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
            // Large screens load a different preference XML. Both must define every key looked up
            // below, because the results are used without null checks.
            if (DeviceUtils.isLargeScreen(getActivity())) {
                addPreferencesFromResource(R.xml.e);
            } else {
                addPreferencesFromResource(R.xml.d);
            }
            rootDirPref = findPreference("ftpsvr_root_dir");
            CheckBoxPreference autoExitPref = (CheckBoxPreference) findPreference("pref_key_ftp_server_auto_exit");
            accountPref = findPreference("ftpsvr_account_change");
            portPref = findPreference("ftpsvr_port");
            charsetPref = findPreference("ftpsvr_charset_change");

            SharedPreferences preference = PrefsUtil.getPrefs(App.instance);
            String ftpUserName = preference.getString("key_ftp_svr_user", null);
            // A null or empty stored user name shows the R.string.ph text instead.
            if (ftpUserName == null || ftpUserName.length() == 0) {
                accountPref.z(getText(R.string.abd) + ((String) getText(R.string.ph)));
            } else {
                accountPref.z(getText(R.string.abd) + ftpUserName);
            }

            int port = AppSettings.getPort();
            portPref.z("" + getText(R.string.abc) + port);

            String rootDir = AppSettings.getRootDir();
            // A null root directory is shown as "/".
            if (rootDir == null) {
                rootDir = "/";
            }
            rootDirPref.z(getText(R.string.j1) + rootDir);

            rootDirPref.f = new FtpRootPathClickListener(this);

            portPref.f = new FtpPortClickListener(this);

            // Binding failures are swallowed, so the remaining preferences are still configured.
            try {
                FtpServerConnector connector = FtpServerConnector.getInstance();
                connector.bind(getActivity(), new FtpConnectedCallback(this, connector));
            } catch (Exception e) {
            }

            accountPref.f = new FtpSettingClickListener(this);

            SharedPreferences sharedPreferences = PrefsUtil.getPrefs(App.instance);
            // The charset reads "UTF-8" until one has been saved.
            String charset = sharedPreferences.getString("key_ftp_svr_charset", "UTF-8");
            charsetPref.z(getText(R.string.ab_) + charset);

            charsetPref.f = new CharsetPreferenceClickListener(this);

        }

        /**
         * type must be 105 or 110; any other value leaves builder null when show() is called.
         */
        public final void showAccountDialog(int type) {
            AlertDialogBuilder builder = null;
            Integer builder1Title = R.string.im;
            switch (type) {
                case 105:
                    builder = new AlertDialogBuilder(getActivity());
                    builder.title(null, R.string.wr);
                    builder.message(R.string.a1n, null, null);
                    builder.positiveButton(R.string.iq, null, new DialogClickListener(this, 0));
                    builder.negativeButton(builder1Title, null, null);
                    break;
                case 110:
                    builder = new AlertDialogBuilder(getActivity());
                    builder.title(null, R.string.ab8);
                    builder.positiveButton(R.string.in, null, new DialogClickListener(this, 1));
                    builder.negativeButton(builder1Title, null, null);
                    View accountView = LayoutInflater.from(getActivity()).inflate(R.layout.k4, null);
                    // Setting a new account needs no old password, so that row is hidden.
                    accountView.findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
                    builder.dialogView.contentLayout.addCustomView(null, accountView, false, false);
                    // Opens the keyboard as soon as the account dialog appears.
                    builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    break;
                default:
                    break;
            }
            // Only the account dialog has these rows. The username field is shown and the
            // confirm-password row is hidden.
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
