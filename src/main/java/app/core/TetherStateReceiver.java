package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

// kind 12: a hotspot or tethering change gives the FTP server service a new address to resolve
public final class TetherStateReceiver extends BroadcastReceiver {

    public final RemoteFtpService service;

    public final int kind;

    public TetherStateReceiver(RemoteFtpService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!RemoteFtpService.stopped) {
            service.resolveAddressWithRetry();
        }
    }
}
