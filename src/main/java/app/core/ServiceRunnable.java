package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;

import com.vallenix.access.service.FileObserveService;
import com.vallenix.access.service.FileScanService;

// FileObserveService 的后台任务, 按 kind: 0 启动目录监视, 1 记下 MediaStore 基线并注册观察者, 2 绑定扫描服务,
// 3 安静 3 秒后把积攒的事件冲刷出去, 4 空闲 30 秒后清掉已失效的排除路径
public final class ServiceRunnable implements Runnable {

    public final FileObserveService service;

    public final int kind;

    public ServiceRunnable(FileObserveService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileObserveService service = this.service;
        switch (kind) {
            case 0:
                if (service.mediaStoreMonitor != null && service.watchPaths != null) {
                    service.mediaStoreMonitor.start(service.watchPaths);
                }
                return;
            case 1:
                // The media store's newest row and row count are the baseline its changes are read against
                MediaStoreObserver.initialize(service);
                for (Object observer : service.contentObservers) {
                    MediaStoreObserver mediaStoreObserver = (MediaStoreObserver) observer;
                    service.getContentResolver().registerContentObserver(mediaStoreObserver.uri, true, mediaStoreObserver);
                }
                return;
            case 2:
                try {
                    // The connection hands over the scanner's messenger
                    service.bindService(new Intent(service, FileScanService.class), service.connection, Context.BIND_AUTO_CREATE);
                } catch (Exception ignored) {
                }
                return;
            case 3:
                // 160407 tells the scanner that a batch of events is complete
                if (service.messenger != null && service.activeCount.getAndSet(0) != 0) {
                    try {
                        service.messenger.send(Message.obtain(null, 160407));
                    } catch (RemoteException ignored) {
                    }
                }
                return;
            default:
                service.excludedPaths.clear();
                return;
        }
    }
}
