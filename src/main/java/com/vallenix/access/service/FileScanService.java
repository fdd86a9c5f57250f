/*
 * Runs at most one storage scan per service instance. onStartCommand uses
 * scanRunning.compareAndSet so that only the first start can build a ScanTask over
 * AppUtils2.getStorageRoots() with scanListener and submit it to ScanScheduler. onBind posts a
 * BackgroundTask4 to AppExecutors and returns messenger's binder. onDestroy sets destroyed, clears
 * scanRunning, cancels the task's Future if ScanScheduler still maps it, and drops pending handler
 * work.
 */
package com.vallenix.access.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseService;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppUtils2;
import app.core.BackgroundTask4;
import app.core.MessageHandler;
import app.core.PlaybackServiceConnection;
import app.core.ScanScheduler;
import app.core.ScanTask;
import app.core.ServiceRef;
import app.core.AppExecutors;

public class FileScanService extends BaseService {
    public boolean destroyed;
    public ScanTask currentTask;
    public static final int STATE_IDLE = 0;
    public final MessageHandler handler = new MessageHandler(1);
    public final Messenger messenger = new Messenger(this.handler);
    public final AtomicBoolean bindingActive = new AtomicBoolean(false);
    public final AtomicBoolean scanRunning = new AtomicBoolean(false);
    public final ServiceRef scanListener = new ServiceRef(this, 22);
    public final PlaybackServiceConnection progressCallback = new PlaybackServiceConnection(this, 2);

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        AppExecutors.post(new BackgroundTask4(this, 5));
        return this.messenger.getBinder();
    }

    @Override // com.vallenix.fileexplorer.base.BaseService, android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Without an App instance the service stops itself. Otherwise getStorageRoots is called,
        // and its result is not kept here.
        if (App.instance == null) {
            stopSelf();
        } else {
            AppUtils2.getStorageRoots();
        }
    }

    @Override // com.vallenix.fileexplorer.base.BaseService, android.app.Service
    public final void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
        this.scanRunning.set(false);
        ScanTask scanTask = this.currentTask;
        if (scanTask != null) {
            kotlin.Lazy holder = ScanScheduler.holder;
            // Cancel the scan if it is still registered with the scheduler
            synchronized (ScanScheduler.class) {
                ScanScheduler.ensureInitialized();
                Future future = (Future) ScanScheduler.runningTasks.get(scanTask);
                if (future != null) {
                    future.cancel(true);
                }
            }
        }
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        if (!this.scanRunning.compareAndSet(false, true)) {
            // 2 is START_NOT_STICKY: a scan has already been claimed, so this start is ignored and
            // the system will not recreate the service.
            return 2;
        }
        // The flag is already set by now, so when App.instance is null, this start and every later
        // start return without scanning.
        if (App.instance == null) {
            return 2;
        }
        List storageRoots = AppUtils2.getStorageRoots();
        ServiceRef listener = this.scanListener;
        storageRoots.getClass();
        ScanTask scanTask = new ScanTask(storageRoots, listener, 4);
        this.currentTask = scanTask;
        ScanScheduler.submit(scanTask);
        return 2;
    }
}
