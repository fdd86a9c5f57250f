/*
 * Runs one job picked by an integer id: run() switches on taskId, and each case does a separate
 * job and returns. The jobs include refreshing recent files, loading emoji data, closing pooled
 * WebDAV, FTP and SFTP connections, unregistering media observers, deleting cached thumbnails and
 * app files, restoring the remote-file cache from disk, watching the storage state, driving
 * uploads, rescanning Android/data and Android/obb, and a view-visibility pass. Apart from taskId,
 * the jobs keep no state in this object; they read and change static fields of other classes under
 * those classes' own locks. Case 17 can post a new CleanupTask(16) to the main thread, so those
 * two ids work as a pair.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Handler;
import android.os.Trace;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewParent;

import androidx.emoji2.text.EmojiCompat;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.RemoteFile;
import com.vallenix.fileprovider.error.FileProviderException;
import com.jcraft.jsch.Channel;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.caldevia.file.manager.R;

import de.aflx.sardine.Sardine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.net.SocketClient;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several background or UI jobs, chosen by the id passed to the constructor.
 */
public final class CleanupTask implements Runnable {
    /**
     * Shared instance with id 0, which run() treats as a no-op.
     */
    public static final CleanupTask DEFAULT = new CleanupTask(0);
    /**
     * Chooses the branch in run(); ids without a case fall through to default and return at once.
     */
    public final int taskId;

    /**
     * The first argument is discarded, so this behaves exactly like the one-argument constructor.
     */
    public CleanupTask(Object ignored, int i) {
        this.taskId = i;
    }

    public CleanupTask(int i) {
        this.taskId = i;
    }

    private final void idleFirst() {
    }

    private final void idleSecond() {
    }

    private final void idleThird() {
    }

