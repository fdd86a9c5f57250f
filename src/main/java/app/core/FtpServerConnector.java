package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

import java.io.File;

// 连接 FTP 服务器服务 (RemoteFtpService): 绑定后回调, 启动服务器, 打开文件浏览到服务器根目录
public final class FtpServerConnector {

    private static FtpServerConnector instance;

    // the bound RemoteFtpService, null until bound
    public RemoteFtpService service;

    public static synchronized FtpServerConnector getInstance() {
        if (instance == null) {
            instance = new FtpServerConnector();
        }
        return instance;
    }

    public void bind(Context context, ServerConnectedCallback callback) {
        if (service != null) {
            callback.onConnected();
            return;
        }
        Context appContext = context.getApplicationContext();
        appContext.bindService(new Intent(appContext, RemoteFtpService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((FtpServiceBinder) binder).service;
                callback.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void connect(Context context, ServerConnectedCallback callback) {
        bind(context, callback);
    }

    // Starts the service and, once it runs, the server
    public void start(Context context) {
        context.startService(new Intent(context, RemoteFtpService.class));
        if (service != null) {
            RemoteFtpService.startServerLater(service);
        }
    }

    // Shows the server's root folder in the file browser
    public void openFileBrowser(Context context) {
        FtpServer server = FtpServer.getInstance();
        String root = server == null || server.rootDir == null || server.rootDir.isEmpty() ? "/" : server.rootDir;
        context.startActivity(new Intent(context, MainActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(root))));
    }
}
