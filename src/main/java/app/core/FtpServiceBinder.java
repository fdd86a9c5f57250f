package app.core;

import android.os.Binder;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

// The FTP server service's local binder: hands the bound client the service itself
public final class FtpServiceBinder extends Binder {

    public final RemoteFtpService service;

    public FtpServiceBinder(RemoteFtpService service) {
        this.service = service;
    }
}
