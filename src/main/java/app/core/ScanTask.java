package app.core;

import com.vallenix.access.service.FileScanService;

import java.util.List;
import java.util.Observable;

// 两种扫描: 局域网服务器发现的扫描器 (观察者模式, running), 以及存储卷的媒体扫描 (由 TaskDispatcher2 的 27 号任务执行)
public final class ScanTask extends Observable implements Runnable {

    public volatile boolean running;

    public final Object discovery;

    // the volumes a storage scan walks
    public final List defaultSource;

    // the scan service's reference (its service is the FileScanService)
    public final ServiceRef binding;

    public final int kind;

    public ScanTask(Object discovery) {
        this.discovery = discovery;
        this.defaultSource = null;
        this.binding = null;
        this.kind = 0;
    }

    public ScanTask(List defaultSource, ServiceRef binding, int kind) {
        this.discovery = null;
        this.defaultSource = defaultSource;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        running = true;
        try {
            if (discovery != null) {
                ((Discovery) discovery).scan(this);
                return;
            }
            new TaskDispatcher2(this, 27).run();
        } finally {
            running = false;
        }
    }

    public void onSuccess() {
        finish(true);
    }

    public void onFailure() {
        finish(false);
    }

    // A server the LAN scan found: the observers (the Discovery) hear of it
    public void found(Object server) {
        setChanged();
        notifyObservers(server);
    }

    // The scan is over: observers hear the result, and the scan service may take the next start
    private void finish(boolean success) {
        setChanged();
        notifyObservers(success);
        if (binding != null && binding.service instanceof FileScanService) {
            FileScanService service = (FileScanService) binding.service;
            service.scanRunning.set(false);
            if (service.currentTask == this) {
                service.currentTask = null;
            }
        }
    }
}
