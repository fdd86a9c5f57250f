/*
 * Bound service that watches media storage for changes. onCreate checks storage access, copies the
 * existing media directories into watchPaths and starts ServiceRunnable 2 on a new thread. The
 * first onStartCommand builds a MoveCallback monitor and a list of MediaStoreObserver instances,
 * which share one executor, the handler, watchPaths and observerCallback, and starts
 * ServiceRunnable 0 and 1 at top priority. The started flag keeps repeat starts from rebuilding
 * anything. onDestroy stops the monitor, unbinds connection and unregisters every observer in the
 * list. Clients reach the service through serviceMessenger's binder.
 */
package com.vallenix.access.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.provider.MediaStore;

import com.vallenix.fileexplorer.base.BaseService;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppUtils2;
import app.core.MediaStoreObserver;
import app.core.MoveCallback;
import app.core.NamedThreadFactory;
import app.core.StorageStateHolder;
import app.core.PlaybackServiceConnection;
import app.core.ServiceRunnable;
import app.core.ValueHolder;

public final class FileObserveService extends BaseService {
    public MoveCallback mediaStoreMonitor;
    /**
     * Stays null until the first successful onStartCommand, which is why onDestroy null-checks it
     * before unregistering.
     */
    public CopyOnWriteArrayList contentObservers;
    public volatile Messenger messenger;
    public CopyOnWriteArrayList watchPaths;
    public final Handler handler = new android.os.Handler();
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public volatile boolean started = false;
    public final Messenger serviceMessenger = new Messenger(new android.os.Handler());
    public final Object lock = new Object();
    public volatile boolean ready = true;
    public volatile boolean paused;
    public final CopyOnWriteArrayList excludedPaths = new CopyOnWriteArrayList();
    public final PlaybackServiceConnection connection = new PlaybackServiceConnection(this, 1);
    public final ServiceRunnable mediaStoreRunnable = new ServiceRunnable(this, 3);
    public final ServiceRunnable cleanupRunnable = new ServiceRunnable(this, 4);
    public final ValueHolder observerCallback = new ValueHolder(this, 9);

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.serviceMessenger.getBinder();
    }

    @Override // com.vallenix.fileexplorer.base.BaseService, android.app.Service
    public final void onCreate() {
        super.onCreate();
        if (!StorageStateHolder.checkStorageAccess(this)) {
            return;
        }
        // Reset here so that the first onStartCommand after creation passes the started check and
        // builds the monitors.
        this.started = false;
        // A CopyOnWriteArrayList copies its array on each write, so the list can be iterated while
        // another thread changes it.
        this.watchPaths = new CopyOnWriteArrayList(AppUtils2.findExistingMediaDirs());
        // The setup in ServiceRunnable 2 runs on its own thread, so onCreate returns without
        // waiting for it.
        new Thread(new ServiceRunnable(this, 2)).start();
    }

    @Override // com.vallenix.fileexplorer.base.BaseService, android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        this.started = false;
        // All teardown steps share one try block: an exception from any step is swallowed and
        // onDestroy still returns normally.
        try {
            MoveCallback moveCallback = this.mediaStoreMonitor;
            if (moveCallback != null) {
                moveCallback.stop();
            }
            unbindService(this.connection);
            CopyOnWriteArrayList observers = this.contentObservers;
            if (observers != null) {
                for (Object observer : observers) {
                    getContentResolver().unregisterContentObserver((MediaStoreObserver) observer);
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        ValueHolder n;
        Handler b;
        // An already running service ignores repeat starts without rebuilding monitors.
        if (this.started) {
            return START_STICKY;
        }
        if (!StorageStateHolder.checkStorageAccess(this)) {
            // The system does not restart the service while permission is missing.
            return START_NOT_STICKY;
        }
        this.started = true;
        // Each null check builds its monitor at most once per service instance, even if started
        // were cleared while the service lives.
        if (this.mediaStoreMonitor == null) {
            this.mediaStoreMonitor = new MoveCallback(this.observerCallback);
            Thread thread = new Thread(new ServiceRunnable(this, 0));
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        }
        if (this.contentObservers == null) {
            n = this.observerCallback;
            b = this.handler;
            // All the observers created below receive this same executor, together with the same
            // handler, watchPaths and observerCallback.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(0, new NamedThreadFactory("MediaStoreMonitorThread"));
            scheduledThreadPoolExecutor.setMaximumPoolSize(1);
            scheduledThreadPoolExecutor.setKeepAliveTime(60L, TimeUnit.SECONDS);
            this.contentObservers = new CopyOnWriteArrayList();
            // On API 25 and lower, one observer watches the external Files URI. On later versions
            // there are four: Images, Video, Audio and Files. On SDK 28, for example, the list
            // ends with four entries.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                this.contentObservers.add(new MediaStoreObserver(this, scheduledThreadPoolExecutor, b, MediaStore.Files.getContentUri("external"), this.watchPaths, n));
            } else {
                this.contentObservers.add(new MediaStoreObserver(this, scheduledThreadPoolExecutor, b, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.watchPaths, n));
                this.contentObservers.add(new MediaStoreObserver(this, scheduledThreadPoolExecutor, b, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.watchPaths, n));
                this.contentObservers.add(new MediaStoreObserver(this, scheduledThreadPoolExecutor, b, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.watchPaths, n));
                this.contentObservers.add(new MediaStoreObserver(this, scheduledThreadPoolExecutor, b, MediaStore.Files.getContentUri("external"), this.watchPaths, n));
            }
            Thread thread2 = new Thread(new ServiceRunnable(this, 1));
            thread2.setPriority(Thread.MAX_PRIORITY);
            thread2.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The started
        // check above returns the same value for repeat starts.
        return START_STICKY;
    }
}
