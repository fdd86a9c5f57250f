package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.FtpPortClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// kind 0: the FTP server port typed in the port dialog; 1025..65535 is stored and shown, anything else is refused
public final class PortInputCallback implements Function2<MaterialDialog, CharSequence, Unit> {

    public final FtpPortClickListener owner;

    public final int kind;

    public PortInputCallback(FtpPortClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, CharSequence text) {
        int port;
        try {
            port = Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (port < 1025 || port > 65535) {
            ToastUtils.show(R.string.abf, owner.settings.getActivity(), 0);
            return Unit.INSTANCE;
        }
        AppSettings.getInstance().prefs.edit().putInt("key_ftp_svr_port", port).apply();
        owner.settings.portPref.setSummary("" + owner.settings.getText(R.string.abc) + port);
        ToastUtils.show(R.string.abe, owner.settings.getActivity(), 0);
        return Unit.INSTANCE;
    }
}
