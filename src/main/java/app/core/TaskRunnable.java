/*
 * Packs many unrelated small jobs into one Runnable class. Each job is chosen by an integer kind,
 * and each casts the shared payload to the type that kind expects. Both fields are fixed at
 * construction, and run() switches on kind once. Kinds 25 and the default animation post this same
 * instance again to repeat later. Kinds 10 and 11 are long-running loops that need their own
 * thread. Kind 3 reads its controller from a LayoutListener, the same kind of object kind 2
 * registers after forcing a layout.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.widget.StorageAppWidgetProvider;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;
import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;
import kotlinx.coroutines.Job;
import com.github.bravotix.AceStorageService;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/* Runs one of several small tasks, selected by kind, on the given payload. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case runs the scale animation in the
     * default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind; each case casts it without a check, so a mismatched type throws
     * ClassCastException.
     */
    public final Object payload;

    /**
     * Argument order is payload first, then kind, the reverse of the field order.
     */
    public TaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                // Sums the product of the first and third stats entries over every storage path;
                // e.g. entries 1000 and 4096 add 4,096,000.
                long total = 0;
                try {
                    Iterator it = PathUtils.getStoragePaths().iterator();
                    while (it.hasNext()) {
                        long[] stats = FileSizeFormatter.getStorageStats((String) it.next());
                        total += stats[0] * stats[2];
                    }
                } catch (Exception unused) {
                }
                // Posts the total even if a path threw, in which case it holds only the paths
                // summed before the failure.
                AppExecutors.post(new LongResultRunnable(this, total, 0));
                return;
            case 2:
                LayoutController controller = (LayoutController) this.payload;
                // Updates the controller, forces a layout pass, and registers a global layout
                // listener so work can follow once that pass completes.
                controller.update(true);
                controller.contentView.requestLayout();
                controller.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(controller, 3));
                return;
            case 3:
                LayoutController controller2 = ((LayoutListener) this.payload).controller;
                // The pending state is cleared whenever it was set, so it is used once;
                // pendingValue is applied only if hasPending is also set.
                if (controller2.pendingState != null) {
                    controller2.pendingState = null;
                    if (controller2.hasPending) {
                        controller2.applyState(controller2.pendingValue);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                Cursor cursor = null;
                // Captured before the query below so the selection asks only for rows newer than
                // the last known maximum id.
                long previousMaxId = MediaStoreObserver.lastMaxId;
                MediaStoreObserver observer = (MediaStoreObserver) this.payload;
                ValueHolder callback = observer.changeCallback;
                Context context = observer.context;
                // Both deltas compare the current maximum id and row count against the static
                // values from the previous run.
                Pair pair = MediaStoreObserver.queryMaxIdAndCount(context);
                long idDelta = ((Long) pair.first).longValue() - MediaStoreObserver.lastMaxId;
                long countDelta = ((Long) pair.second).longValue() - MediaStoreObserver.lastCount;
                // The count is stored every time, but lastMaxId only moves forward, when idDelta
                // is positive.
                MediaStoreObserver.lastCount = ((Long) pair.second).longValue();
                if (idDelta > 0) {
                    MediaStoreObserver.lastMaxId = ((Long) pair.first).longValue();
                    // If the id grew by a different amount than the count, a full refresh is
                    // scheduled besides the per-file events; e.g. max id 100 to 105 with count 50
                    // to 53 gives 5 against 3.
                    if (idDelta != countDelta) {
                        callback.scheduleRefresh();
                    }
                    String selection = StringHelpers.concat(previousMaxId, "_id>");
                    try {
                        // Column 0 of each returned row is read as a path string, normalised, and
                        // matched against the listener prefixes.
                        cursor = context.getContentResolver().query(observer.uri, MediaStoreObserver.projection, selection, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String string = cursor.getString(0);
                                if (!TextUtils.isEmpty(string)) {
                                    String path = PathUtils.normalizePath(string);
                                    // A path that starts with several prefixes produces one event
                                    // per matching prefix.
                                    for (String prefix : (List<String>) observer.listeners) {
                                        if (path.startsWith(prefix)) {
                                            File file = new File(path);
                                            // 1 for a directory, 2 for a file, -1 when the path is
                                            // neither any more, which sends no event.
                                            int type = file.isDirectory() ? 1 : file.isFile() ? 2 : -1;
                                            if (type != -1) {
                                                callback.onFileEvent(2, 256, type, path);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception unused2) {
                    } finally {
                        // Closed in finally so the cursor is released even if reading a row
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (idDelta == 0) {
                    // With an unchanged maximum id, a count change alone schedules a refresh.
                    if (countDelta != 0) {
                        callback.scheduleRefresh();
                    }
                } else {
                    // A lower maximum id than last time also schedules a refresh; lastMaxId is not
                    // lowered in this branch.
                    callback.scheduleRefresh();
                }
                return;
            case 5:
                FileDetailsBinder details = (FileDetailsBinder) this.payload;
                View view = details.view;
                Activity activity = details.activity;
                GalleryItem item = details.item;
                long size = item.getSize();
                // A negative size shows an empty string instead of a formatted size.
                String sizeText = size < 0 ? "" : Formatter.formatFileSize(activity, size);
                ((TextView) view.findViewById(R.id.details_file_size_value)).setText(sizeText);
                UriResolver.fillDetails(view, item, activity);
                return;
            case 6:
                ((ViewGroup) this.payload).setNestedScrollingEnabled(true);
                return;
            case 7:
                MotionLayout motionLayout = (MotionLayout) this.payload;
                motionLayout.setTransitionState(motionLayout.getTransitionState());
                return;
            case 8:
                ArchivePage archivePage = (ArchivePage) this.payload;
                AudioPlayerBinder serviceBinder = archivePage.playerHolder.binder;
                // With no bound player the time bar is reset; an unprepared player shows 0 of 1000
                // and the bar is marked inactive.
                if (serviceBinder == null) {
                    archivePage.timeBar.reset();
                } else if (serviceBinder.service.isPrepared) {
                    long duration = serviceBinder.service.mediaPlayer.getDuration();
                    // A duration of zero or less is passed with position 0, without reading the
                    // current position.
                    if (duration <= 0) {
                        archivePage.timeBar.setProgress(0L, duration);
                    } else {
                        long position = archivePage.playerHolder.binder.service.mediaPlayer.getCurrentPosition();
                        // Clamps position to duration, e.g. a position of 5010 against 5000 shows
                        // 5000.
                        if (position > duration) {
                            position = duration;
                        }
                        archivePage.timeBar.setProgress(position, duration);
                    }
                } else {
                    archivePage.timeBar.setProgress(0L, 1000L);
                    archivePage.timeBar.setActive(false);
                }
                // Runs after every one of the three branches above has set the bar.
                archivePage.updateProgress();
                return;
            case 9:
                ((ArchivePage) ((SessionHandler) this.payload).target).updateState();
                return;
            case 10:
                android.os.Process.setThreadPriority(10);
                // Worker loop: takes requests from the queue under its lock, waits while the queue
                // is empty, and ends only when stopped is seen.
                while (true) {
                    ArrayList queue = (ArrayList) ((CloudLoginDialog) this.payload).queue;
                    synchronized (queue) {
                        CloudLoginDialog loader = (CloudLoginDialog) this.payload;
                        if (loader.stopped) {
                            return;
                        }
                        if (((ArrayList) loader.queue).isEmpty()) {
                            try {
                                ((ArrayList) loader.queue).wait();
                            } catch (InterruptedException unused4) {
                            }
                            // After a wakeup or an interrupt, the loop checks stopped and the
                            // queue again from the top.
                            continue;
                        }
                        // The oldest request is moved into current while the lock is still held.
                        loader.current = (ViewBinding) ((ArrayList) loader.queue).remove(0);
                    }
                    // Loading runs outside the lock, so other threads can add to the queue in the
                    // meantime.
                    ViewBinding request = (ViewBinding) ((CloudLoginDialog) this.payload).current;
                    // Whatever the outcome, this task is afterwards removed from pending and
                    // current is cleared before the next request.
                    SongItem task = request.task;
                    if (task != null) {
                        View view2 = request.view;
                        // Loads only if the view has no tag or is still tagged with this task; a
                        // view that now shows another task is skipped.
                        if (view2.getTag() == null || request.task == view2.getTag()) {
                            try {
                                task.load();
                                CloudLoginDialog loader2 = (CloudLoginDialog) this.payload;
                                ViewBinding current = (ViewBinding) loader2.current;
                                // The binding is checked again after loading because the view may
                                // have been tagged with a new task during the load; only then is
                                // an ActivityRunnable posted to the host's handler.
                                boolean stillBound = false;
                                if (current.task != null) {
                                    View currentView = current.view;
                                    if (currentView.getTag() == null || current.task == currentView.getTag()) {
                                        stillBound = true;
                                    }
                                }
                                if (stillBound) {
                                    ((LoaderHost) loader2.host).handler.post(new ActivityRunnable(loader2, 21, current, false));
                                }
                            } catch (Exception e2) {
                                // A failed load is only printed, and the loop moves on to the next
                                // request.
                                e2.printStackTrace();
                            }
                        }
                    }
                    ((HashMap) ((CloudLoginDialog) this.payload).pending).remove(task);
                    ((CloudLoginDialog) this.payload).current = null;
                }
            case 11:
                try {
                    while (true) {
                        // Each accepted connection gets a new SessionHandler; stopped is checked
                        // only between accepts, and the loop also ends when accept throws, e.g.
                        // once the socket is closed.
                        HttpServer server = (HttpServer) this.payload;
                        if (server.stopped) {
                            return;
                        }
                        new SessionHandler(server, server.serverSocket.accept());
                    }
                } catch (IOException unused5) {
                }
                return;
            case 12:
                ColorFactory colorFactory = (ColorFactory) this.payload;
                synchronized (colorFactory) {
                    // Under the factory's lock, extra is dropped only when state is zero or below.
                    if (colorFactory.state <= 0) {
                        colorFactory.extra = null;
                    }
                }
                return;
            case 13:
                ((NoteEditorActivity) this.payload).optionsPopup.dismiss();
                return;
            case 14:
                ScannedMediaFile fileInfo = ((FileChangeEvent) this.payload).fileInfo;
                String filePath = fileInfo.path;
                // Acts only when the length on disk equals the recorded size; e.g. 1024 bytes
                // against a recorded 2048 does nothing and leaves pendingPaths as it is.
                if (new File(filePath).length() == fileInfo.size) {
                    FileChangeEvent event = (FileChangeEvent) this.payload;
                    StorageListenerRegistry registry = event.registry;
                    // Event type 256 refreshes each unreleased storage and removes the path from
                    // pendingPaths.
                    if (event.eventType == 256) {
                        Iterator it3 = registry.listeners.iterator();
                        while (it3.hasNext()) {
                            StorageHolder holder = (StorageHolder) it3.next();
                            if (!holder.storage.released) {
                                holder.storage.refreshStorage(false);
                                int widgetType = StorageAppWidgetProvider.initialType;
                                // The preference is read on each iteration, and a widget update is
                                // queued per storage only while it is true.
                                if (PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", false)) {
                                    WidgetUpdater updater = WidgetUpdater.getInstance();
                                    AceStorageService storage = holder.storage;
                                    AppExecutors.execute(new WidgetUpdateTask(updater, storage, 1));
                                }
                            }
                        }
                        ((FileChangeEvent) this.payload).registry.pendingPaths.remove(filePath);
                        return;
                    }
                    // For other event types, a path already in pendingPaths gets the refresh and
                    // is removed; an unknown path gets the refresh but pendingPaths is left
                    // unchanged.
                    if (registry.pendingPaths.get(filePath) != null) {
                        Iterator it4 = registry.listeners.iterator();
                        while (it4.hasNext()) {
                            StorageHolder holder2 = (StorageHolder) it4.next();
                            if (!holder2.storage.released) {
                                holder2.storage.refreshStorage(false);
                                int widgetType2 = StorageAppWidgetProvider.initialType;
                                if (PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", false)) {
                                    WidgetUpdater updater2 = WidgetUpdater.getInstance();
                                    AppExecutors.execute(new WidgetUpdateTask(updater2, holder2.storage, 1));
                                }
                            }
                        }
                        ((FileChangeEvent) this.payload).registry.pendingPaths.remove(filePath);
                        return;
                    }
                    Iterator it5 = registry.listeners.iterator();
                    while (it5.hasNext()) {
                        StorageHolder holder3 = (StorageHolder) it5.next();
                        if (!holder3.storage.released) {
                            holder3.storage.refreshStorage(false);
                            int widgetType3 = StorageAppWidgetProvider.initialType;
                            if (PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", false)) {
                                WidgetUpdater updater3 = WidgetUpdater.getInstance();
                                AppExecutors.execute(new WidgetUpdateTask(updater3, holder3.storage, 1));
                            }
                        }
                    }
                    return;
                }
                return;
            case 15:
                PickerDialogHost host = ((HostFragment) ((AuthLoadTask) this.payload).owner).host;
                // Stores a FileActionRunnable for the target file as the pending action before the
                // reload starts.
                host.pendingAction = new FileActionRunnable(15, this, host.targetFile);
                host.showProgress(((Context) host.context).getString(R.string.am0));
                // Marks the running task cancelled and closes any open dialog, so only the new
                // listing thread started below goes on.
                CancellableTask currentTask = host.currentTask;
                if (currentTask != null) {
                    currentTask.cancelled = true;
                }
                if (host.dialog != null) {
                    host.dismissDialog();
                }
                new Thread(new ListTask(host, PathUtils.getPath(host.currentDir), 0)).start();
                return;
            case 16:
                MainActivity mainActivity = ((MainActivityTask) this.payload).activity;
                // The selection is cleared after the path is shown again, and edit mode is left
                // only when there is a current page.
                mainActivity.showPath(mainActivity.getCurrentPath(), false);
                mainActivity.selectedItems.clear();
                PageType page = mainActivity.getCurrentPage();
                if (page != null) {
                    mainActivity.setEditMode(false);
                }
                mainActivity.updateTitle();
                return;
            case 17:
                MainActivity mainActivity2 = ((MainActivityTask) this.payload).activity;
                mainActivity2.navigateTo(mainActivity2.getStartPath(), true);
                return;
            case 18:
                PathIndicatorView pathIndicatorView = (PathIndicatorView) this.payload;
                int displayMode = PathIndicatorView.displayMode;
                pathIndicatorView.refresh();
                return;
            case 19:
                ViewGroup viewGroup = ((ContentContainer) this.payload).container;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 20:
                ((ContentPage) this.payload).reload();
                return;
            case 21:
                ((ExpandablePanel) ((ExpandTask) this.payload).target).setExpanded(true);
                return;
            case 22:
                ((ProgressTaskBuilder) this.payload).finish(true);
                return;
            case 23:
                // Restarts the app through its launch intent.
                if (((Job) this.payload).isActive()) {
                    Context appContext = AppContextHolder.getContext();
                    Intent launchIntentForPackage = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                    if (launchIntentForPackage != null) {
                        // NEW_TASK is needed because the start comes from an application context;
                        // the clear flags drop the old activity stack.
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        appContext.startActivity(launchIntentForPackage);
                        // Ending the process right after the start leaves only the relaunched
                        // instance running.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        Logger2.fail("System.exit returned normally, while it was supposed to halt JVM.");
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ((DeferredAction) this.payload).invoke();
                return;
            case 25:
                // Retries the address lookup a few times while the server is enabled.
                RemoteFtpService ftpService = (RemoteFtpService) this.payload;
                long[] delays = RemoteFtpService.retryDelays;
                InetAddress address = ftpService.resolveCurrentAddress();
                FtpServer ftpServer = FtpServer.getInstance();
                // A retry is scheduled only when no address was found, an FtpServer instance
                // exists and its allowAnonymous flag is set.
                if (address == null && ftpServer != null && ftpServer.allowAnonymous) {
                    long[] retryDelays = RemoteFtpService.retryDelays;
                    int retryCount = ftpService.retryCount;
                    // At most three retries: counts 0, 1 and 2 pick the matching entry of
                    // retryDelays and repost this runnable, which reruns this case; the count is
                    // not reset here.
                    if (retryCount < 3) {
                        ftpService.handler.postDelayed(this, retryDelays[retryCount]);
                        ftpService.retryCount++;
                        return;
                    }
                    return;
                }
                return;
            case 26:
                ScheduledTask scheduledTask = (ScheduledTask) this.payload;
                scheduledTask.scheduler.onTaskFinished(scheduledTask);
                return;
            case 27:
                ControlCommand command = (ControlCommand) this.payload;
                command.target.getControl().notifyEvent(536870922, null);
                command.target.getControl().notifyEvent(20, null);
                return;
            case 28:
                ((StaggeredGridLayoutManager) this.payload).invalidateSpanAssignments();
                return;
            default:
                // Drives a scale animation one frame at a time, posting itself again until the
                // duration has passed.
                ScaleAnimator animator = (ScaleAnimator) this.payload;
                ScalableView target = animator.target;
                long startTime = animator.startTime;
                long elapsed = SystemClock.uptimeMillis() - startTime;
                int animDuration = animator.duration;
                // Progress is elapsed time over duration, reversed when not forward, then clamped
                // to 0..1.
                float progress = (float) elapsed / animDuration;
                if (!animator.forward) {
                    progress = 1.0f - progress;
                }
                if (progress > 1.0f) {
                    progress = 1.0f;
                } else if (progress < 0.0f) {
                    progress = 0.0f;
                }
                float maxScale = target.maxScale;
                // Scale goes from 1/maxScale at progress 0 to 1 at progress 1; e.g. maxScale 2 and
                // progress 0.5 give (1 * 0.5 + 1) / 2 = 0.75.
                target.scale = ((maxScale - 1.0f) * progress + 1.0f) / maxScale;
                target.invalidate();
                // Aligns the next frame to a 16 ms grid from startTime; e.g. elapsed 40 gives (2 +
                // 1) * 16, so startTime + 48.
                long nextFrame = startTime + ((((int) (elapsed / 16)) + 1) * 16);
                // postAtTime uses uptime, matching startTime; once elapsed reaches duration no
                // frame is posted and running is cleared.
                if (elapsed < animDuration) {
                    animator.handler.postAtTime(this, nextFrame);
                }
                if (elapsed >= animDuration) {
                    animator.running = false;
                }
                return;
        }
    }
}
