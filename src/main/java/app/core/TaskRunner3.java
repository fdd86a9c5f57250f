/*
 * Packs a deferred action into one Runnable: the kind number picks a case in run, and target,
 * payload and extra carry up to three values that the case casts back to its own types. The cases
 * cover file results for activities, gallery paging, storage notifications, audio release, sign-in
 * start, work cancellation, event scheduling, checkbox selection totals, load callbacks, emoji
 * font loading, a database upsert, network request callbacks and media session commands. Each case
 * reads only the fields set for its kind, so the objects passed in must match that kind's casts or
 * run throws ClassCastException. Dedicated constructors set kinds 11 and 18; the general
 * constructor takes any kind.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.emoji2.text.EmojiCompat;
import androidx.core.app.NotificationCompat;
import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;
import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.dropbox.core.android.AuthActivity;
import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.github.bravotix.AceStorageService;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import com.caldevia.file.manager.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;

/** Runs one of several deferred actions, selected by {@code kind}, on up to three captured values. */
public final class TaskRunner3 implements Runnable {
    /**
     * Selects the case in run; values 0 to 28 have their own case, and any other value, including
     * negatives, falls to the default media command branch.
     */
    public final int kind;
    /**
     * First captured value; its type depends on kind, e.g. an activity for kind 0 or an image view
     * for kind 18.
     */
    public final Object target;
    /**
     * Second captured value, cast per kind; for kind 11 it holds the transport context whose
     * backend name picks the backend.
     */
    public final Object payload;
    /**
     * Third captured value, cast per kind; for kind 11 it holds the event to schedule.
     */
    public final Object extra;
    /**
     * Read only by kind 11 and set only by the kind-11 constructor, so instances built with the
     * general constructor leave it null.
     */
    private TransportScheduleCallback callback;

