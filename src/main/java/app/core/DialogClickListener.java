package app.core;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceFtpSettingActivity;
import com.vallenix.fileexplorer.feature.activity.LoginInfoConnectedCallback;
import com.vallenix.fileexplorer.feature.activity.FtpRootPathClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog button listener whose kind picks the job: 0 opens the FTP server's folder picker again
 * after the folder was missing; 1 saves the FTP server account typed in; 13 hands the line number
 * typed in to its callback; 17 runs a pending action; 21 hands the picked option on to the main
 * screen's task; 23 only closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, Function1<MaterialDialog, Unit> {
    public final Object owner;
    public final int kind;
    public Object callback;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DialogClickListener(PendingAction action) {
        this(action, 17);
    }

    public DialogClickListener(int kind) {
        this(null, kind);
    }

    public DialogClickListener(EditText editText, int kind, Object callback, boolean unused) {
        this(editText, kind);
        this.callback = callback;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AceFtpSettingActivity.FtpSettingFragment fragment = (AceFtpSettingActivity.FtpSettingFragment) owner;
                new FtpRootPathClickListener(fragment).onPreferenceClick(fragment.rootDirPref);
                return;
            }
            case 1: {
                AceFtpSettingActivity.FtpSettingFragment fragment = (AceFtpSettingActivity.FtpSettingFragment) owner;
                MaterialDialog accountDialog = (MaterialDialog) dialog;
                String user = ((TextInputLayout) accountDialog.findViewById(R.id.pincode_username_row)).getEditText().getText().toString().trim();
                String password = ((TextInputLayout) accountDialog.findViewById(R.id.code_new_passwd_row)).getEditText().getText().toString();
                if (user.length() == 0) {
                    ToastUtils.show(R.string.pn, fragment.getActivity(), Toast.LENGTH_SHORT);
                    return;
                }
                AppSettings.setFtpAccount(user, CommonUtils.encryptString(password));
                fragment.userName = user;
                fragment.accountPref.setSummary(fragment.getText(R.string.abd) + user);
                FtpServerConnector connector = FtpServerConnector.getInstance();
                connector.bind(fragment.getActivity(), new LoginInfoConnectedCallback(fragment, connector, user, password));
                dialog.dismiss();
                return;
            }
            case 13: {
                String text = ((EditText) owner).getText().toString().trim();
                try {
                    ((DialogCallback) callback).invoke(Integer.parseInt(text));
                } catch (NumberFormatException e) {
                    return;
                }
                dialog.dismiss();
                return;
            }
            case 17:
                ((PendingAction) owner).run();
                dialog.dismiss();
                return;
            case 21:
                ((MainActivityTask2) owner).onOptionPicked(which);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
