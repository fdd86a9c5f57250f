/*
 * Multiplexes many small posted tasks over one Runnable class. kind selects a case in run, and
 * target and payload carry the two objects that case casts and uses, so a kind paired with the
 * wrong objects fails with ClassCastException only when run executes. The cases cover task
 * batching, player surface and analytics events, view tagging, wake-lock release, database
 * cleanup, archive extraction and install, and forwarding calls into SDK objects. Kind 15 spawns a
 * kind-16 task on a new thread. Kinds above 23, and negatives, reach the default case.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.InputEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.vallenix.fileexplorer.MainActivity;
import com.github.selledor.XapkActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zeroturnaround.zip.ZipException;

public final class TaskRunnable5 implements Runnable {
    /**
     * Chooses the branch of run; fixed at construction.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Set only by the kind-12 constructor and read only by case 12; it stays null for every other
     * construction.
     */
    private DecoderReuseEvaluation changeInfo;

    @Override
    public final void run() {
        switch (this.kind) {
            // Runs the payload for a ColorStyle unless an earlier kind-0 task for that style
            // already failed, because the failed flag is shared through the style.
            case 0: {
                ColorStyle style = (ColorStyle) this.target;
                Runnable runnable = (Runnable) this.payload;
                AtomicBoolean conditionChecker = (AtomicBoolean) style.failed;
                if (conditionChecker.get()) {
                    return;
                }
                try {
                    runnable.run();
                    Map taskFuturesMap = (LinkedHashMap) style.pendingMap;
                    ArrayList taskQueue = (ArrayList) style.queue;
                    // After each successful run, flushes once queued items plus pending-map
                    // entries reach 200; for example, 150 queued and 50 pending triggers a flush.
                    if (taskQueue.size() + taskFuturesMap.size() >= 200) {
                        style.flush();
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException is swallowed, and only this flag records it, which turns
                    // later kind-0 tasks for the same style into no-ops.
                    conditionChecker.set(true);
                }
                return;
            }
            // Applies the language at once if the connection exists. Otherwise it stores the task
            // for later, overwriting any task stored before, so only the newest language waits.
            case 1: {
                LanguageConnection languageSettings = (LanguageConnection) this.target;
                String language = (String) this.payload;
                Runnable pendingTask = () -> LanguageConnection.apply(language);
                if (languageSettings.connection == null) {
                    languageSettings.pendingTask = pendingTask;
                } else {
                    pendingTask.run();
                }
                return;
            }
            // Swaps in a Surface built on the new SurfaceTexture: the holder's fields are replaced
            // and every listener's player is pointed at the new surface before the old texture and
            // surface are released.
            case 2: {
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                SurfaceTexture previousTexture = surfaceHolder.surfaceTexture;
                Surface previousSurface = surfaceHolder.surface;
                android.view.Surface surface = new android.view.Surface(surfaceTexture);
                surfaceHolder.surfaceTexture = surfaceTexture;
                surfaceHolder.surface = surface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not disturb the loop.
                Iterator it = ((CopyOnWriteArrayList) surfaceHolder.listeners).iterator();
                while (it.hasNext()) {
                    SurfaceListener listener = (SurfaceListener) it.next();
                    listener.player.setVideoSurface(surface);
                }
                // The first swap has no previous texture or surface, hence the null checks.
                if (previousTexture != null) {
                    previousTexture.release();
                }
                if (previousSurface != null) {
                    previousSurface.release();
                }
                return;
            }
            // Forwards the values map of the Settings2 payload to onProductDetails.
            case 3: {
                ProductSelectionCallback productSelectionCallback = (ProductSelectionCallback) this.target;
                productSelectionCallback.onProductDetails((Map) ((Settings2) this.payload).values);
                return;
            }
            // Delivers the same statistics map to each listener in list order.
            case 4: {
                Iterator it = ((ArrayList) this.target).iterator();
                Map statistics = (Map) this.payload;
                while (it.hasNext()) {
                    StatsListener listener = (StatsListener) it.next();
                    // Catching per listener means a throwing listener does not stop the later
                    // ones.
                    try {
                        listener.onStats(statistics);
                    } catch (RuntimeException ignored) {
                        // listener failures are ignored
                    }
                }
                return;
            }
            // Queues the delegate holder, with argument 3, on the CompositeHelper kept in the
            // variant holder's second slot.
            case 5: {
                VariantHolder2 variantHolder = (VariantHolder2) this.target;
                DelegateHolder delegateHolder = (DelegateHolder) this.payload;
                ((CompositeHelper) variantHolder.second).enqueueWork(delegateHolder, 3);
                return;
            }
            // Runs the payload, and the finally block calls the tracker's finish even when the
            // payload throws; the exception still propagates after finish.
            case 6: {
                Runnable runnable = (Runnable) this.payload;
                TaskTracker tracker = (TaskTracker) this.target;
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.finish();
                }
            }
            // Opens the given path in the MainActivity through WorkScheduler.openPath, with false
            // as its flag.
            case 7: {
                WorkScheduler.openPath((MainActivity) this.target, (String) this.payload, false);
                return;
            }
            // Propagates cancellation from the first future to the second. cancel(false) does not
            // interrupt a thread already running the second future, and nothing happens when the
            // first was not cancelled.
            case 8: {
                Future asyncFuture = (Future) this.target;
                Future pendingFuture = (Future) this.payload;
                if (asyncFuture.isCancelled()) {
                    pendingFuture.cancel(false);
                }
                return;
            }
            // Deletes every row in the video_streams table whose url equals the stream's url.
            case 9: {
                SearchPage searchPage = (SearchPage) this.target;
                VideoStream stream = (VideoStream) this.payload;
                Context context = (Context) searchPage.context;
                // getClass only forces a null check, so a null context throws NullPointerException
                // here before any database work.
                context.getClass();
                // A new RecentFileStore helper is opened on video_streams.db each time, and the
                // database is closed after the delete.
                RecentFileStore dbHelper = new RecentFileStore(context, "video_streams.db", null, 1);
                String[] whereArgs = new String[1];
                whereArgs[0] = stream.url;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.delete("video_streams", "url = ?", whereArgs);
                db.close();
                return;
            }
            // Copies the media format snapshot into the player's config through
            // ObjectHolder.applySnapshot.
            case 10: {
                AudioEventRelay callbacks = (AudioEventRelay) this.target;
                MediaFormatSnapshot mediaFormat = (MediaFormatSnapshot) this.payload;
                GalleryListener listener = callbacks.listener;
                String tag = ResourceStrings.tag;
                AudioPlayerState player = listener.player;
                ObjectHolder.applySnapshot((ObjectHolder) player.config, mediaFormat);
                return;
            }
            // Stores the new surface size on the player before notifying listeners, so a listener
            // that reads player.surfaceSize sees the new value.
            case 11: {
                AudioEventRelay callbacks = (AudioEventRelay) this.target;
                SurfaceSize surfaceSize = (SurfaceSize) this.payload;
                GalleryListener listener = callbacks.listener;
                String tag = ResourceStrings.tag;
                AudioPlayerState player = listener.player;
                player.surfaceSize = surfaceSize;
                player.listeners.sendEvent(Player.EVENT_SURFACE_SIZE_CHANGED, l -> l.onSurfaceSizeChanged(surfaceSize.width, surfaceSize.height));
                return;
            }
            // Records the new input format on the player, then sends a video-input-format-changed
            // analytics event. The event carries the current event time, the format and the reuse
            // evaluation given to the kind-12 constructor.
            case 12: {
                AudioEventRelay callbacks = (AudioEventRelay) this.target;
                Format mediaItem = (Format) this.payload;
                GalleryListener listener = callbacks.listener;
                String tag = ResourceStrings.tag;
                AudioPlayerState player = listener.player;
                player.inputFormat = mediaItem;
                MediaEventListener mediaEventListener = player.analytics;
                AnalyticsListener.EventTime eventTime = mediaEventListener.currentEventTime();
                DecoderReuseEvaluation evaluation = this.changeInfo;
                mediaEventListener.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_INPUT_FORMAT_CHANGED, l -> l.onVideoInputFormatChanged(eventTime, mediaItem, evaluation));
                return;
            }
            // Sends a video-disabled analytics event with the decoder counters.
            case 13: {
                AudioEventRelay callbacks = (AudioEventRelay) this.target;
                DecoderCounters exception = (DecoderCounters) this.payload;
                synchronized (exception) {
                    // synchronizes with writers of the counters
                }
                GalleryListener listener = callbacks.listener;
                String tag = ResourceStrings.tag;
                AudioPlayerState player = listener.player;
                MediaEventListener mediaEventListener = player.analytics;
                AnalyticsListener.EventTime eventTime = mediaEventListener.currentEventTime();
                mediaEventListener.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_DISABLED, l -> l.onVideoDisabled(eventTime, exception));
                // The input format is cleared only after the event has been sent.
                player.inputFormat = null;
                return;
            }
            // Tags each view with System.nanoTime under one key and clears the other key. A key of
            // -1 turns that step off, and the two steps are independent.
            case 14: {
                ViewTagHelper tagHelper = (ViewTagHelper) this.target;
                View[] views = (View[]) this.payload;
                if (tagHelper.timestampTagKey != -1) {
                    for (View view : views) {
                        // nanoTime is read per view, so views in one call can get slightly
                        // different stamps.
                        view.setTag(tagHelper.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagHelper.clearTagKey != -1) {
                    for (View view2 : views) {
                        view2.setTag(tagHelper.clearTagKey, null);
                    }
                    return;
                }
                return;
            }
            // When the flag is set, the wake lock of the manager's PlayerSource is released on a
            // new named thread through a kind-16 task, so this thread does not block on the
            // source's monitor. A clear flag does nothing.
            case 15: {
                BluetoothFtpManager ftpManager = (BluetoothFtpManager) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                PlayerSource playerSource = (PlayerSource) ftpManager.permissionDialog;
                // getClass is a null check; a null PlayerSource throws here.
                playerSource.getClass();
                if (atomicBoolean.get()) {
                    Runnable releaseTask = new TaskRunnable5(16, playerSource, atomicBoolean);
                    new Thread(releaseTask, "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 16: {
                PlayerSource playerSource = (PlayerSource) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                // Runs under the source's monitor and rechecks the flag there, so a flag cleared
                // between the kind-15 check and this point stops the release. A null wake lock is
                // skipped.
                synchronized (playerSource) {
                    android.os.PowerManager.WakeLock wakeLock;
                    if (atomicBoolean.get() && (wakeLock = (android.os.PowerManager.WakeLock) playerSource.extra) != null) {
                        wakeLock.release();
                    }
                }
                return;
            }
            // Reports the start-up result to the WebView start-up callback's onSuccess.
            case 17: {
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.target;
                WebViewStartUpResult result = (WebViewStartUpResult) this.payload;
                callback.onSuccess(result);
                return;
            }
            // Flushes the line buffer on the calling thread first. A non-null callback is then
            // posted to the main looper, so it runs on the main thread after the flush has
            // finished.
            case 18: {
                LineBuffer lineBuffer = (LineBuffer) this.target;
                Runnable callback = (Runnable) this.payload;
                lineBuffer.flush();
                if (callback != null) {
                    android.os.Looper mainLooper = android.os.Looper.getMainLooper();
                    new android.os.Handler(mainLooper).post(callback);
                    return;
                }
                return;
            }
            // Unzips the archive at path into a temp folder under AppDirs.apkDir named after the
            // file's base name, then counts the .apk files produced. For .xapk paths it also
            // unzips data into external storage, or into the data directory's parent when storage
            // is not mounted. Success starts an ApkInstallAction. A null or empty path, a folder
            // that cannot be made, a ZipException, or an empty or unlistable folder instead posts
            // a failure action.
            case 19: {
                String path = (String) this.target;
                XapkActivity activity = (XapkActivity) this.payload;
                int requestCode = XapkActivity.REQUEST_CODE;
                InstallAction result = null;
                // any failure while extracting leaves result null
                extract: {
                    if (path != null) {
                        if (path.length() != 0) {
                            File zipFile = new File(path);
                            InstallerDelegate archiveDelegate = WorkScheduler.delegate;
                            if (archiveDelegate == null) {
                                // Throws when the delegate was never set; this check is repeated
                                // before each delegate use below.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                                throw null;
                            }
                            StringBuilder outputDirPath = new StringBuilder();
                            String s = AppDirs.apkDir + "/tmp" + outputDirPath + File.separator;

                            String path2 = zipFile.getPath();
                            path2.getClass();
                            String fileName = "";
                            if (!kotlin.text.StringsKt.isBlank(path2)) {
                                String str = File.separator;
                                int dotIndex = PathUtils.lastIndexOfChar(path2, 0, 6, '.');
                                str.getClass();
                                int slashIndex = PathUtils.lastIndexOfString(str, path2, 6);
                                // Base name without extension. For /sdcard/app.xapk, with the
                                // separator found at 7 and the dot at 11, substring(8, 11) gives
                                // app. A dot found before the separator belongs to a folder name,
                                // so the whole tail after the separator is kept. With no
                                // separator, only the extension is cut off.
                                if (slashIndex == -1) {
                                    fileName = dotIndex == -1 ? path2 : path2.substring(0, dotIndex);
                                } else {
                                    if (dotIndex == -1 || slashIndex > dotIndex) {
                                        fileName = path2.substring(slashIndex + 1);
                                        fileName.getClass();
                                    } else {
                                        fileName = path2.substring(slashIndex + 1, dotIndex);
                                        fileName.getClass();
                                    }
                                }
                            }
                            String str2 = s + fileName;
                            File outputDir = null;
                            if (!kotlin.text.StringsKt.isBlank(str2)) {
                                outputDir = new File(str2);
                            }
                            // The folder is used only if it already exists as a directory or
                            // mkdirs creates it; an existing plain file or a failed mkdirs leaves
                            // str3 null.
                            String str3 = outputDir != null && (outputDir.exists() ? outputDir.isDirectory() : outputDir.mkdirs()) ? str2 : null;
                            if (str3 != null) {
                                if (str3.length() != 0) {
                                    File outputDirFile = new File(str3);
                                    try {
                                        String path3 = zipFile.getPath();
                                        path3.getClass();
                                        String path4 = outputDirFile.getPath();
                                        path4.getClass();
                                        XapkProgressListener unzipListener = new XapkProgressListener(activity, 0);
                                        InstallerDelegate delegate = WorkScheduler.delegate;
                                        if (delegate == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                                            throw null;
                                        }
                                        delegate.unzip(path3, path4, unzipListener);
                                    } catch (ZipException e) {
                                        e.printStackTrace();
                                        // break extract skips the apk count and the install, going
                                        // straight to the failure action.
                                        break extract;
                                    }
                                    // A null or empty listing also leaves result null and ends in
                                    // the failure action.
                                    File[] apkFiles = outputDirFile.listFiles();
                                    if (apkFiles != null) {
                                        if (apkFiles.length != 0) {
                                            // Counts only regular files whose names end in .apk;
                                            // the false argument makes the match case-sensitive.
                                            int apkCount = 0;
                                            for (File apkFile : apkFiles) {
                                                if (apkFile.isFile()) {
                                                    String entryName = apkFile.getName();
                                                    entryName.getClass();
                                                    if (kotlin.text.StringsKt.endsWith(entryName, ".apk", false)) {
                                                        apkCount++;
                                                    }
                                                }
                                            }
                                            // Only paths ending in .xapk get the second unzipData
                                            // pass, which targets the storage root rather than the
                                            // temp folder.
                                            if (kotlin.text.StringsKt.endsWith(path, ".xapk", false)) {
                                                String storageState = android.os.Environment.getExternalStorageState();
                                                String tempDir;
                                                if ("mounted".equals(storageState)) {
                                                    tempDir = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator;
                                                } else {
                                                    tempDir = android.os.Environment.getDataDirectory().getParentFile().toString() + File.separator;
                                                }
                                                File unzippedCacheDir = null;
                                                if (!kotlin.text.StringsKt.isBlank(tempDir)) {
                                                    unzippedCacheDir = new File(tempDir);
                                                }
                                                if (unzippedCacheDir != null) {
                                                    if (unzippedCacheDir.exists()) {
                                                        unzippedCacheDir.isDirectory();
                                                    } else {
                                                        unzippedCacheDir.mkdirs();
                                                    }
                                                }
                                                File tempDirFile = new File(tempDir);
                                                try {
                                                    String path5 = zipFile.getPath();
                                                    path5.getClass();
                                                    String path6 = tempDirFile.getPath();
                                                    path6.getClass();
                                                    XapkProgressListener dataListener = new XapkProgressListener(activity, 1);
                                                    InstallerDelegate delegate = WorkScheduler.delegate;
                                                    if (delegate == null) {
                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                                                        throw null;
                                                    }
                                                    delegate.unzipData(path5, path6, dataListener);
                                                } catch (ZipException e) {
                                                    e.printStackTrace();
                                                    break extract;
                                                }
                                            }
                                            // More than one apk selects mode 0. One apk, or a
                                            // non-empty folder with none, selects mode 1.
                                            if (apkCount > 1) {
                                                result = new ApkInstallAction(path, outputDirFile, 0);
                                            } else {
                                                result = new ApkInstallAction(path, outputDirFile, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // On failure, a XapkActivityAction with code 3 is posted through AppExecutors
                // rather than run on this thread.
                if (result == null) {
                    XapkActivityAction failureAction = new XapkActivityAction(activity, 3);
                    InstallerDelegate delegate = WorkScheduler.delegate;
                    if (delegate == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                        throw null;
                    }
                    AppExecutors.post(failureAction);
                } else {
                    result.start(activity, (String) result.sourcePath);
                }
                return;
            }
            // Passes the input event on to the SDK object. The finally block recycles a
            // MotionEvent even when that call throws, so the event must not be used afterwards.
            case 20: {
                ads_mobile_sdk.a63 related = (ads_mobile_sdk.a63) this.target;
                InputEvent event = (InputEvent) this.payload;
                try {
                    related.b(event);
                } finally {
                    if (event instanceof android.view.MotionEvent) {
                        ((android.view.MotionEvent) event).recycle();
                    }
                }
                return;
            }
            // Holds the container's monitor throughout and may return before touching the layout.
            // Otherwise it adds a full-size FrameLayout, with -1 meaning MATCH_PARENT in both
            // directions, whose background CommonAppUtils sets from the encoded image. A layout
            // without a context is left unchanged.
            case 21: {
                ads_mobile_sdk.ew1 container = (ads_mobile_sdk.ew1) this.target;
                String encodedImage = (String) this.payload;
                synchronized(container) {
                    if (container.d.get()) {
                        return;
                    }
                    FrameLayout frameLayout = container.c;
                    Context context = frameLayout.getContext();
                    if (context != null) {
                        FrameLayout layout = new FrameLayout(context);
                        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        CommonAppUtils.setBase64Background(context, layout, encodedImage);
                        frameLayout.addView(layout);
                    }
                    return;
                }
            }
            // Sets the current thread's priority to the given value and then runs the payload on
            // this thread. The priority is not restored afterwards, and a null Integer throws on
            // unboxing.
            case 22: {
                Integer num = (Integer) this.target;
                Runnable runnable = (Runnable) this.payload;
                ScopeHolder scopeHolder = ads_mobile_sdk.mu0.a;
                ads_mobile_sdk.mu0.a(new ads_mobile_sdk.gh3(num));
                android.os.Process.setThreadPriority(num.intValue());
                runnable.run();
                return;
            }
            // Hands a DelayedFutureRunnable built from the owner and the future to an execute
            // call, so the work runs through that executor rather than on this thread.
            case 23: {
                ads_mobile_sdk.ot0 executorOwner = (ads_mobile_sdk.ot0) this.target;
                Future future = (Future) this.payload;
                executorOwner.c.execute(new DelayedFutureRunnable(executorOwner, future, 1, 0L, 1));
                return;
            }
            // Times a load of the request. Success reports a fixed code with the elapsed
            // milliseconds. A wo3 failure reports values taken from that exception, and any other
            // Exception reports another fixed code. Both failures then throw a y53, so the string
            // written at the end is stored only after a successful load.
            default: {
                ads_mobile_sdk.w53 loaderOwner = (ads_mobile_sdk.w53) this.target;
                ads_mobile_sdk.fm2 request = (ads_mobile_sdk.fm2) this.payload;
                ads_mobile_sdk.yo3 texture = loaderOwner.a;
                texture.getClass();
                ads_mobile_sdk.v6 metadata = texture.c;
                long startTime = System.currentTimeMillis();
                try {
                    // keeps the checked catch below valid for the compiler
                    if (false) {
                        throw (ads_mobile_sdk.wo3) null;
                    }
                    texture.a(texture.a(request));
                    metadata.a.a(3000, System.currentTimeMillis() - startTime, null, null);
                    Boolean success = Boolean.TRUE;
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    taskCompletionSource.setResult(success);
                    taskCompletionSource.getTask();
                } catch (ads_mobile_sdk.wo3 e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    metadata.a(e.a, elapsed, e);
                    throw new ads_mobile_sdk.y53(2);
                } catch (Exception e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    metadata.a(4010, elapsed, e);
                    throw new ads_mobile_sdk.y53(2);
                }
                // Stores a string built from a fixed prefix and the request's value.
                loaderOwner.h.set("2.960507516." + request.a.r());
                return;
            }
        }
    }

    /**
     * The only constructor that sets changeInfo; it always builds a kind-12 task.
     */
    public TaskRunnable5(AudioEventRelay target, Format payload, DecoderReuseEvaluation changeInfo) {
        kind = 12;
        this.changeInfo = changeInfo;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds a kind-6 task; the runnable comes first here, and the tracker second.
     */
    public TaskRunnable5(Runnable payload, TaskTracker target) {
        kind = 6;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunnable5(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