    /**
     * Restores two files under RemoteFileCache.lock: a pending list of RemoteFile objects written
     * back to back, and a serialized map of cached files. Each loaded flag is set before its file
     * is read and reset on any exception, so a failed read is retried on a later call and a
     * successful one is never repeated. Either read can queue uploads through scheduleUpload.
     */
    private final void loadRemoteCache() {
        synchronized (RemoteFileCache.lock) {
            // Once both parts have loaded, the whole body is skipped.
            if (!RemoteFileCache.pendingListLoaded || !RemoteFileCache.cacheMapLoaded) {
                AppSettings.getInstance();
                // A missing key counts as enabled; when sync is off, the pending list file is
                // deleted and neither flag is set, so every later call repeats this check.
                if (!PrefsUtil.getPrefs(App.instance).getBoolean("key_enable_remote_sync", true)) {
                    new File(RemoteFileCache.pendingListPath).delete();
                    return;
                }
                // Holds the paths met in the pending list, so the map pass below does not queue
                // the same file a second time.
                HashSet hashSet = new HashSet();
                boolean listLoaded = RemoteFileCache.pendingListLoaded;
                String pendingListPath;
                if (!listLoaded && new File(pendingListPath = RemoteFileCache.pendingListPath).exists()) {
                    RemoteFileCache.pendingListLoaded = true;
                    ObjectInputStream objectInputStream = null;
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(pendingListPath);
                        objectInputStream = new ObjectInputStream(fileInputStream);
                        ArrayList arrayList = new ArrayList();
                        // The objects carry no count, so reading stops when the file stream
                        // reports no bytes left.
                        while (fileInputStream.available() > 0) {
                            arrayList.add((RemoteFile) objectInputStream.readObject());
                        }
                        for (int i = 0; i < arrayList.size(); i++) {
                            RemoteFile remoteFile = (RemoteFile) arrayList.get(i);
                            // The pending list uses >= while the map pass uses a strict >: with a
                            // cache file time of 1500 and a recorded time of 1500, the upload is
                            // queued here but would not be queued from the map. With 1000 against
                            // 1500 nothing is queued, but the path is still added to the set.
                            if (new File(remoteFile.cachePath).lastModified() >= remoteFile.localFileLastModified) {
                                RemoteFileCache.scheduleUpload(remoteFile);
                            }
                            hashSet.add(remoteFile.path);
                        }
                    } catch (Exception e) {
                        // Reset so that a later call tries the file again.
                        RemoteFileCache.pendingListLoaded = false;
                        e.printStackTrace();
                    } finally {
                        // Closing the object stream also closes the file stream under it; the file
                        // stream is closed directly only when the object stream was never built.
                        if (objectInputStream != null) {
                            try {
                                objectInputStream.close();
                            } catch (IOException ignored) {
                            }
                        } else if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                String cacheMapPath;
                if (!RemoteFileCache.cacheMapLoaded && new File(cacheMapPath = RemoteFileCache.cacheMapPath).exists()) {
                    RemoteFileCache.cacheMapLoaded = true;
                    ObjectInputStream objectInputStream = null;
                    Map map = null;
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(cacheMapPath);
                        objectInputStream = new ObjectInputStream(fileInputStream);
                        // The map is read only when bytes remain after the stream header.
                        if (fileInputStream.available() > 0) {
                            map = (Map) objectInputStream.readObject();
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            RemoteFile remoteFile = (RemoteFile) entry.getValue();
                            File cacheFile = new File(remoteFile.cachePath);
                            // Skips paths already handled from the pending list, then queues only
                            // cache files strictly newer than the recorded time.
                            if (!hashSet.contains(remoteFile.path) && cacheFile.lastModified() > remoteFile.localFileLastModified) {
                                RemoteFileCache.scheduleUpload(remoteFile);
                            }
                        }
                        // Every entry is merged into cachedFiles, including those that were not
                        // queued.
                        RemoteFileCache.cachedFiles.putAll(map);
                    } catch (Exception e) {
                        RemoteFileCache.cacheMapLoaded = false;
                        e.printStackTrace();
                    } finally {
                        if (objectInputStream != null) {
                            try {
                                objectInputStream.close();
                            } catch (IOException ignored) {
                            }
                        } else if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Never returns. Each pass locks uploadTasks, handles up to five entries, and then waits on
     * the map's monitor, which releases the lock until another thread notifies on it. A started
     * entry with a task is resumed; an entry with no task gets a new one, a progress dialog and a
     * start. An entry with a task that has not started is left alone but still counts toward the
     * five.
     */
    private final void runPendingTransfers() {
        while (true) {
            HashMap uploadTasks = RemoteFileCache.uploadTasks;
            synchronized (uploadTasks) {
                int i = 0;
                for (Map.Entry entry : (Set<Map.Entry>) uploadTasks.entrySet()) {
                    String key = (String) entry.getKey();
                    UploadEntry value = (UploadEntry) entry.getValue();
                    UploadTask task;
                    if (value.started && (task = value.task) != null) {
                        task.resume();
                    } else if (value.task == null) {
                        value.started = false;
                        // The new task is built from the RemoteFile stored under the same key in
                        // remoteFiles.
                        value.task = RemoteFileCache.createUploadTask((RemoteFile) RemoteFileCache.remoteFiles.get(key));
                        new TaskProgressDialog(MainActivity.instance, App.instance.getString(R.string.adt), value.task);
                        value.task.start(true);
                    }
                    i++;
                    // With eight entries, the first five in HashMap iteration order are handled
                    // and the rest wait for the next wake-up; this order is not insertion order.
                    if (i >= 5) {
                        break;
                    }
                }
                try {
                    // wait() must run while holding this object's monitor, which the enclosing
                    // synchronized block supplies. An interrupt is printed and the loop carries
                    // on.
                    RemoteFileCache.uploadTasks.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final void idleFourth() {
    }

    private final void idleFifth() {
    }

    @Override
    public final void run() {
        // Every case returns. Ids 0, 1, 11, 12 and any unknown id do nothing, and ids 3, 5, 9, 10
        // and 14 only read RootChecker.results into a local.
        switch (this.taskId) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // Ids 2 and 18 run the same refresh.
                RecentFilesManager.getInstance().refresh();
                return;
            case 3: {
                ArrayList results = RootChecker.results;
                return;
            }
            case 4:
                try {
                    // The read of sdkInt is kept from the trace helper this case copies.
                    int sdkInt = android.os.Build.VERSION.SDK_INT;
                    // The section is closed in finally even if load() throws; load() is called
                    // only after isConfigured(), because EmojiCompat.get() throws when no instance
                    // has been set up.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 5: {
                ArrayList results = RootChecker.results;
                return;
            }
            // Closes three pools in turn (WebDAV clients, FTP connections, SFTP sessions), each
            // under the lock of its own map. Each pool's closed flag is set inside that lock
            // before its entries are torn down, and each map is cleared only when it was
            // non-empty.
            case 6: {
                HashMap clients = MediaLookup.clients;
                synchronized (clients) {
                    MediaLookup.closed = true;
                    if (clients.size() > 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) clients.entrySet()) {
                            ArrayList sardines = (ArrayList) entry.getValue();
                            if (sardines != null) {
                                for (int i = 0; i < sardines.size(); i++) {
                                    Sardine sardine = (Sardine) sardines.get(i);
                                    // Failures from destroy() are swallowed so that one broken
                                    // client does not stop the rest from closing.
                                    if (sardine != null) {
                                        try {
                                            sardine.destroy();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }
                        MediaLookup.clients.clear();
                    }
                }
                // The returned instance is not used; the call runs before the static connections
                // map is read.
                FtpClientPool.getInstance();
                HashMap connections = FtpClientPool.connections;
                synchronized (connections) {
                    FtpClientPool.closed = true;
                    if (connections.size() != 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) connections.entrySet()) {
                            ArrayList ftpConnections = (ArrayList) entry.getValue();
                            if (ftpConnections != null) {
                                for (int i = 0; i < ftpConnections.size(); i++) {
                                    FtpConnection connection = (FtpConnection) ftpConnections.get(i);
                                    if (connection != null) {
                                        SocketClient socketClient = connection.client;
                                        // Only connected clients are closed. The closing flag is
                                        // set first on the two known subclasses, then logout and
                                        // disconnect run with separate catches, so disconnect
                                        // still runs when logout fails.
                                        if (socketClient != null && socketClient.isConnected()) {
                                            FTPClient ftpClient = connection.client;
                                            if (ftpClient instanceof PooledFtpClient) {
                                                ((PooledFtpClient) ftpClient).closing = true;
                                            } else if (ftpClient instanceof ReusableFtpClient) {
                                                ((ReusableFtpClient) ftpClient).closing = true;
                                            }
                                            try {
                                                ftpClient.logout();
                                            } catch (IOException ignored) {
                                            }
                                            try {
                                                connection.client.disconnect();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        FtpClientPool.connections.clear();
                    }
                }
                SftpSessionPool.getInstance();
                HashMap sessions = SftpSessionPool.sessions;
                synchronized (sessions) {
                    SftpSessionPool.closed = true;
                    if (sessions.size() != 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) sessions.entrySet()) {
                            ArrayList sftpConnections = (ArrayList) entry.getValue();
                            if (sftpConnections != null) {
                                for (int i = 0; i < sftpConnections.size(); i++) {
                                    SftpConnection sftpConnection = (SftpConnection) sftpConnections.get(i);
                                    if (sftpConnection != null) {
                                        Channel channel = sftpConnection.channel;
                                        // A connection lacking either its channel or its session
                                        // is skipped; otherwise the channel is disconnected before
                                        // its session.
                                        if (channel != null && sftpConnection.session != null) {
                                            channel.disconnect();
                                            sftpConnection.session.disconnect();
                                        }
                                    }
                                }
                            }
                        }
                        SftpSessionPool.sessions.clear();
                    }
                }
                return;
            }
            case 7:
                // Clearing active under the lock makes a second run a no-op until active is set
                // again. The watcher is stopped, then each registered observer is removed from the
                // app's ContentResolver.
                synchronized (MediaObserverHub.lock) {
                    if (MediaObserverHub.active) {
                        MediaObserverHub.active = false;
                        ObserverState observerState = MediaObserverHub.state.getValue();
                        MediaWatcher watcher = observerState.watcher;
                        if (watcher != null) {
                            watcher.stop();
                        }
                        CopyOnWriteArrayList observers = observerState.observers;
                        if (observers != null) {
                            for (MediaContentObserver observer : (CopyOnWriteArrayList<MediaContentObserver>) observers) {
                                App.instance.getContentResolver().unregisterContentObserver(observer);
                            }
                        }
                    }
                }
                return;
            case 8:
                ToastUtils.show(R.string.zr);
                return;
            case 9: {
                ArrayList results = RootChecker.results;
                return;
            }
            case 10: {
                ArrayList results = RootChecker.results;
                return;
            }
            case 11:
                return;
            case 12:
                return;
            case 13: {
                // Deletes the direct children of cache/.thumbnails and cache/.apps under the data
                // directory. listFiles() returns null when a folder is missing, which is why each
                // loop is guarded, and File.delete() leaves non-empty subfolders in place.
                // MainActivity is told afterwards.
                StringBuilder builder = new StringBuilder();
                String cacheDir = StringJoinUtils.join(AppPaths.dataDir, "/cache", builder);
                File file = new File(cacheDir, ".thumbnails");
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File thumbnail : listFiles) {
                        thumbnail.delete();
                    }
                }
                File[] listFiles2 = new File(cacheDir, ".apps").listFiles();
                if (listFiles2 != null) {
                    for (File appFile : listFiles2) {
                        appFile.delete();
                    }
                }
                MainActivity.onCacheCleared();
                return;
            }
            case 14: {
                ArrayList results = RootChecker.results;
                return;
            }
            case 15:
                loadRemoteCache();
                return;
            case 16: {
                // The dialog uses noAutoDismiss, no cancel on outside touch and cancelable(false),
                // so only its buttons end it. Nothing is built when there is no MainActivity, and
                // show() is skipped if the dialog is already showing.
                MainActivity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    DialogHolder holder = new DialogHolder(18, false);
                    holder.activity = mainActivity;
                    MaterialDialog alertDialogBuilder = new MaterialDialog(mainActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    alertDialogBuilder.noAutoDismiss();
                    alertDialogBuilder.cancelOnTouchOutside(false);
                    holder.dialog = alertDialogBuilder;
                    alertDialogBuilder.message(R.string.acs, null, null);
                    holder.dialog.positiveButton(R.string.in, null, new ActionDispatcher2(1));
                    holder.dialog.negativeButton(R.string.x, null, new ActionDispatcher3(holder, 16));
                    holder.dialog.cancelable(false);
                    if (!holder.dialog.isShowing()) {
                        holder.dialog.show();
                        return;
                    }
                    return;
                }
                return;
            }
            case 17: {
                Context context = MainActivity.instance;
                if (context != null) {
                    LinkedList storageRoots = PathUtils.storageRoots;
                    boolean unmountable = false;
                    try {
                        // Looks for a primary volume whose state is "unmountable" and, if one is
                        // found, posts CleanupTask(16) to the main thread to show the dialog. A
                        // primary volume in the "mounted" state, or any reflection failure caught
                        // by the outer catch, leaves unmountable false, and no dialog appears.
                        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
                        // The volume list is not public API, so it is read through reflection.
                        Object[] volumes = null;
                        try {
                            volumes = (Object[]) storageManager.getClass().getMethod("getVolumeList", new Class[0]).invoke(storageManager, new Object[0]);
                        } catch (Exception ignored) {
                        }
                        int length = volumes.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            Object volume = volumes[i];
                            String state = null;
                            try {
                                state = (String) volume.getClass().getMethod("getState", new Class[0]).invoke(volume, new Object[0]);
                            } catch (Exception ignored) {
                            }
                            Object primary = null;
                            try {
                                primary = volume.getClass().getMethod("isPrimary", new Class[0]).invoke(volume, new Object[0]);
                            } catch (Exception ignored) {
                            }
                            // Both tests must pass; the first matching volume ends the scan.
                            if ((Boolean) primary && state.equals("unmountable")) {
                                unmountable = true;
                                break;
                            }
                            i++;
                        }
                    } catch (Exception ignored) {
                    }
                    if (unmountable) {
                        CommonUtils.postToMainThread(new CleanupTask(16));
                        return;
                    }
                    return;
                }
                return;
            }
            case 18:
                RecentFilesManager.getInstance().refresh();
                return;
            case 19:
                runPendingTransfers();
                return;
            case 20: {
                // Refreshes the modified time of Android/data and Android/obb under the root path,
                // lists each folder's entries with the default filter and hands each entry's path
                // to ReentrantHolder.scan().
                EntryFilter itemFilter = EntryFilter.DEFAULT;
                LinkedList storageRoots = PathUtils.storageRoots;
                String rootPath = ClipboardLabel.getRootPath();
                // Makes sure the root ends with a slash, so "/storage/emulated/0" becomes
                // "/storage/emulated/0/" and the concat below yields ".../0/Android/data".
                if (!rootPath.endsWith("/")) {
                    rootPath = rootPath.concat("/");
                }
                try {
                    File dataDir = new File(rootPath, "Android/data");
                    if (dataDir.exists()) {
                        dataDir.setLastModified(System.currentTimeMillis());
                    }
                    List dataEntries = FileSystemHelper.listFiles(rootPath.concat("Android/data"), itemFilter, null);
                    if (dataEntries != null) {
                        for (DataBuffer entry : (List<DataBuffer>) dataEntries) {
                            ReentrantHolder.scan(entry.getPath());
                        }
                    }
                    File obbDir = new File(rootPath, "Android/obb");
                    if (obbDir.exists()) {
                        obbDir.setLastModified(System.currentTimeMillis());
                    }
                    List obbEntries = FileSystemHelper.listFiles(rootPath + "Android/obb", itemFilter, null);
                    if (obbEntries != null) {
                        for (DataBuffer entry : (List<DataBuffer>) obbEntries) {
                            ReentrantHolder.scan(entry.getPath());
                        }
                    }
                    // Written only after both folders have been scanned; a FileProviderException
                    // skips it, so the flag stays unset.
                    PrefsUtil.getPrefs(App.instance).edit().putBoolean("regex_rescan_once_before", true).apply();
                    return;
                } catch (FileProviderException ignored) {
                    return;
                }
            }
            case 21:
                ToastUtils.show(R.string.a0c);
                return;
            case 22:
                GooglePlusCodec.cache.clear();
                return;
            case 23: {
                // The finally block clears the static reference and the showing flag even when
                // dismiss() throws, so the next dialog does not find a stale one.
                TaskProgressDialog progressDialog = ProgressDialogs.current;
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {
                    } finally {
                        ProgressDialogs.current = null;
                        ProgressDialogs.showing = false;
                    }
                    return;
                }
                return;
            }
            case 24: {
                Point point;
                // When the stored field is set, the real size of its default display is measured
                // and stored; otherwise the earlier stored size stays.
                if (ads_mobile_sdk.c72.b != null) {
                    point = new Point(0, 0);
                    ads_mobile_sdk.c72.b.getDefaultDisplay().getRealSize(point);
                } else {
                    point = null;
                }
                if (point != null) {
                    ads_mobile_sdk.c72.c = point;
                }
                return;
            }
            case 25:
                // Ids 25 and 26 differ only in the argument passed to the native crash handler.
                NativeCrashHandler.getInstance().unBlockSigquit(true);
                return;
            case 26:
                NativeCrashHandler.getInstance().unBlockSigquit(false);
                return;
            case 27: {
                // One visibility pass over registered ad sessions. Each session that qualifies is
                // sorted as visible or hidden, with a reason, into the collections of the shared
                // index. Hidden ids are then published one at a time as JSON and visible ids
                // together, or a clear task is published when none are visible. The index is then
                // reset for the next pass, and the device lock state is refreshed.
                ads_mobile_sdk.tj3 walker = ads_mobile_sdk.tj3.g;
                ArrayList listeners = walker.a;
                ads_mobile_sdk.ii stateSources = walker.c;
                ads_mobile_sdk.ii publisher = walker.e;
                AdViewIndex index = walker.d;
                walker.b.clear();
                // This loop walks the session registry without using its elements.
                for (Iterator iterator = Collections.unmodifiableCollection(ads_mobile_sdk.n6.c.b).iterator(); iterator.hasNext();) {
                    ads_mobile_sdk.m6 adSession = (ads_mobile_sdk.m6) iterator.next();
                }
                System.nanoTime();
                HashMap notVisibleReasons = index.notVisibleReasons;
                HashMap visibleViewIds = index.visibleViewIds;
                HashSet checkedViews = index.checkedViews;
                HashSet pipSessionIds = index.pipSessionIds;
                HashMap obstructionViews = index.obstructionViews;
                HashMap hiddenAdViews = index.hiddenAdViews;
                HashSet visibleSessionIds = index.visibleSessionIds;
                HashSet hiddenSessionIds = index.hiddenSessionIds;
                HashMap reasonsByHiddenId = notVisibleReasons;
                WeakHashMap focusLostViews = index.focusLostViews;
                ads_mobile_sdk.n6 registry = ads_mobile_sdk.n6.c;
                if (registry != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(registry.b).iterator(); iterator.hasNext();) {
                        ads_mobile_sdk.m6 adSession = (ads_mobile_sdk.m6) iterator.next();
                        Reference viewReference = adSession.c;
                        String sessionId = adSession.g;
                        View view = (View) viewReference.get();
                        // Only sessions with e set and f unset are sorted; all others are skipped
                        // for this pass.
                        if (adSession.e && !adSession.f) {
                            if (view != null) {
                                Context viewContext = view.getContext();
                                Activity activity;
                                // Unwraps ContextWrapper layers until an Activity appears: a view
                                // on a theme wrapper around an Activity reaches it after one
                                // getBaseContext() step, while a base context that is not a
                                // ContextWrapper ends the search with null.
                                while (true) {
                                    if (!(viewContext instanceof ContextWrapper)) {
                                        activity = null;
                                        break;
                                    } else if (viewContext instanceof Activity) {
                                        activity = (Activity) viewContext;
                                        break;
                                    } else {
                                        viewContext = ((ContextWrapper) viewContext).getBaseContext();
                                    }
                                }
                                boolean inPictureInPicture = activity != null ? activity.isInPictureInPictureMode() : false;
                                if (inPictureInPicture) {
                                    pipSessionIds.add(sessionId);
                                }
                                String reason;
                                // Checks run in order: not attached, then lost window focus, then
                                // an ancestor whose helper reports a hidden reason; the first that
                                // applies becomes the reason.
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    Boolean focusLost;
                                    // A focused view is removed from focusLostViews and counts as
                                    // not lost; the first unfocused sighting stores FALSE, and
                                    // later unfocused passes read the stored value.
                                    if (view.hasWindowFocus()) {
                                        focusLostViews.remove(view);
                                        focusLost = Boolean.FALSE;
                                    } else if (focusLostViews.containsKey(view)) {
                                        focusLost = (Boolean) focusLostViews.get(view);
                                    } else {
                                        focusLost = Boolean.FALSE;
                                        focusLostViews.put(view, focusLost);
                                    }
                                    // Lost focus counts only outside picture-in-picture, so a
                                    // picture-in-picture view without focus goes on to the
                                    // ancestor walk.
                                    if (focusLost.booleanValue() && !inPictureInPicture) {
                                        reason = "noWindowFocus";
                                    } else {
                                        HashSet walkedViews = new HashSet();
                                        View current = view;
                                        // Walks from the view up through View parents; the first
                                        // non-null reason ends the walk. When no view reports one,
                                        // every walked view goes into checkedViews; for a view
                                        // inside a FrameLayout inside a root view, those three are
                                        // added. A parent that is not a View ends the climb.
                                        while (true) {
                                            if (current != null) {
                                                reason = ViewStateHelper.getHiddenReason(current);
                                                if (reason != null) {
                                                    break;
                                                }
                                                walkedViews.add(current);
                                                ViewParent parent = current.getParent();
                                                current = parent instanceof View ? (View) parent : null;
                                            } else {
                                                checkedViews.addAll(walkedViews);
                                                reason = null;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // For a visible session, each obstruction view still alive is
                                // mapped to an entry listing the sessions it covers; a second
                                // session sharing that view adds its id to the existing entry.
                                if (reason == null) {
                                    visibleSessionIds.add(sessionId);
                                    visibleViewIds.put(view, sessionId);
                                    Iterator obstructions = ((ArrayList) adSession.b.a).iterator();
                                    while (obstructions.hasNext()) {
                                        ads_mobile_sdk.wr0 obstruction = (ads_mobile_sdk.wr0) obstructions.next();
                                        View obstructionView = (View) obstruction.a.get();
                                        if (obstructionView != null) {
                                            ads_mobile_sdk.v9 obstructionEntry = (ads_mobile_sdk.v9) obstructionViews.get(obstructionView);
                                            if (obstructionEntry != null) {
                                                obstructionEntry.b.add(sessionId);
                                            } else {
                                                obstructionViews.put(obstructionView, new ads_mobile_sdk.v9(obstruction, sessionId));
                                            }
                                        }
                                    }
                                } else if (reason != "noWindowFocus") {
                                    hiddenSessionIds.add(sessionId);
                                    hiddenAdViews.put(sessionId, view);
                                    reasonsByHiddenId.put(sessionId, reason);
                                }
                            } else {
                                // A session whose view has been collected is reported hidden with
                                // reason "noAdView".
                                hiddenSessionIds.add(sessionId);
                                reasonsByHiddenId.put(sessionId, "noAdView");
                            }
                        }
                    }
                }
                // One timestamp is shared by every state published in this pass.
                long nanoTime = System.nanoTime();
                ads_mobile_sdk.c7 rootStateBuilder = (ads_mobile_sdk.c7) stateSources.b;
                // Each hidden id gets its own root state carrying one child state with the session
                // id and the reason, and is published with a set holding just that id.
                if (hiddenSessionIds.size() > 0) {
                    Iterator hiddenIds = hiddenSessionIds.iterator();
                    while (hiddenIds.hasNext()) {
                        String hiddenId = (String) hiddenIds.next();
                        JSONObject rootState = rootStateBuilder.a((View) null);
                        View hiddenView = (View) hiddenAdViews.get(hiddenId);
                        ads_mobile_sdk.c7 viewStateBuilder = (ads_mobile_sdk.c7) stateSources.a;
                        String reason = (String) notVisibleReasons.get(hiddenId);
                        if (reason != null) {
                            JSONObject viewState = viewStateBuilder.a(hiddenView);
                            try {
                                viewState.put("adSessionId", hiddenId);
                            } catch (JSONException ignored) {
                            }
                            try {
                                viewState.put("notVisibleReason", reason);
                            } catch (JSONException ignored) {
                            }
                            ads_mobile_sdk.c72.a(rootState, viewState);
                        }
                        ads_mobile_sdk.c72.b(rootState);
                        HashSet singleId = new HashSet();
                        singleId.add(hiddenId);
                        ((ads_mobile_sdk.r6) publisher.b).a(new PublishStateTask(publisher, singleId, rootState, nanoTime, 0));
                    }
                }
                // All visible ids share one root state filled by the builder; with none visible, a
                // clear task is published instead.
                if (visibleSessionIds.size() > 0) {
                    JSONObject rootState = rootStateBuilder.a((View) null);
                    rootStateBuilder.a(null, rootState, walker, true, false);
                    ads_mobile_sdk.c72.b(rootState);
                    ((ads_mobile_sdk.r6) publisher.b).a(new PublishStateTask(publisher, visibleSessionIds, rootState, nanoTime, 1));
                } else {
                    ((ads_mobile_sdk.r6) publisher.b).a(new ClearStateTask(publisher));
                }
                // Resets every per-pass collection and marks the index as unprepared, so the next
                // pass starts empty; focusLostViews is kept across passes.
                visibleViewIds.clear();
                obstructionViews.clear();
                hiddenAdViews.clear();
                checkedViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                notVisibleReasons.clear();
                index.prepared = false;
                pipSessionIds.clear();
                System.nanoTime();
                if (listeners.size() > 0) {
                    Iterator listenerIterator = listeners.iterator();
                    if (listenerIterator.hasNext()) {
                        throw StringHelpers.unexpectedElement(listenerIterator);
                    }
                }
                // Runs only while the held context is still alive and the keyguard service exists;
                // the stored locked value is passed with the new one, then replaced by it.
                ads_mobile_sdk.w13 lockState = ads_mobile_sdk.w13.d;
                Context deviceContext = (Context) lockState.a.get();
                if (deviceContext != null) {
                    KeyguardManager keyguardManager = (KeyguardManager) deviceContext.getSystemService("keyguard");
                    if (keyguardManager != null) {
                        boolean deviceLocked = keyguardManager.isDeviceLocked();
                        lockState.a(lockState.b, deviceLocked);
                        lockState.c = deviceLocked;
                    }
                }
                return;
            }
            case 28: {
                // With a handler set, posts one runnable at once and another after 200 ms; without
                // one, nothing happens.
                Handler handler = ads_mobile_sdk.tj3.i;
                if (handler != null) {
                    handler.post(ads_mobile_sdk.tj3.j);
                    ads_mobile_sdk.tj3.i.postDelayed(ads_mobile_sdk.tj3.k, 200L);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
