/*
 * Runs one of several unrelated background jobs on its own thread, chosen by an integer task type
 * fixed at construction. run() dispatches to a private handler, which casts the untyped context
 * and payload fields to the types it expects. Callers must pair each task type with matching
 * objects, because a mismatch only fails at run time with a ClassCastException. The handlers cover
 * running an OBEX FTP server, reading backwards with progress events, refreshing a viewer's image
 * list, registering server entries after authorization, image check feedback, a cache update,
 * directory deletion and starting a storage analysis.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.bt.AceBtFtpServerService;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.github.lorvono.trash.TrashType;
import com.google.common.collect.Sets;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask3 extends Thread {
   /**
    * Selects the handler in run(). Codes 0 to 6 map to named handlers, and any other value falls
    * through to the image list refresh in doThread3.
    */
   public final int taskType;
   /**
    * Untyped input whose concrete class depends on taskType. doThread4 sets it to null once it has
    * signalled completion.
    */
   public Object context;
   public Object payload;

   /**
    * General constructor. The caller must pass a context and payload of the types that the chosen
    * handler casts to.
    */
   public BackgroundTask3(int taskType, Object context, Object payload) {
      this.taskType = taskType;
      this.context = context;
      this.payload = payload;
   }

   /**
    * Type 5 leaves context and payload null, so both must be assigned before start(). Otherwise
    * doThread0 calls update on a null BookCache and throws a NullPointerException.
    */
   public BackgroundTask3() {
      this.taskType = 5;
   }

   /**
    * Type 4 stores the reader as payload and the control as context, the reverse of the argument
    * order.
    */
   public BackgroundTask3(Reader2 reader, ReaderControl2 control) {
      this.taskType = 4;
      this.payload = reader;
      this.context = control;
   }

   /**
    * Type 0 stores the service as context and the server as payload.
    */
   public BackgroundTask3(AceBtFtpServerService service, ObexFtpServer server) {
      this.taskType = 0;
      this.context = service;
      this.payload = server;
   }

          /**
           * Each case returns right after its handler, so one handler runs per thread. An unknown
           * type, such as 7 or -1, runs doThread3.
           */
          @Override
          public void run()
          {
            // each task type handles its own pair of context and payload
            switch (taskType) {
                case 0:
                    doThread5();
                    return;
                case 1:
                    doThread1();
                    return;
                case 2:
                    doThread2();
                    return;
                case 3:
                    doThread7();
                    return;
                case 4:
                    doThread4();
                    return;
                case 5:
                    doThread0();
                    return;
                case 6:
                    doThread6();
                    return;
                default:
                    doThread3();
            }
        }

    /**
     * Calls the server's start() on this thread. If start() throws IOException or
     * SecurityException, the owning service stops itself. The finally block calls server.stop() on
     * every exit, including a normal return and any other exception.
     */
    private void doThread5() {
        ObexFtpServer server = (ObexFtpServer) this.payload;
        try {
            server.start();
        } catch (IOException | SecurityException e) {
            ((AceBtFtpServerService) this.context).stopSelf();
        } finally {
            server.stop();
        }
    }

    /**
     * Brackets the backward reading with event 24 before and event 23 after, pausing 50 ms between
     * steps until the reader reports it has finished.
     */
    private void doThread4() {
        ReaderControl2 readerControl2;
         readerControl2 = (ReaderControl2) this.context;
                        Reader2 reader2 = (Reader2) this.payload;

                        readerControl2.notifyEvent(24, Boolean.valueOf(true));
                    try {
                        // keep reading backwards until the reader reports it is done
                        while (!reader2.isReaderFinish()) {
                            reader2.backReader();
                            // Thread.sleep throws InterruptedException if this thread is
                            // interrupted; that exception lands in the generic catch below.
                            Thread.sleep(50);
                        }
                        readerControl2.notifyEvent(23, Boolean.valueOf(true));
                        this.context = null;
                        this.payload = null;
                    } catch (OutOfMemoryError e) {
                        ErrorHandler logManager = (ErrorHandler) readerControl2.getHost().errorHandler;
                        logManager.report(e, true);
                        readerControl2.notifyEvent(23, Boolean.valueOf(true));
                        this.context = null;
                        this.payload = null;
                    } catch (Exception e) {
                        // If the reader was aborted, the failure is swallowed without a report and
                        // without event 23, and context and payload stay set.
                        if (!reader2.isAborted()) {
                            readerControl2 = (ReaderControl2) this.context;
                            ErrorHandler logManager = (ErrorHandler) readerControl2.getHost().errorHandler;
                            logManager.report(e, true);
                            readerControl2.notifyEvent(23, Boolean.valueOf(true));
                            this.context = null;
                            this.payload = null;
                        }
                    }

    }

    /**
     * Passes the payload list to the host viewer, skipping the update once the loader's released
     * flag is set.
     */
    private void doThread3() {
         BitmapLoader bitmapLoader = (BitmapLoader) this.context;
                        if (!bitmapLoader.released) {
                            bitmapLoader.host.viewer.updateViewImages((List) this.payload);
                        }

    }

    /**
     * Takes the authorization result string from the payload. A null result skips every settings
     * change and reports false. A new entry, or an edit without an original path, caches the
     * string and adds a placeholder server. Editing an existing entry resolves the account name,
     * then replaces the old server with one for that account.
     */
    private void doThread2() {
        AceNewDriveAuthActivity configcarrier = (AceNewDriveAuthActivity) ((AuthHandler) this.context).activity;
                        String Activity$Tag = (String) this.payload;
                        String otherConfig = null;
                        boolean needSetOneDriveFakePath = false;
                        if (Activity$Tag != null) {

                            // This branch is taken when the activity is not editing, or when it is
                            // editing but has no original path to replace.
                            if (!configcarrier.editServer || configcarrier.originalPath == null) {
                                String netType = configcarrier.netType;
                                CommonUtils.cachedStringI = Activity$Tag;
                                // The built path is also cached in cachedStringJ, alongside the
                                // result string in cachedStringI.
                                String targetPath = CommonUtils.cachedStringJ = PathUtils.buildPath(netType, "nfsmnwiw", "fake", "/");
                                AppSettings.getInstance().addServer(targetPath, "nfsmnwiw", false);
                                needSetOneDriveFakePath = true;
                            } else {
                                String netType = configcarrier.netType;
                                try {
                                    // If the account lookup fails or forType returns null,
                                    // otherConfig stays null, so the edit is skipped and false is
                                    // reported.
                                    GetToken m = MediaInfoReader.forType(netType);
                                    if (m != null) {
                                        otherConfig = m.getAccountName(Activity$Tag);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (otherConfig != null) {
                                    String fakePath = PathUtils.buildPath(configcarrier.netType, otherConfig, "fake", "/");

                                    String checkNanme = PathUtils.extractAccount(configcarrier.originalPath);
                                    // The second argument is true only when the resolved name
                                    // differs from the account in the original path, ignoring
                                    // case. For example, "a" versus "B" gives true, while "a"
                                    // versus "A" gives false.
                                    AppSettings.getInstance().removeServer(configcarrier.originalPath, !otherConfig.equalsIgnoreCase(checkNanme));
                                    AppSettings.getInstance().addServer(fakePath, otherConfig, false);

                                    // When restUpload is set, the activity returns the new path as
                                    // its result and finishes. The handler message below is still
                                    // sent.
                                    if (configcarrier.restUpload) {
                                        Intent intent = new Intent();
                                        intent.putExtra("path", fakePath);
                                        configcarrier.setResult(Activity.RESULT_OK, intent);
                                        configcarrier.finish();
                                    }
                                    needSetOneDriveFakePath = true;
                                }

                            }
                        }
                        // This is reached on every path, including a null result, so the
                        // activity's handler always receives message 5 with the outcome.
                        Message message = configcarrier.handler.obtainMessage(5);
                        message.obj = needSetOneDriveFakePath;
                        configcarrier.handler.sendMessage(message);

    }

    /**
     * If the current image is checked, further work is posted to the UI thread through
     * BackgroundTask2 with code 5. Otherwise pendingLoad is cleared and a long toast shows the
     * item's file name followed by the a17 string.
     */
    private void doThread1() {
        final AceImageActivity activity = ((ImageActivityCallback) this.context).activity;
                        if (activity.imageAdapter.isChecked(activity.currentIndex)) {
                            activity.runOnUiThread(new BackgroundTask2(this, 5));
                        } else {
                            activity.pendingLoad = false;
                            String name = PathUtils.getFileName(((GalleryItem) this.payload).getPath());
                            ToastUtils.show(activity, name + " " + activity.getString(R.string.a17), Toast.LENGTH_LONG);
                        }

    }

    /**
     * Passes the context string to the payload cache's update.
     */
    private void doThread0() {
           ((BookCache) this.payload).update((String) this.context);
    }

    /**
     * Removes only the directory's direct children and then the directory itself. File.delete
     * returns false on a non-empty subdirectory, which in turn leaves the parent in place. Neither
     * delete result is checked, and any exception is swallowed.
     */
    private void doThread6() {
        try {
            File dir = (File) this.payload;
            if (dir.exists()) {
                File[] files = dir.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read, so
                // the loop is skipped in that case.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                dir.delete();
            }
        } catch (Exception e) {}
    }

    /**
     * Resets the shared AnalysisManager instance and starts analysis for the path through one of
     * four branches: app paths, other non-media paths, media paths that are neither gallery nor
     * album, and gallery or album paths. Each branch installs a listener with its own set of
     * awaited result types. Apart from the app branch, which returns early, each branch then
     * queues AnalysisRunnable 1 and seeds a SummaryCollector.
     */
    private void doThread7() {
        AnalysisManager manager = AnalysisManager.instance;
        String path = ((AnalyzeTask) this.context).path;
        String source = (String) this.payload;
        // A null or empty path returns before reset(), so the previous analysis state is left
        // untouched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        manager.reset();
        manager.path = PathUtils.normalizePath(path);
        // When launched from the result card, type 30 is not awaited and the AnalysisRunnable jobs
        // are not queued.
        boolean fromResultCard = "from_result_card".equals(source);
        // the numbers are the result types the listener waits for
        if (PathUtils.isAppPath(manager.path)) {
            Integer[] types = {11, 8, 10, 22};
            HashSet<Integer> typeSet = Sets.newHashSetWithExpectedSize(4);
            Collections.addAll(typeSet, types);
            if (!fromResultCard) {
                typeSet.add(30);
            }
            manager.listener = new AnalysisListener(manager, typeSet);
            if (!fromResultCard) {
                AppExecutors.execute(new AnalysisRunnable(manager, 0));
            }
            manager.appAnalyzer = new AppAnalyzer(manager.path, manager.listener);
            AppAnalyzer appAnalyzer = manager.appAnalyzer;
            synchronized (appAnalyzer) {
                // All four latches are recreated under the analyzer's lock before any worker
                // starts. finishLatch needs two count-downs, while the others need one each.
                appAnalyzer.scanLatch = new CountDownLatch(1);
                appAnalyzer.cacheLatch = new CountDownLatch(1);
                appAnalyzer.usageLatch = new CountDownLatch(1);
                appAnalyzer.finishLatch = new CountDownLatch(2);
                appAnalyzer.cacheSource = new PathCacheSource(appAnalyzer.path, appAnalyzer.callback);
                FileScanner appScanner = appAnalyzer.scanner = new FileScanner(appAnalyzer.path);
                PathCacheSource appCacheSource = appAnalyzer.cacheSource;
                if (appCacheSource != null) {
                    // The cache source is attached as a scanner listener before scan() is called.
                    appScanner.listeners.add(appCacheSource);
                }
                appAnalyzer.scanner.scan(AppAnalyzer.SCAN_PATHS);
                // With a target name set, a new thread runs runnable 0. Otherwise runnable 1 is
                // posted through AppExecutors and runnable 2 runs on a new thread.
                if (!TextUtils.isEmpty(appAnalyzer.targetName)) {
                    new Thread(new AppAnalyzerRunnable(appAnalyzer, 0)).start();
                } else {
                    AppExecutors.post(new AppAnalyzerRunnable(appAnalyzer, 1));
                    new Thread(new AppAnalyzerRunnable(appAnalyzer, 2)).start();
                }
            }
            new Thread(new AnalysisStepRunnable(13, manager, manager.listener)).start();
            return;
        }

        if (!PathUtils.isMediaPath(manager.path)) {
            // The repeated 27 collapses in the HashSet, so the set holds eight types, or nine once
            // 30 is added.
            Integer[] types = {6, 2, 1, 3, 19, 20, 26, 27, 27};
            HashSet<Integer> typeSet = Sets.newHashSetWithExpectedSize(9);
            Collections.addAll(typeSet, types);
            if (!fromResultCard) {
                typeSet.add(30);
            }
            manager.listener = new AnalysisListener(manager, typeSet);
            List scanPaths;
            if (!PathUtils.isRootPath(path) && !path.startsWith("file://")) {
                ArrayList<String> single = new ArrayList<>();
                scanPaths = single;
                single.add(path);
            } else {
                scanPaths = AppUtils2.getStorageRoots();
            }
            // Both the cache source and the stats collector are attached to the scanner before
            // scan() is called.
            manager.cacheSource = new PathCacheSource(manager.path, manager.listener);
            manager.fileAnalyzer = new FileStatsCollector(manager.path, manager.listener);
            FileScanner scanner = manager.scanner = new FileScanner(manager.path);
            PathCacheSource cacheSource = manager.cacheSource;
            if (cacheSource != null) {
                scanner.listeners.add(cacheSource);
            }
            FileStatsCollector fileAnalyzer = manager.fileAnalyzer;
            if (fileAnalyzer != null) {
                manager.scanner.listeners.add(fileAnalyzer);
            }
            manager.scanner.scan(scanPaths);
            manager.trashHolder = new MultiRoleHolder(path, manager.listener);
            MultiRoleHolder drive = manager.trashHolder;
            // getInstance runs before the trash scan starts, and its return value is not used.
            TrashManager.getInstance(App.instance);
            // The holder's first and second slots supply the path and callback for the trash
            // callback. The started ProgressListener is stored in its third slot.
            TrashAnalysisCallback trashCallback = new TrashAnalysisCallback((String) drive.first, (AnalysisCallback) drive.second);
            ProgressListener trashScanner = new ProgressListener(TrashManager.DEFAULT_TYPES, 0);
            trashScanner.start(trashCallback, false, true);
            drive.third = trashScanner;
        } else if (!PathUtils.isGalleryPath(path) && !PathUtils.isAlbumPath(path)) {
            // This branch installs only a listener and starts no scanner of its own.
            Integer[] types = {5, 2, 3, 8};
            HashSet<Integer> typeSet = Sets.newHashSetWithExpectedSize(4);
            Collections.addAll(typeSet, types);
            if (!fromResultCard) {
                typeSet.add(30);
            }
            manager.listener = new AnalysisListener(manager, typeSet);
        } else {
            // The repeated 20 collapses, giving six types, or seven once 30 is added.
            Integer[] types = {5, 2, 3, 8, 7, 20, 20};
            HashSet<Integer> typeSet = Sets.newHashSetWithExpectedSize(7);
            Collections.addAll(typeSet, types);
            if (!fromResultCard) {
                typeSet.add(30);
            }
            manager.listener = new AnalysisListener(manager, typeSet);
            manager.mediaAnalyzer = new MediaAnalyzer(manager.path, manager.listener);
            MediaAnalyzer mediaAnalyzer = manager.mediaAnalyzer;
            synchronized (mediaAnalyzer) {
                mediaAnalyzer.latch = new CountDownLatch(1);
                if (!TextUtils.isEmpty(mediaAnalyzer.path) && mediaAnalyzer.path.equals("gallery://local/buckets/")) {
                    // the bucket overview is scanned with one worker per category plus one
                    mediaAnalyzer.fullScan = false;
                    // For example, three categories give a pool of four core and four maximum
                    // threads with a queue capacity of four.
                    int poolSize = mediaAnalyzer.categories.length + 1;
                    ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(poolSize);
                    ArrayList results = new ArrayList<>(poolSize);
                    NamedThreadFactory threadFactory = new NamedThreadFactory("Media Analyzer");
                    (mediaAnalyzer.executor = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.SECONDS, queue, threadFactory))
                            .execute(new AnalysisStepRunnable(5, mediaAnalyzer, results));
                } else {
                    // Every other gallery or album path uses startScan instead of the pool.
                    mediaAnalyzer.startScan();
                }
            }
            // The delegate's slot is treated as a CopyOnWriteArrayList of listeners, and the stats
            // collector is added to it.
            manager.delegate = new TypedDelegate(1);
            manager.fileAnalyzer = new FileStatsCollector(manager.path, manager.listener);
            TypedDelegate h = manager.delegate;
            FileStatsCollector fa = manager.fileAnalyzer;
            if (fa != null) {
                ((CopyOnWriteArrayList) h.slot).add(fa);
            }
            TypedDelegate h2 = manager.delegate;
            String delegatePath = manager.path;
            if (PathUtils.isMediaPath(delegatePath)) {
                new Thread(new AnalysisStepRunnable(3, h2, delegatePath)).start();
            }
        }
        // Reached from the three non-app branches.
        if (!fromResultCard) {
            AppExecutors.execute(new AnalysisRunnable(manager, 1));
        }
        SummaryCollector collector = new SummaryCollector();
        collector.path = manager.path;
        collector.callback = manager.listener;
        collector.results = new ResultStore();
        collector.cache = new ResultCache(11);
        collector.pendingTypes = new HashSet<>();
        collector.finishedTypes = new HashSet<>();
        manager.summaryTask = collector;
        SummaryCollector summary = manager.summaryTask;
        // Under the collector's lock, the listener receives initial updates with false for types
        // 2, 1, 0, 19 and 3. Media paths also get 23, and media paths that are neither gallery nor
        // album additionally get 8 and 5.
        synchronized (summary) {
            AnalysisCallback callback = (AnalysisCallback) summary.callback;
            if (callback != null) {
                String summaryPath = (String) summary.path;
                callback.onUpdate(2, summaryPath, false);
                callback.onUpdate(1, summaryPath, false);
                callback.onUpdate(0, summaryPath, false);
                callback.onUpdate(19, summaryPath, false);
                callback.onUpdate(3, summaryPath, false);
                if (PathUtils.isMediaPath(summaryPath)) {
                    callback.onUpdate(23, summaryPath, false);
                    if (!PathUtils.isGalleryPath(summaryPath) && !PathUtils.isAlbumPath(summaryPath)) {
                        callback.onUpdate(8, summaryPath, false);
                        callback.onUpdate(5, summaryPath, false);
                    }
                }
            }
        }
    }
}
