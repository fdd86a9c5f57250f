/*
 * Runs one of many small actions, picked by the kind given at construction, against a target
 * object that run() casts to the type that kind expects. A creator that pairs a kind with the
 * wrong target gets a ClassCastException. Most kinds make a single UI or state update. Kinds 10
 * and 14 are blocking worker loops, and kind 22 re-posts itself on each animation frame to drive
 * auto-scrolling. Kind 13 resolves an intent into a local archive path, copying content URIs into
 * a cache file when needed, and passes it on to MainActivity. Any kind without a case runs the
 * default, which performs a back press.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.ViewDragHelper;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.vallenix.fileexplorer.feature.activity.AceZipInternalActivity;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;
import com.vallenix.fileexplorer.feature.cleaner.ui.viewholder.AceAnalysisResultMediaOverview;
import com.vallenix.fileexplorer.ui.view.AceVerticalViewScroller;
import com.github.lorvono.common.ui.CleanerCommonProgressBarBlueLight;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennenia.editor.v2.widget.BottomDrawerLayout;
import com.caldevia.file.manager.R;

import java.io.File;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.BrokenBarrierException;

public final class TaskRunnable6 implements Runnable {
    /**
     * Chooses the branch in run(); values 0 to 28 have their own case, and every other value falls
     * to the default.
     */
    public final int kind;
    /**
     * The object the chosen branch works on. Its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;

    public TaskRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Keeps only the final name component of a path. Null, an empty name, "." and ".." all give
     * null. For example, "docs/a.gz" gives "a.gz" and "docs/.." gives null, so only a bare file
     * name is ever appended to the cache path.
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Only the archive branch uses this; it stays null until a name is found.
        String fileName = null;
        Handler handler = null;
        switch (kind) {
            case 0:
                ObservableData observableData = (ObservableData) this.target;
                Object pendingData;
                // The pending value is read and reset to NOT_SET under mDataLock. setValue then
                // runs outside the lock, so observers it triggers don't run while the lock is
                // held.
                synchronized (observableData.mDataLock) {
                    pendingData = observableData.mPendingData;
                    observableData.mPendingData = ObservableData.NOT_SET;
                }
                observableData.setValue(pendingData);
                return;
            case 1:
                DeferredTask deferredTask = (DeferredTask) this.target;
                deferredTask.execute();
                return;
            case 2:
                AceVerticalViewScroller aceVerticalViewScroller = (AceVerticalViewScroller) this.target;
                // The animator is created once and then reused, and its
                // listener is added once when it is created.
                if (aceVerticalViewScroller.getVisibility() == View.VISIBLE) {
                    if (aceVerticalViewScroller.fadeAnimator == null) {
                        aceVerticalViewScroller.fadeAnimator = ObjectAnimator.ofFloat(aceVerticalViewScroller, "alpha", new float[]{1.5f, 0.0f});
                        aceVerticalViewScroller.fadeAnimator.addListener(new FadeAnimatorListener(this, 0));
                    }
                    // The duration is set again each time the animator is reused, so every fade
                    // lasts 1500 ms.
                    aceVerticalViewScroller.fadeAnimator.setDuration(1500);
                    aceVerticalViewScroller.fadeAnimator.start();
                }
                return;
            case 3:
                ((AceAnalysisResultMediaOverview) this.target).mediaAnimator.start();
                return;
            case 4:
                AppStorageStats appStorageStats = (AppStorageStats) this.target;
                // Loading errors are only printed. The finally block always counts sizeLatch down,
                // so threads waiting on the latch are released even when loading fails. The
                // listener is then told event 11 for this path, with false.
                try {
                    AppStorageStats.loadPackageSizes(appStorageStats);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    appStorageStats.sizeLatch.countDown();
                    ProgressListener scanListener = appStorageStats.taskCallback;
                    if (scanListener != null) {
                        scanListener.onEvent(11, appStorageStats.path, false);
                    }
                }
                return;
            case 5:
                ((AceAudioPlayerActivity) ((AlbumArtLoader) this.target).target).updateSongInfo();
                return;
            case 6:
                TaskProgressDialog progressDialog2 = ((AceAudioPlayerActivity) ((ClickHandler) this.target).owner).progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }
                return;
            case 7:
                AppCompatActivity appCompatActivity = ((MainActivityTask2) this.target).activity;
                String[] files = AceAudioPlayerActivity.pendingFiles;
                // The options menu is invalidated before the socket attempt, so the menu is
                // redrawn even when the connection fails.
                appCompatActivity.getDelegate().invalidateOptionsMenu();
                Socket socket;
                // A connection failure ends this branch quietly. Any other Throwable is rethrown.
                // On success the socket is closed right away.
                try {
                    socket = NativeToolClient.connectToNativeTool(true);
                } catch (Exception e) {
                    int mode = NetUtils.mode;
                    return;
                } catch (Throwable t) {
                    int mode = NetUtils.mode;
                    throw t;
                }
                AnimatorAdapter.closeQuietly(socket);
                return;
            case 8:
                AceAudioPlayerService aceAudioPlayerService = ((AceAudioPlayerService) this.target);
                int notificationId = AceAudioPlayerService.DEFAULT_NOTIFICATION_ID;
                // Playback resumes only when the current playlist item was prepared; otherwise
                // nothing else happens.
                if (aceAudioPlayerService.prepareAndPlay(aceAudioPlayerService.playlist.getCurrent())) {
                    aceAudioPlayerService.resume(false);
                    return;
                }
                return;
            case 9:
                AnimationCallback animationCallback = (AnimationCallback) this.target;
                // The callback's stored value is passed on as a String, so it must hold a String
                // or null.
                animationCallback.showView((String) animationCallback.value);
                return;
            case 10:
                // The worker first waits at startBarrier so it starts together with the barrier's
                // other parties. If the wait is interrupted or the barrier breaks, the error is
                // printed and the loop still runs.
                try {
                    ((QueueWorker) this.target).startBarrier.await();
                } catch (InterruptedException | BrokenBarrierException e) {
                    e.printStackTrace();
                }
                while (true) {
                    // running is read before each take(). After an interrupt sets it to false, the
                    // next pass returns.
                    boolean running = ((QueueWorker) this.target).running;
                    try {
                        if (!running || QueueWorker.isStopped((QueueWorker) this.target)) {
                            return;
                        }
                        // take() blocks until a buffer is queued. pendingCount is decremented once
                        // per processed buffer and also when processing throws. It is not
                        // decremented on an interrupt.
                        DataBuffer data = (DataBuffer) ((QueueWorker) this.target).queue.take();
                        QueueWorker.process((QueueWorker) this.target, data);
                        ((QueueWorker) this.target).pendingCount.decrementAndGet();
                    } catch (InterruptedException e) {
                        ((QueueWorker) this.target).running = false;
                        e.printStackTrace();
                    } catch (Exception e) {
                        ((QueueWorker) this.target).pendingCount.decrementAndGet();
                        e.printStackTrace();
                    }
                }
            case 11:
                AceImageActivity aceImageActivity = (AceImageActivity) this.target;
                // Auto-hide: the menu and chrome go only while the menu is still shown.
                if (AceImageActivity.isMenuVisible(aceImageActivity.menuScrollView)) {
                    aceImageActivity.hideImageChrome();
                    return;
                }
                return;
            case 12:
                // Shows the loading overlay and its progress bar on the auth activity; nothing
                // here hides them.
                AceNewDriveAuthActivity aceNewDriveAuthActivity = ((DriveAuthWebViewClient) this.target).activity;
                aceNewDriveAuthActivity.loadView.setVisibility(View.VISIBLE);
                aceNewDriveAuthActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 13:
                AceZipInternalActivity aceZipInternalActivity = (AceZipInternalActivity) this.target;
                Intent intent = aceZipInternalActivity.getIntent();
                String stringExtra = intent.getStringExtra("archive_file_name");
                // isOtherAppData is true only for a given path inside another app's data area;
                // unreadable is true only for a given path that can't be read.
                boolean isOtherAppData = stringExtra != null && StorageUtils.isOtherAppDataPath(stringExtra);
                boolean unreadable = (stringExtra == null || new File(stringExtra).canRead()) ? false : true;
                String documentUri;
                // The intent's data URI is used instead of the extra when the extra is missing,
                // unreadable, or in another app's data. Without a data URI, a toast is shown and
                // the activity finishes.
                if (stringExtra == null || unreadable || isOtherAppData) {
                    Uri uri = intent.getData();
                    if (uri == null) {
                        aceZipInternalActivity.runOnUiThread(new ToastTask(aceZipInternalActivity, R.string.yd, 2));
                        aceZipInternalActivity.finish();
                        return;
                    }
                    if (isOtherAppData) {
                        // A path in another app's data is turned into a document URI, and that URI
                        // replaces the intent data for the checks below.
                        documentUri = StorageUtils.toDocumentUri(stringExtra);
                        uri = Uri.parse(documentUri);
                    } else {
                        // The URI string is percent-decoded so its scheme prefix can be compared
                        // as plain text.
                        documentUri = Uri.decode(uri.toString());
                    }
                    // The app's own provider's URI names a local file, which is read in place.
                    // Other content URIs are copied into the cache directory under tmpPath so the
                    // archive can be opened as a plain file. Progress is shown around the copy.
                    if (AceOpenFileProvider.isProviderUri(uri)) {
                        stringExtra = uri.getPath();
                    } else if (documentUri.startsWith("content://")) {
                        aceZipInternalActivity.runOnUiThread(new ProgressTask(aceZipInternalActivity, true, 1));
                        try {
                            File file;
                            // Only gzip content has its display name queried. Query errors are
                            // printed and the cursor is always closed, so a failure just leaves
                            // fileName null.
                            if ("application/x-gzip".equalsIgnoreCase(intent.getType())) {
                                Cursor cursor = null;
                                try {
                                    String[] projection = new String[]{"_display_name"};
                                    cursor = aceZipInternalActivity.getContentResolver().query(uri, projection, null, null, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        fileName = lastPathSegment(cursor.getString(0));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    FileSizeFormatter.closeQuietly(cursor);
                                }
                            }
                            // Without a display name, the cache file is named from the current
                            // time in the pattern yyyy-MM-dd-HH-mm-ss-SSS, followed by the
                            // extension derived from the MIME type. This keeps names from separate
                            // opens apart down to the millisecond.
                            if (fileName == null) {
                                fileName = FileTypeUtils.getExtensionForMime(intent.getType());
                                DecimalFormat decimalFormat = FileSizeFormatter.sizeFormat;
                                fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + fileName;
                            }
                            // With open_uri_directly set, the content is streamed straight from
                            // the URI. Otherwise a copy from the extra's path is tried first, and
                            // the URI stream is used only if that copy throws.
                            if (intent.getBooleanExtra("open_uri_directly", false)) {
                                file = FileSizeFormatter.createFile(AppPaths.tmpPath + "/cache/" + fileName);
                                FileSizeFormatter.writeStream(file, App.instance.getContentResolver().openInputStream(uri));
                            } else {
                                file = FileSizeFormatter.createFile(AppPaths.tmpPath + "/cache/" + fileName);
                                try {
                                    FileSizeFormatter.copyFile(file, stringExtra);
                                } catch (Exception e) {
                                    FileSizeFormatter.writeStream(file, App.instance.getContentResolver().openInputStream(uri));
                                }
                            }
                            // From here on the archive is handled as the cached copy, and the
                            // progress indicator shown before the copy is hidden again.
                            stringExtra = file.getAbsolutePath();
                            aceZipInternalActivity.runOnUiThread(new ProgressTask(aceZipInternalActivity, false, 1));
                        } catch (Exception e) {
                            // On any failure while copying, progress is hidden, an error toast is
                            // shown and the activity finishes without opening anything.
                            aceZipInternalActivity.runOnUiThread(new ProgressTask(aceZipInternalActivity, false, 1));
                            aceZipInternalActivity.runOnUiThread(new ToastTask(aceZipInternalActivity, R.string.yj, 2));
                            aceZipInternalActivity.finish();
                            return;
                        }
                    } else if (documentUri.startsWith("file:///") || documentUri.startsWith("FILE:///")) {
                        stringExtra = documentUri.substring(7);
                    } else {
                        // Any other URI string is used as a path as it stands.
                        stringExtra = documentUri;
                    }
                }
                // Archive paths go to MainActivity. Any other path only produces a toast naming
                // the file, and this activity finishes in both cases.
                if (FileTypeUtils.isArchive(stringExtra)) {
                    Intent mainIntent = new Intent(aceZipInternalActivity, MainActivity.class);
                    // An existing MainActivity is brought forward and receives the extra.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("archive_file_name", stringExtra);
                    aceZipInternalActivity.startActivity(mainIntent);
                    aceZipInternalActivity.finish();
                    return;
                }
                stringExtra = String.format(aceZipInternalActivity.getString(R.string.yi), new Object[]{PathUtils.getName(stringExtra)});
                aceZipInternalActivity.runOnUiThread(new ToastTask(aceZipInternalActivity, stringExtra));
                aceZipInternalActivity.finish();
                return;
            case 14:
                ReferenceQueueCleaner referenceQueueCleaner = (ReferenceQueueCleaner) this.target;
                // Each enqueued reference is cleaned as soon as remove() returns it. On interrupt
                // the flag is restored and this branch returns.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until the queue hands back a reference, so this loop
                            // only waits and never busy-spins.
                            referenceQueueCleaner.cleanup((ResourceWeakReference) referenceQueueCleaner.referenceQueue.remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 15:
                EventCallback eventCallback = (EventSource) this.target;
                // The handler is bound to the calling thread's looper when it has one; on a thread
                // without a looper, a null handler is registered.
                Looper myLooper = Looper.myLooper();
                if (myLooper != null) {
                    handler = new Handler(myLooper);
                }
                CallbackRegistry.register(eventCallback, handler);
                return;
            case 16:
                FileTask fileTask = (FileTask) this.target;
                // Gathers the file of each entry, and adds the processed byte count to totalBytes
                // unless the task state is 3. It then hands the entries and files to a
                // PlaylistLoaderTask on the shared executor, with this runnable passed in as well.
                Collection values = fileTask.stats.entries.values();
                long processedBytes = fileTask.stats.processedBytes.get();
                ArrayList arrayList = new ArrayList();
                for (TaskEntry taskEntry : (Collection<TaskEntry>) values) {
                    arrayList.add(taskEntry.file);
                }
                if (fileTask.state != 3) {
                    fileTask.totalBytes += processedBytes;
                }
                PlaylistLoaderTask playlistLoaderTask = new PlaylistLoaderTask(1, this, values, arrayList, false);
                AppExecutors.execute(playlistLoaderTask);
                return;
            case 17:
                ((MainActivity) ((ActionCallback) this.target).target).refreshContent();
                return;
            case 18:
                // Shows a long toast with the fixed message on the target activity.
                ToastUtils.show(R.string.de, (Activity) this.target, Toast.LENGTH_LONG);
                return;
            case 19:
                // Any exception from dismissing the loading dialog is ignored, so this branch
                // never fails.
                try {
                    LoadingDialog.dismiss(((LoadingOwner) this.target).loadingDialog);
                } catch (Exception e) {
                }
                return;
            case 20:
                ((DialogTask) this.target).loadingDialog.show();
                return;
            case 21:
                final TextView textView = (TextView) this.target;
                // Setting the TextView's current text again makes it process and lay out the same
                // content anew.
                textView.setText(textView.getText());
                return;
            case 22:
                AutoScroller autoScroller = (AutoScroller) this.target;
                View autoScrollView = autoScroller.targetView;
                ScrollRamp scrollRamp = autoScroller.scroller;
                // Nothing happens once animating is false. A running scroll stops itself by
                // clearing that flag and not re-posting.
                if (autoScroller.animating) {
                    // On the first frame after a reset, the ramp starts now with no stop time
                    // (-1), deltaTime set to the start time, and a stop value of 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scrollRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollRamp.stopTime = -1;
                        scrollRamp.deltaTime = scrollRamp.startTime;
                        scrollRamp.stopValue = 0.5f;
                    }
                    // Scrolling stops once the ramp-down after a stop has fully elapsed, or when
                    // shouldAnimate() reports false.
                    if ((scrollRamp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollRamp.stopTime + scrollRamp.rampDownDuration)
                            || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // A single ACTION_CANCEL (action 3) event is sent once, so the view drops the
                    // touch gesture it was tracking before auto-scroll moves the list.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        autoScrollView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A deltaTime of 0 means the ramp was never started, so no delta can be
                    // measured and only an error is logged.
                    if (scrollRamp.deltaTime != 0) {
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollRamp.getValueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scrollRamp.deltaTime;
                        scrollRamp.deltaTime = currentAnimationTimeMillis;
                        // The scroll distance is elapsed time × (4v − 4v²) × deltaY. The middle
                        // factor is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For example, 16 ms
                        // at v=0.25 with deltaY 2 gives 16 × 0.75 × 2 = 24 px.
                        int delta = (int) (elapsed * ((value * 4.0f) + (-4.0f * value * value)) * scrollRamp.deltaY);
                        autoScroller.listView.scrollListBy(delta);
                        WeakHashMap weakHashMap = ViewAnimatorRegistry.animators;
                        // Re-posting this runnable on the next animation frame keeps the scroll
                        // going until one of the stop checks above returns.
                        autoScrollView.postOnAnimation(this);
                        return;
                    }
                    Log.e("AutoScroller", "Cannot compute scroll delta before calling start()");
                    return;
                }
                return;
            case 23:
                BottomDrawerDragCallback dragCallback = (BottomDrawerDragCallback) this.target;
                BottomDrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView = drawerLayout.getDrawerView();
                // The settle line sits one edge size above the layout's bottom. With a height of
                // 1000 and an edge size of 20, a drawer whose top is at 990 slides up to 980, and
                // one whose top is at or above 980 is left alone.
                int offset = dragCallback.dragHelper.getEdgeSize();
                int settleTop = drawerLayout.getHeight() - offset;
                if (drawerView.getTop() > settleTop) {
                    dragCallback.dragHelper.smoothSlideViewTo(drawerView, drawerView.getLeft(), settleTop);
                    drawerLayout.invalidate();
                    return;
                }
                return;
            case 24:
                PlayerLauncher playerLauncher = (PlayerLauncher) this.target;
                MainActivity mainActivity = (MainActivity) playerLauncher.activity;
                // Only the first dialog in the launcher's array is hidden, and only if it exists;
                // the player activity is started either way.
                TaskProgressDialog playerDialog = ((TaskProgressDialog[]) playerLauncher.dialogs)[0];
                if (playerDialog != null) {
                    playerDialog.dialog.hide();
                }
                mainActivity.startActivity(new Intent(mainActivity, AceAudioPlayerActivity.class));
                return;
            case 25:
                SettleTracker settleTracker = (SettleTracker) this.target;
                // posted is cleared first so the behavior can post a new settle step.
                settleTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = settleTracker.behavior;
                ViewDragHelper viewDragHelper = settleTracker.dragHelper;
                // When there is no drag helper or it has stopped settling, the state is set to
                // targetState only if the sheet is settling (2). Otherwise settling continues via
                // settleTo.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (bottomSheetBehavior.getState() == 2) {
                        bottomSheetBehavior.setState(settleTracker.targetState);
                    }
                    return;
                }
                settleTracker.settleTo(settleTracker.targetState);
                return;
            case 26:
                MessageBroadcaster.INSTANCE.post((String) this.target);
                return;
            case 27:
                CleanerCommonProgressBarBlueLight cleanerCommonProgressBarBlueLight = (CleanerCommonProgressBarBlueLight) this.target;
                ProgressAnimationListener progressListener = cleanerCommonProgressBarBlueLight.animationCallback;
                if (progressListener != null) {
                    MediaPositionTracker trashScanListener = (MediaPositionTracker) progressListener;
                    long currentTimeMillis = System.currentTimeMillis();
                    BaseTrashCleanFragment baseTrashCleanFragment = (BaseTrashCleanFragment) trashScanListener.delegate;
                    long elapsedMillis = currentTimeMillis - baseTrashCleanFragment.timestamp;
                    // A random cached scan path is shown as the current path; without cached
                    // paths, the shared storage root is shown instead.
                    ArrayList scanPaths = ScanPathCache.paths;
                    String path;
                    if (scanPaths != null && scanPaths.size() != 0) {
                        int size = scanPaths.size();
                        path = (String) scanPaths.get(ScanPathCache.random.nextInt(size));
                    } else {
                        path = "/storage/emulated/0/";
                    }
                    if (!TextUtils.isEmpty(path)) {
                        baseTrashCleanFragment.pathInfoView.setText(path);
                    }
                    int maxProgress = baseTrashCleanFragment.maxProgress;
                    // Progress advances only while maxProgress is below 90 and more than 100 ms
                    // have passed since the last change.
                    if (maxProgress < 90 && elapsedMillis > 100) {
                        // Move a fifth of the remaining gap, at least one step, without passing the target.
                        int pendingCount = baseTrashCleanFragment.pendingCount;
                        // For example, with maxProgress 50 and pendingCount 30 the step is 4,
                        // giving 34. At 48 the step rounds down to 0, is raised to 1, and gives
                        // 49; an overshoot is capped at 50.
                        int step = (maxProgress - pendingCount) / 5;
                        if (step == 0) {
                            step = 1;
                        }
                        baseTrashCleanFragment.pendingCount = pendingCount + step;
                        if (baseTrashCleanFragment.pendingCount > maxProgress) {
                            baseTrashCleanFragment.pendingCount = maxProgress;
                        }
                        int current = baseTrashCleanFragment.pendingCount;
                        // The bar and the timestamp are updated only when the value has changed,
                        // so a progress value stuck at its cap keeps the old timestamp.
                        if (current != baseTrashCleanFragment.pendingTotal) {
                            baseTrashCleanFragment.progressBar.setProgress(current);
                            baseTrashCleanFragment.pendingTotal = baseTrashCleanFragment.pendingCount;
                            baseTrashCleanFragment.timestamp = System.currentTimeMillis();
                        }
                        // When progress has not changed for over 800 ms, the cap is raised by one,
                        // so the bar keeps creeping up toward 90.
                        if (System.currentTimeMillis() - baseTrashCleanFragment.timestamp > 800) {
                            baseTrashCleanFragment.maxProgress++;
                        }
                    } else if (maxProgress >= 90) {
                        baseTrashCleanFragment.pendingCount = maxProgress;
                        baseTrashCleanFragment.progressBar.setProgress(maxProgress);
                        baseTrashCleanFragment.pendingTotal = baseTrashCleanFragment.pendingCount;
                    }
                }
                // The bar is invalidated on every call, even without a listener, so it redraws
                // each time.
                cleanerCommonProgressBarBlueLight.invalidate();
                return;
            case 28:
                ResultPresenter viewStackPanel = (ResultPresenter) this.target;
                // The empty view is hidden and the container is refilled with every shared item
                // view, in list order.
                viewStackPanel.emptyView.setVisibility(View.GONE);
                ViewGroup container = viewStackPanel.container;
                container.removeAllViews();
                int index = 0;
                while (index < ResultPresenter.items.size()) {
                    View itemView = (View) ((PanelItem) ResultPresenter.items.get(index)).view;
                    // A view can have only one parent, and addView throws if it already has one,
                    // so each item view is detached from its current parent first.
                    if (itemView.getParent() != null) {
                        ((ViewGroup) itemView.getParent()).removeView(itemView);
                    }
                    container.addView(itemView);
                    index++;
                }
                return;
            // Every kind without its own case runs this branch, including negative values and
            // values above 28, and casts the target to ComponentActivity.
            default:
                try {
                    ((ComponentActivity) this.target).onBackPressed();
                } catch (IllegalStateException e) {
                    String message = e.getMessage();
                    String expected = "Can not perform this action after onSaveInstanceState";
                    // Only this known failure is swallowed; any other one is rethrown.
                    if (!TextUtils.equals(message, expected)) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    String message = e.getMessage();
                    String expected = "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference";
                    // Only this known failure is swallowed; any other one is rethrown.
                    if (!TextUtils.equals(message, expected)) {
                        throw e;
                    }
                }
        }
    }
}
