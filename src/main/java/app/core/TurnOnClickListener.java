package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.caldevia.file.manager.R;

/**
 * The FTP panel's button: with Wi-Fi off it opens the Wi-Fi settings; otherwise it stops a
 * running server or starts one with the saved settings.
 */
public final class TurnOnClickListener implements View.OnClickListener {
    public final FtpServerFragment fragment;

    public TurnOnClickListener(FtpServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = (Context) fragment.context;
        if (context.getString(R.string.ov).contentEquals(fragment.turnOnButton.getText())) {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        FtpServer server = FtpServer.getInstance();
        fragment.toggleServer(server == null || !server.allowAnonymous);
    }
}