    /**
     * Stores the values unchecked; the caller must pair kind with objects of the types that kind's
     * case casts to.
     */
    public TaskRunner3(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Stores the scheduler, filter, callback and event for kind 11.
     */
    public TaskRunner3(EventScheduler scheduler, TransportContext eventFilter, TransportScheduleCallback callback, EventInternal event) {
        kind = 11;
        this.callback = callback;
        target = scheduler;
        payload = eventFilter;
        extra = event;
    }

    /**
     * Sets kind 18; the image view, path and URI are later passed to
     * ThumbnailAdapter.loadThumbnail when run is called.
     */
    public TaskRunner3(ThumbnailAdapter thumbnailAdapter, ImageView imageView, String path, Uri uri) {
        kind = 18;
        target = imageView;
        payload = path;
        extra = uri;
    }

    @Override
    public final void run() {
        // Each case casts the three fields back to its own types and returns, so no case falls
        // through into the next.
        switch (kind) {
            case 0: {
                AceCamouflageActivity task = (AceCamouflageActivity) target;
                ArrayList files = (ArrayList) payload;
                ArrayList restoreFiles = (ArrayList) extra;
                int permListener = AceCamouflageActivity.permListener;
                // The restore list from extra goes to the RestoreTrashListener, not to the file
                // operation itself, which receives only the payload list.
                FileOperations.handleFiles(task, files, new RestoreTrashListener(task, restoreFiles));
                return;
            }
            case 1: {
                AceContentSelectActivity activityController = (AceContentSelectActivity) target;
                ArrayList path = (ArrayList) payload;
                ArrayList path2 = (ArrayList) extra;
                int action = AceContentSelectActivity.ACTION;
                // Skips everything, including dismissing the progress, once the activity is
                // finishing or destroyed, so no result is delivered to it.
                if (!activityController.isFinishing() && !activityController.isDestroyed()) {
                    SecurityUtils.dismissProgress();
                    // An empty selection shows a short toast and finishes without delivering a
                    // result.
                    if (path.isEmpty()) {
                        ToastUtils.show(R.string.p5, activityController, Toast.LENGTH_SHORT);
                        activityController.finish();
                    } else {
                        Intent intent = new Intent();
                        String extension = PathUtils.getExtension((String) path.get(0));
                        // The MIME type for the whole ClipData comes from the first path's
                        // extension only; e.g. paths a.jpg and b.png give one clip typed from jpg
                        // holding two URIs.
                        ClipData clipData = new ClipData(null, new String[]{FileTypeUtils.getMimeType(extension)}, new ClipData.Item(AceOpenFileProvider.getUri((String) path.get(0))));

                        // Adds a URI item for every path after the first, keeping the list order.
                        if (path.size() > 1) {
                            for (int i = 1; i < path.size(); i++) {
                                clipData.addItem(new ClipData.Item(AceOpenFileProvider.getUri((String) path.get(i))));
                            }
                        }
                        intent.setClipData(clipData);
                        // The intent carries only the ClipData; the second list goes to
                        // deliverResult as a separate argument.
                        activityController.deliverResult(intent, path2);
                    }
                }
                return;
            }
            case 2: {
                FileTransferPresenter manager = (FileTransferPresenter) target;
                AceFileTransferActivity transferActivity = (AceFileTransferActivity) payload;
                ContentSelectPanel copyPanel = (ContentSelectPanel) extra;
                // Wraps manager.second in a one-element list and transfers it into the panel's
                // current directory; the panel is closed only after the call returns.
                FileOperations.transferFiles(transferActivity, kotlin.collections.CollectionsKt.listOf(new DataBuffer[]{manager.second}), copyPanel.currentPath, true, true, null);
                copyPanel.close();
                return;
            }
            case 3: {
                AceImageActivity contentHandler234 = (AceImageActivity) target;
                ArrayList list = (ArrayList) payload;
                GalleryItem galleryItem = (GalleryItem) extra;
                int zeroValue = AceImageActivity.ZERO_VALUE;
                // Nothing happens if the activity is gone or galleryItem is not in the list, since
                // indexOf then returns -1.
                if (!contentHandler234.isFinishing() && !contentHandler234.isDestroyed()) {
                    int indexOf = list.indexOf(galleryItem);
                    if (indexOf >= 0) {
                        // Example trace: with 5 items and galleryItem at index 2, items 0 and 1
                        // are loaded at adapter position 0 and announced as 2 inserts at 0;
                        // remainingCount is 4 - 2 = 2, so items 3 and 4 are appended at the
                        // adapter's current count and announced at positions 3 and 4. If the
                        // adapter held only galleryItem before, it ends at position 2.
                        if (indexOf > 0) {
                            ArrayList newItems = new ArrayList(list.subList(0, indexOf));
                            contentHandler234.imageAdapter.loadRange(0, newItems);
                            contentHandler234.pageAdapter.prepareChange();
                            contentHandler234.pageAdapter.notifyItemRangeInserted(0, newItems.size());
                        }
                        // currentFlyoutSize is the last index, so remainingCount counts the items
                        // after galleryItem and is zero when galleryItem is last.
                        int currentFlyoutSize = list.size() - 1;
                        int remainingCount = currentFlyoutSize - indexOf;
                        if (remainingCount > 0) {
                            ArrayList newItems2 = new ArrayList(list.subList(indexOf + 1, list.size()));
                            contentHandler234.imageAdapter.loadRange(contentHandler234.imageAdapter.getCount(), newItems2);
                            contentHandler234.pageAdapter.prepareChange();
                            contentHandler234.pageAdapter.notifyItemRangeInserted(indexOf + 1, remainingCount);
                        }
                        // Jumps without animation, then syncs currentIndex, the thumbnail strip,
                        // the preview scroll and the page info to the same index.
                        contentHandler234.viewPager.setCurrentItem(indexOf, false);
                        contentHandler234.currentIndex = indexOf;
                        ThumbnailAdapter thumbnails = contentHandler234.thumbnailAdapter;
                        // The thumbnail count is re-read from its source adapter, picking up the
                        // rows just loaded.
                        thumbnails.itemCount = thumbnails.sourceAdapter.getCount();
                        thumbnails.refresh();
                        contentHandler234.galleryPreview.scrollToPosition(indexOf);
                        contentHandler234.updatePageInfo(indexOf);
                        contentHandler234.showChrome();
                    }
                }
                return;
            }
            case 4: {
                Context context = (Context) target;
                StorageInfo recentFiles = (StorageInfo) payload;
                NotificationManager notificationManager = (NotificationManager) extra;
                int[] iArr = AceStorageService.primaryIds;
                // Posts only when app notifications are enabled and the preference, which defaults
                // to true when unset, allows it.
                if (NotificationHelper.from(context).areEnabled() && PrefsUtil.getDefault(App.instance).getBoolean("key_show_sd_notification", true)) {
                    try {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_sd");
                        builder.setSmallIcon(R.drawable.notification_sd_logo);
                        builder.setAutoCancel(false);
                        builder.setOngoing(false);
                        Intent intent2 = new Intent(context, AceFirstActivity.class);
                        intent2.putExtra("key_from", "storage_service");
                        HashSet requestCodes = IntentRegistry.requestCodes;
                        // The content intent opens AceFirstActivity tagged with key_from;
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent
                        // with the same request code.
                        builder.setContentIntent(PendingIntent.getActivity(context, 36230411, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // From Android 12 (API 31) the notification gets separate small and large
                        // custom layouts built from both id arrays; older releases get a single
                        // legacy layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            int[] secondaryIds = AceStorageService.secondaryIds;
                            builder.setCustomContentView(AceStorageService.buildRemoteViews(context, recentFiles, R.layout.notification_remoteviews_small, secondaryIds, iArr));
                            builder.setCustomBigContentView(AceStorageService.buildRemoteViews(context, recentFiles, R.layout.notification_remoteviews_large, secondaryIds, iArr));
                        } else {
                            builder.setCustomContentView(AceStorageService.buildLegacyRemoteViews(context, recentFiles, iArr));
                        }
                        // Any exception while building or posting is caught and ignored, so the
                        // notification is simply not shown.
                        notificationManager.notify(36230413, builder.build());
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 5: {
                StorageCheckTask checkTask = (StorageCheckTask) target;
                StorageInfo storageInfo = (StorageInfo) payload;
                MultiCallbackHandler checkPrefs = (MultiCallbackHandler) extra;
                AceStorageService service = (AceStorageService) checkTask.service;
                int[] iArr = AceStorageService.primaryIds;
                // The notification is refreshed before the check time is stored, so the timestamp
                // is written only after refreshNotification returns without throwing.
                service.refreshNotification(storageInfo);
                long now = System.currentTimeMillis();
                ((SharedPreferences) checkPrefs.delegate).edit().putLong("last_check_sd_time", now).apply();
                return;
            }
            case 6: {
                AceTrashResultByTypeActivity trashResultActivity = (AceTrashResultByTypeActivity) target;
                ArrayList files = (ArrayList) payload;
                ArrayList newFiles = (ArrayList) extra;
                int defaultFlag = AceTrashResultByTypeActivity.defaultFlag;
                // files is changed in place: newFiles are appended, then selectedFiles is replaced
                // by its full contents, so every listed file ends up selected.
                files.addAll(newFiles);
                trashResultActivity.selectedFiles.clear();
                trashResultActivity.selectedFiles.addAll(files);
                BaseAdapter baseAdapter = trashResultActivity.listAdapter;
                // The adapter may not exist yet; the clean button and size label are updated
                // either way.
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
                trashResultActivity.updateCleanButton();
                trashResultActivity.updateSizeLabel();
                return;
            }
            case 7: {
                AudioTrack audioTrack = (AudioTrack) target;
                Handler sourceHandle = (Handler) payload;
                ReleaseListener releaseListener = (ReleaseListener) extra;

                // flush and release run first; the finally block runs even if either throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posts the release callback only while the handler's looper thread is alive,
                    // so the listener is not queued on a thread that has ended.
                    if (sourceHandle.getLooper().getThread().isAlive()) {
                        sourceHandle.post(new IndexedTask(releaseListener, 21));
                    }
                    // The shared counter is decremented under releaseLock; the release that brings
                    // it to zero shuts the executor down and clears the static field.
                    synchronized (AudioOutput.releaseLock) {
                        AudioOutput.pendingReleaseCount--;
                        if (AudioOutput.pendingReleaseCount == 0) {
                            ExecutorService releaseExecutor = AudioOutput.releaseExecutor;
                            releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 8: {
                AuthActivity authActivity = (AuthActivity) target;
                Intent intent3 = (Intent) payload;
                String str = (String) extra;
                try {
                    Context applicationContext = authActivity.getApplicationContext();
                    // Starts the intent only if some activity resolves it; otherwise it falls back
                    // to the web sign-in. If starting it still fails, the activity finishes
                    // and the state below is not recorded.
                    if (DialogFactory.resolveActivity(applicationContext, intent3) != null) {
                        authActivity.startActivity(intent3);
                    } else {
                        // The web sign-in fallback is the library's own: on becoming the top activity
                        // again it starts it for the pending auth request.
                        authActivity.onTopResumedActivityChanged(true);
                    }
                } catch (ActivityNotFoundException e2) {
                    authActivity.finish();
                    return;
                }
                // Reached after the intent starts or the fallback runs; only then is the string
                // stored as the last state.
                AuthState authState = AuthState.INSTANCE;
                authState.lastState = str;
                return;
            }
            case 9: {
                WorkDatabase workDatabase = (WorkDatabase) target;
                String str2 = (String) payload;
                androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl) extra;

                // Looks up every unfinished work spec carrying the tag and cancels each by id; an
                // empty result cancels nothing. UUID.fromString throws on a malformed id, which
                // would end the loop.
                androidx.work.impl.model.WorkSpecDao queries = workDatabase.workSpecDao();
                List<String> workSpecIds = queries.getUnfinishedWorkWithTag(str2);
                for (String workSpecId : workSpecIds) {
                    workManager.cancelWorkById(java.util.UUID.fromString(workSpecId));
                }
                return;
            }
            case 10: {
                Transaction transaction = (Transaction) target;
                CountDownLatch t = (CountDownLatch) payload;
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                boolean interrupted = false;
                try {
                    // A FlushEvent is dispatched only when enabled and a flush is pending; pending
                    // is cleared either way, and the finally block always hands the first latch to
                    // FlushExecutor.
                    if (transaction.enabled && transaction.pending.get()) {
                        transaction.sink.dispatch(new FlushEvent());
                    }
                    transaction.pending.set(false);
                } finally {
                    FlushExecutor.instance.execute(new IndexedTask(t, 27));
                }
                // Waits on the second latch through interrupts: each InterruptedException is noted
                // and the wait resumes, and the thread's interrupt flag is restored once the latch
                // opens.
                while (true) {
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e3) {
                        interrupted = true;
                        continue;
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
            }
            case 11: {
                EventScheduler scheduler = (EventScheduler) target;
                TransportContext eventFilter = (TransportContext) payload;
                String str3 = eventFilter.getBackendName();
                EventInternal event = (EventInternal) extra;

                Logger logger = EventScheduler.LOGGER;
                // Any error while looking up or decorating is logged and passed to the callback,
                // so the event is dropped rather than rethrown to the caller.
                try {
                    // The backend is chosen by the transport context's backend name.
                    TransportBackend backend = scheduler.backendRegistry.getBackend(str3);
                    // An unregistered name is logged and reported to the callback as
                    // IllegalArgumentException, and nothing is dispatched.
                    if (backend == null) {
                        String format = "Transport backend '" + str3 + "' is not registered";
                        logger.warning(format);
                        callback.onSchedule(new IllegalArgumentException(format));
                    } else {
                        // The backend-decorated event, not the original, is dispatched inside the
                        // guard's critical section; the callback gets null only after that section
                        // returns.
                        EventInternal decoratedEvent = backend.decorate(event);
                        scheduler.guard.runCriticalSection(new DispatchTask(3, scheduler, eventFilter, decoratedEvent));
                        callback.onSchedule(null);
                    }
                } catch (Exception e4) {
                    logger.warning("Error scheduling event " + e4.getMessage());
                    callback.onSchedule(e4);
                }
                return;
            }
            case 12: {
                FileListPanel contentSyncer = (FileListPanel) target;
                View view = (View) payload;
                ItemState mainFileItem = (ItemState) extra;
                AtomicLong totalSize = contentSyncer.selectedSize;

                // The parent's checked state follows the checkbox; the parent itself is never
                // added to selectedItems or to the size total.
                CompoundButton checkBox = (CheckBox) view;
                mainFileItem.checked = checkBox.isChecked();
                for (ItemState copyFileItem : mainFileItem.children) {
                    // Only children whose state actually changes adjust the map and total, so a
                    // child is never counted twice; e.g. checking a parent whose children are 100
                    // bytes already checked and 50 bytes unchecked adds 50.
                    if (copyFileItem.checked == checkBox.isChecked()) {
                        continue;
                    }
                    copyFileItem.checked = checkBox.isChecked();
                    long length2 = copyFileItem.file.length();
                    // A zero or negative length counts as 0 bytes.
                    if (length2 <= 0) {
                        length2 = 0;
                    }
                    TreeMap selectedItems = contentSyncer.selectedItems;
                    if (copyFileItem.checked) {
                        // selectedItems is keyed by each child's index; put and remove use the
                        // same key.
                        selectedItems.put(copyFileItem.index, copyFileItem);
                        totalSize.addAndGet(length2);
                    } else {
                        selectedItems.remove(Integer.valueOf(copyFileItem.index));
                        totalSize.addAndGet(-length2);
                    }
                }
                // The panel refresh is posted to the main thread once all children are updated.
                CommonUtils.postToMainThread(new PanelRefreshTask(contentSyncer, 2));
                return;
            }
            case 13: {
                DataBuffer dataBuffer = (DataBuffer) target;
                DialogHolder dialogHolder = (DialogHolder) payload;
                Activity activity = dialogHolder.activity;
                View view2 = (View) extra;
                com.afollestad.materialdialogs.MaterialDialog manage = dialogHolder.dialog;
                // For a null buffer the dialog is dismissed if still showing and a long toast is
                // shown instead of details.
                if (dataBuffer == null) {
                    if (manage.isShowing()) {
                        manage.dismiss();
                    }
                    ToastUtils.show(R.string.y, activity, Toast.LENGTH_LONG);
                } else if (manage.isShowing()) {
                    view2.setVisibility(View.GONE);
                    dialogHolder.content = new FileDetailView(activity, dataBuffer, false);
                    dialogHolder.showContent();
                }
                return;
            }
            case 14: {
                LoadRequest dataFetcher = (LoadRequest) target;
                LoadListener dataCallback = (LoadListener) payload;
                Exception error = (Exception) extra;
                // Forwards the failure with the request's source and key so the listener can match
                // it to its request.
                dataCallback.onLoadFailed(dataFetcher.source, dataFetcher.key, error);
                return;
            }
            case 15: {
                LoadRequest dataFetcher = (LoadRequest) target;
                LoadListener querier = (LoadListener) payload;
                LoadResult modelLoader = (LoadResult) extra;
                // Forwards the loaded result with the request's source and key.
                querier.onLoadCompleted(dataFetcher.source, dataFetcher.key, modelLoader);
                return;
            }
            case 16: {
                TaskListener taskListener = (TaskListener) target;
                EmojiCompat.MetadataRepoLoaderCallback appSettings = (EmojiCompat.MetadataRepoLoaderCallback) payload;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) extra;
                try {
                    FontConfig fontConfig = CommonUtils.getEmojiFontConfig(taskListener.context);
                    // A missing font config is thrown as a RuntimeException so it reaches the same
                    // catch as load failures.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // On success the executor is handed to the loader and stays running; only the
                    // failure path shuts it down, after notifying the callback.
                    fontConfig.setLoadingExecutor(threadPoolExecutor);
                    fontConfig.loader.load(new FontLoadCallback(appSettings, threadPoolExecutor));
                    return;
                } catch (Throwable t3) {
                    appSettings.onFailed(t3);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 17: {
                MainActivity mainActivity = (MainActivity) target;
                String recipient = (String) payload;
                StringBuilder result = (StringBuilder) extra;
                // The subject joins two string resources with " - ", and the body is the builder's
                // text parsed as HTML by Html.fromHtml.
                DialogFactory.sendText(mainActivity, recipient, mainActivity.getString(R.string.d8) + " - " + mainActivity.getString(R.string.ah), Html.fromHtml(result.toString()));
                return;
            }
            case 18:
                ThumbnailAdapter.loadThumbnail((ImageView) target, (String) this.payload, (Uri) extra);
                return;
            case 19: {
                PreviewHelper previewHelper = (PreviewHelper) target;
                Drawable drawable3 = (Drawable) this.payload;
                ImageView imageView2 = (ImageView) extra;
                // The drawable is applied only if it is non-null and the dialog is still showing;
                // otherwise it is dropped.
                if (drawable3 != null) {
                    if (((com.afollestad.materialdialogs.MaterialDialog) previewHelper.dialog).isShowing()) {
                        imageView2.setImageDrawable(drawable3);
                        return;
                    }
                }
                return;
            }
            case 20: {
                ViewHelper scrubberController = (ViewHelper) target;
                String url = (String) payload;
                String title = (String) extra;

                long currentTime = System.currentTimeMillis();
                // Upserts by URL into video_streams: an existing row gets the new title and
                // current time, otherwise a new row stores url, title and time. E.g. a second
                // visit to the same URL updates that row's time instead of adding a row.
                RecentFileStore databaseHelper = (RecentFileStore) scrubberController.target;
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                try {
                    Cursor cursor = db.query("video_streams", new String[]{"id"}, "url = ?", new String[]{url}, null, null, null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String[] args = new String[1];
                        // Only the first matching row is updated, selected by its id.
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        ContentValues values = new ContentValues();
                        values.put("title", title);
                        values.put("time", Long.valueOf(currentTime));
                        args[0] = String.valueOf(id);
                        db.update("video_streams", values, "id = ?", args);
                        cursor.close();
                    } else {
                        ContentValues values2 = new ContentValues();
                        values2.put("url", url);
                        values2.put("title", title);
                        values2.put("time", Long.valueOf(currentTime));
                        db.insert("video_streams", null, values2);
                        cursor.close();
                    }
                } catch (Exception e5) {
                } finally {
                    // Exceptions from the query or write are ignored; the database is closed on
                    // every path.
                    db.close();
                }
                return;
            }
            case 21: {
                UploadSink uploadSink = (UploadSink) target;
                String cronetTraceID = (String) payload;
                CheckedTask cronetCallable = (CheckedTask) extra;
                // The trace section opened here is ended on both the normal and the throwing path,
                // so begin and end stay paired on this thread.
                Trace.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + cronetTraceID + " running callback");

                try {
                    CronetRequest request = ((RequestUploadSink) uploadSink).request;
                    try {
                        // An error from the callable is wrapped in a CallbackExceptionImpl and
                        // reported to the request rather than thrown.
                        cronetCallable.runChecked();
                    } catch (Throwable callbackError) {
                        request.onCallbackException(new CallbackExceptionImpl("Exception received from UploadDataProvider", callbackError));
                    }
                } catch (Throwable failure) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        failure.addSuppressed(suppressed);
                    }
                    throw failure;
                }
                Trace.endSection();
                return;
            }
            case 22: {
                CronetRequest request = (CronetRequest) target;
                String url2 = (String) payload;
                UrlRedirect requestCallback = (UrlRedirect) extra;
                URI create = URI.create(request.currentUrl);
                request.currentUrl = create.resolve(url2).toString();
                request.urlChain.add(request.currentUrl);
                request.transitionState(2, 3, new RequestTask(23, request, requestCallback));
                return;
            }
            case 23: {
                ResponseTask callbackRunner = (ResponseTask) target;
                UrlResponseInfo responseInfo = (UrlResponseInfo) payload;
                CronetException cronetException = (CronetException) extra;
                CronetRequest request = callbackRunner.request;
                try {
                    // An exception from the callback's onFailed marks the request callbackFailed
                    // instead of propagating, so completion and the active count decrement still
                    // run.
                    callbackRunner.callback.onFailed(request, responseInfo, cronetException);
                } catch (Exception e6) {
                    request.callbackFailed = true;
                }
                callbackRunner.complete();
                request.engine.activeRequestCount.decrementAndGet();
                return;
            }
            case 24: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) payload;
                kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) extra;
                // A set flag skips the block and leaves the future uncompleted here; otherwise the
                // future completes with null on success or with the thrown error.
                if (!atomicBoolean.get()) {
                    try {
                        block.invoke();
                        completer.set(null);
                        return;
                    } catch (Throwable th) {
                        completer.setException(th);
                        return;
                    }
                }
                return;
            }
            case 25: {
                Activity activity8 = (Activity) target;
                Dialog loadingDialog = (LoadingDialog) payload;
                Runnable runnable3 = (Runnable) extra;
                // The dialog is dismissed and the follow-up runs only while the activity is alive.
                if (!activity8.isFinishing() && !activity8.isDestroyed()) {
                    loadingDialog.dismiss();
                    runnable3.run();
                    return;
                }
                return;
            }
            case 26: {
                EntryList entryList = (EntryList) target;
                ListEntry entry = (ListEntry) payload;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = (androidx.recyclerview.widget.RecyclerView.Adapter) extra;
                // Refreshes only the entry's current row; an entry no longer in the list is
                // ignored.
                int indexOf = entryList.items.indexOf(entry);
                if (indexOf != -1) {
                    adapter.notifyItemChanged(indexOf);
                    return;
                }
                return;
            }
            case 27: {
                MediaEventListener bridge = (MediaEventListener) target;
                List response = (List) payload;
                MediaSource.MediaPeriodId fileResult = (MediaSource.MediaPeriodId) extra;

                MediaEventListener eventListener = bridge;
                List periods = response;
                MediaPeriodQueueTracker displayImpl = eventListener.mediaPeriodQueue;
                Player player = eventListener.player;
                // The list is stored as an immutable copy; for a non-empty list the first period
                // becomes the playing id and the given id becomes the reading id.
                displayImpl.mediaPeriods = ImmutableList.copyOf(periods);
                if (!periods.isEmpty()) {
                    displayImpl.playingPeriodId = (MediaSource.MediaPeriodId) periods.get(0);
                    displayImpl.readingPeriodId = fileResult;
                }
                // The current period is derived from the player only when none is set yet;
                // timelines are then updated from the player's current timeline.
                if (displayImpl.currentPeriodId == null) {
                    displayImpl.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(player, displayImpl.mediaPeriods, displayImpl.playingPeriodId, displayImpl.period);
                }
                displayImpl.updateTimelines(player.getCurrentTimeline());
                return;
            }
            case 28: {
                MediaKeyHandler keyHandler = (MediaKeyHandler) target;
                RemoteController controller = (RemoteController) payload;
                KeyEvent keyEvent = (KeyEvent) extra;
                MediaSessionHost sessionHost = (MediaSessionHost) keyHandler.player;
                // Key events go straight to the session when the host handles this controller
                // directly; otherwise a queued command is added for the controller's record.
                // pendingEvent is cleared on both paths.
                if (sessionHost.handlesDirectly(controller)) {
                    sessionHost.dispatchKeyEvent(keyEvent, false, false);
                } else {
                    CommandQueue commandQueue = sessionHost.commandQueue;
                    ControllerRecord record = controller.record;
                    commandQueue.enqueue(1, new QueueTask(commandQueue, 1), record, true);
                }
                keyHandler.pendingEvent = null;
                return;
            }
            // Any kind outside 0 to 28 lands here; the command runs against the session only if
            // the host is not released.
            default: {
                MediaSessionHost sessionHost = (MediaSessionHost) target;
                MediaCommand mediaCommand = (MediaCommand) extra;
                if (!sessionHost.isReleased()) {
                    mediaCommand.run(sessionHost.session);
                    return;
                }
                return;
            }
        }
    }
}
