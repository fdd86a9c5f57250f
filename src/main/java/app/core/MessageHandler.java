package app.core;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.fileexplorer.App;

import java.util.LinkedHashSet;

// 扫描服务收文件变动的 Handler (kind 1): 收集变动的路径, 收到 160407 (一批结束) 时交给系统媒体扫描
public final class MessageHandler extends Handler {

    public final int kind;

    public final LinkedHashSet<String> changedPaths = new LinkedHashSet<>();

    public MessageHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 160407) {
            if (!changedPaths.isEmpty()) {
                String[] paths = changedPaths.toArray(new String[0]);
                changedPaths.clear();
                MediaScannerConnection.scanFile(App.appContext, paths, null, null);
            }
            return;
        }
        Bundle data = message.peekData();
        String path = data == null ? null : data.getString("PATH");
        if (path != null) {
            changedPaths.add(path);
        }
    }
}
