/*
 * Runs one small step chosen by the kind field, after casting target and argument to the types
 * that kind expects. Some steps update an activity's views, some do blocking work such as a
 * network probe, a file scan or an APK copy, and some only forward a result to a listener,
 * executor or service. Several steps hand their follow-up to AppExecutors.postToMain or
 * runOnUiThread as another runnable; kind 22 posts a new instance of kind 23 to share what it
 * copied. A target or argument of the wrong type for its kind ends in a ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;
import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.image.gallery.CenterLayoutManager;
import com.vallenix.fileprovider.error.FileProviderException;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.github.lorvono.utils.OptimizerFile;
import com.github.bravotix.AceStorageService;
import com.google.common.collect.ImmutableCollection;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import org.chromium.net.RequestFinishedInfo;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class TaskRunnable4 implements Runnable {

    /**
     * Values 0 to 28 select their own case in run; every other value, negatives included, falls to
     * the default branch, which expects an AudioRouting argument.
     */
    public final int kind;

    /**
     * Usually the object acted on; kinds 22 and 23 instead put the file list here and the activity
     * in argument.
     */
    public final Object target;

    public final Object argument;

    public TaskRunnable4(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Reduces the StatusResult to its isOk flag and posts a DeferredActionRunnable of
            // variant 0 to the main thread; kind 14 does the same with variant 1.
            case 0: {
                var result = (StatusResult) argument;
                var activity = (AceAnalyzeActivity) target;
                boolean allGranted = result.isOk();
                int requestCode = AceAnalyzeActivity.DEFAULT_REQUEST;
                AppExecutors.postToMain(new DeferredActionRunnable(activity, allGranted, 0));
                return;
            }
            // Replaces the iv_anim1 placeholder with the app icon view and lets Glide load the
            // package's ApplicationInfo into it.
            case 1: {
                var packageInfo = (PackageInfo) argument;
                var activity = (AceAnalyzeActivity) target;
                activity.appIcon.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.iv_anim1).setVisibility(View.GONE);
                var id = packageInfo.applicationInfo;
                com.bumptech.glide.Glide.with(activity).load(id).into(activity.appIcon);
                return;
            }
            // Classifies one app as a bit set stored on the item: bit 1 when the store check for a
            // non-system app fails, and bit 2 when its package is in the saved blacklist. Example:
            // a non-system app that fails the check and is blacklisted ends with 1 | 2 = 3, while
            // a blacklisted system app ends with 2.
            case 2: {
                var callback = (SmbDirectoryItem) argument;
                String packageName;
                int type;
                ApplicationInfo appInfo;
                Set<String> blacklist;
                final var scanner = (AppStorageStats) target;
                packageName = scanner.packageName;
                appInfo = callback.getApplicationInfo();
                type = 0;
                // System apps skip the store check entirely, so they can only get bit 2.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    boolean isSafe = false;
                    // The check counts as passed without any request when the skipStoreCheck flag
                    // is set or the package is the Play Store app itself.
                    if(!AnimatorAdapter.skipStoreCheck && !"com.android.vending".equals(packageName)) {
                        // Builds the store details page address for the scanner's package name.
                        String url = StringJoinUtils.concat("https://play.google.com/store/apps/details?id=", packageName);
                        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        okhttp3.Request request = requestBuilder.build();
                        okhttp3.Response response = null;
                        boolean requestFailed = false;
                        try {
                            okhttp3.OkHttpClient client = HttpClients.shared();
                            okhttp3.Call call = client.newCall(request);
                            // execute() blocks the calling thread until a response or failure
                            // arrives, so this kind must not run on the Android main thread.
                            response = call.execute();
                        } catch (Exception e) {
                            // a timeout counts as listed, any other failure as not listed
                            isSafe = e instanceof SocketTimeoutException;
                            requestFailed = true;
                        }
                        // A response is inspected only when one arrived: any 2xx status counts as
                        // listed and any other status does not. Closing the response releases its
                        // connection.
                        if (!requestFailed) {
                            isSafe = response.isSuccessful();
                            response.close();
                        }
                    } else {
                        isSafe = true;
                    }
                    if (!isSafe) {
                        type = 1;
                    }
                }
                PrefsManager prefsManager = PrefsManager.getInstance();
                var prefs = prefsManager.prefs;
                // A missing set (null) means nothing was saved yet, and the package counts as not
                // blacklisted.
                blacklist = prefs.getStringSet("key_malicious_apps", null);
                boolean malicious = false;
                if (blacklist != null) {
                    if (blacklist.contains(packageName)) {
                        malicious = true;
                    }
                }
                if (malicious) {
                    type = type | 2;
                }
                // The bit set goes on the item under the key malicious_type before the item joins
                // the scanner's tempInfos list.
                callback.putExtra(type, "malicious_type");
                ProgressListener callback2 = scanner.taskCallback;
                List infoList = scanner.tempInfos;
                infoList.add(callback);

                // Event 22 with the scanner's path is reported only when a callback is registered;
                // by then the item is already in tempInfos.
                if (callback2 != null) {
                    callback2.onEvent(22, scanner.path, true);
                }
                return;
            }
            // The target is a MenuItemClickListener whose target field holds the audio player
            // activity. A null buffer shows the long toast y instead of opening a DialogHolder.
            case 3: {
                var buffer = (DataBuffer) argument;
                AceAudioPlayerActivity metadata4 = (AceAudioPlayerActivity) ((MenuItemClickListener) target).target;
                if (buffer == null) {
                    ToastUtils.showRes(R.string.y, metadata4, Toast.LENGTH_LONG);
                    return;
                } else {
                    new DialogHolder(metadata4, buffer).show();
                    return;
                }
            }
            // Stores the new list in the CamouflageLists slot that matches the current path's
            // media type, testing image first, then video, then audio. Any other path leaves all
            // three slots untouched. The step then drops every selected item from the adapter and
            // refreshes the empty state and the count label.
            case 4:
            {
                var arrayList = (ArrayList) argument;
                var activity = (AceCamouflageActivity) target;
                if (PathUtils.isImagePath(activity.currentPath)) {
                    CamouflageLists.getInstance().imageItems = arrayList;
                } else if (PathUtils.isVideoPath(activity.currentPath)) {
                    CamouflageLists.getInstance().videoItems = arrayList;
                } else if (PathUtils.isAudioPath(activity.currentPath)) {
                    CamouflageLists.getInstance().audioItems = arrayList;
                }
                CamouflageAdapter adapter = activity.adapter;
                // Each selected item is removed from adapter.items by equality; a selected item
                // that is not in the list changes nothing.
                for(CamouflageItem item : adapter.selection.values()) {
                    adapter.items.remove(item);
                }
                // With 3 items left, the label gets ajb formatted with 3; with none, the empty
                // state shows and the label gets 0.
                boolean isEmpty = activity.adapter.items.size() == 0;
                activity.setHasItems(!isEmpty);
                if (!isEmpty) {
                    activity.countView.setText(activity.getString(R.string.ajb, new Object[] { activity.adapter.items.size() }));
                } else {
                    activity.countView.setText(activity.getString(R.string.ajb, new Object[] { 0 }));
                }
                activity.setLoading(false);
                activity.contentView.invalidate();
                return;
            }
            // A null or empty list shows the empty state and a count of 0 and keeps the adapter's
            // old items. Otherwise the list replaces adapter.items, the adapter refreshes, and the
            // label shows the list size.
            case 5: {
                var list = (List) argument;
                final var activity = (AceCamouflageActivity) target;
                int defaultMode = AceCamouflageActivity.DEFAULT_MODE;
                // isEmpty ^ true on the next line is simply !isEmpty.
                boolean isEmpty = list == null || list.isEmpty();
                activity.setHasItems(isEmpty ^ true);
                if(!isEmpty) {
                    activity.adapter.items = list;
                    activity.adapter.refresh();
                    TextView countView = activity.countView;
                    String label = activity.getString(R.string.ajb, new Object[]{ list.size() });
                    countView.setText(label);
                    return;
                } 
                activity.countView.setText(activity.getString(R.string.ajb, new Object[]{ 0 }));
                return;
            }
            // Shows a short toast with the string nl formatted around the given text.
            case 6: {
                final var string = (String) argument;
                var activity4 = (AceContentSelectActivity) target;
                ToastUtils.showText(activity4, activity4.getString(R.string.nl, new Object[]{ string }), Toast.LENGTH_SHORT);
                return;
            }
            // Ends the content picker, passing the given Intent as its result.
            case 7: {
                final var intent = (Intent) argument;
                var activity4 = (AceContentSelectActivity) target;
                activity4.finishWithResult(intent);
                return;
            }
            // The argument must be a FileEntry; its path and name are passed, together with the
            // entry itself, to FileActions.open.
            case 8: {
                var buffer = (DataBuffer) argument;
                var activity4 = (AceFileTransferActivity) target;
                FileEntry item = (FileEntry) buffer;
                String path2 = item.path;
                LinkedList paths = PathUtils.history;
                FileActions.open(activity4, path2, item.name, buffer);
                return;
            }
            // Builds the image viewer once the item to show is known. A finishing or destroyed
            // activity is left alone, a null item shows an error and finishes, and an empty
            // adapter finishes without a message. Otherwise the pager and the thumbnail strip are
            // both wired to the activity's imageAdapter and moved to the item's index.
            case 9: {
                var imageItem = (GalleryItem) argument;
                final var activity2 = (AceImageActivity) target;
                boolean noActivity = imageItem == null;
                int zeroValue = AceImageActivity.ZERO_VALUE;
                if (activity2.isFinishing() || activity2.isDestroyed()) {
                    return;
                }
                if (noActivity) {
                    String imageFilePath = activity2.getString(R.string.yv);
                    // The URI path is appended only when the activity opened something other than
                    // the general external images URI, so the toast reads as the yv text, then ":
                    // ", then the path.
                    if (!activity2.imageUri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                        imageFilePath = StringHelpers.startBuilder(imageFilePath, ": ").append(activity2.imageUri.getPath()).toString();
                    }
                        ToastUtils.showText(activity2, imageFilePath, Toast.LENGTH_LONG);
                    activity2.finish();
                    return;
                }
                // Checked before indexOf2, so the pager is never set up over an empty provider.
                if (activity2.imageAdapter.getCount() == 0) {
                    activity2.finish();
                    return;
                }
                int imageIndex = activity2.imageAdapter.indexOf2(imageItem);
                activity2.viewPager.setVisibility(View.VISIBLE);
                activity2.showChrome();
                activity2.findViewById(R.id.images_building_progress).setVisibility(View.GONE);
                var fileItemProvider = activity2.imageAdapter;
                var imagePreviewAdapter = new ImagePagerAdapter(activity2);
                imagePreviewAdapter.items = new ArrayList<>();
                imagePreviewAdapter.options = activity2.getViewerOptions();
                imagePreviewAdapter.provider = fileItemProvider;
                imagePreviewAdapter.rebuild();
                activity2.pageAdapter = imagePreviewAdapter;
                activity2.viewPager.setAdapter(imagePreviewAdapter);
                // Jumps to the item without animation. This is skipped while a fake drag is in
                // progress, but currentIndex below is still set to the item's index.
                if (!activity2.viewPager.isFakeDragging()) {
                    activity2.viewPager.setCurrentItem(imageIndex, false);
                }
                activity2.currentIndex = imageIndex;
                FileItemProvider provider = activity2.imageAdapter;
                var layoutManager = new CenterLayoutManager(activity2, 0, false);
                activity2.galleryPreview.setLayoutManager(layoutManager);
                var thumbnailPreviewAdapter = new ThumbnailAdapter(provider, new DialogCallback(activity2, 1));
                activity2.thumbnailAdapter = thumbnailPreviewAdapter;
                activity2.galleryPreview.setAdapter(thumbnailPreviewAdapter);
                activity2.galleryPreview.addItemDecoration(new ImageItemDecoration(activity2, provider));
                activity2.galleryPreview.setOnTouchListener(new GalleryTouchListener(activity2, 0));
                // The thumbnail selection and scroll both use currentIndex, so the strip shows the
                // same item as the pager.
                activity2.thumbnailAdapter.setSelectedPosition(activity2.currentIndex);
                activity2.galleryPreview.scrollToPosition(activity2.currentIndex);
                // Page loading starts only after both adapters are installed; the ActivityTask of
                // variant 1 then runs on a background executor.
                activity2.loadPage(imageIndex);
                AppExecutors.runInBackground(new ActivityTask(activity2, 1));
                return;
            }
            // Puts the given text into the holder's title view.
            case 10: {
                var header = (TitleHolder) target;
                var header2 = (CharSequence) argument;
                header.titleView.setText(header2);
                return;
            }
            // Creates a future through TaskFactory and posts TaskRunner3 variant 4 to the main
            // thread with the context, that future and the NotificationManager; kind 13 follows
            // the same pattern with variant 5.
            case 11: {
                var context = (Context) target;
                var mgr = (NotificationManager) argument;
                int[] metrics = AceStorageService.NOTIFICATION_IDS;
                var requestFuture = TaskFactory.create();
                AppExecutors.postToMain(new TaskRunner3(4, context, requestFuture, mgr));
                return;
            }
            // Forwards the StorageInfo to the service's onStorageInfo.
            case 12: {
                var requestFuture = (StorageInfo) argument;
                var service = (AceStorageService) target;
                int[] metrics = AceStorageService.NOTIFICATION_IDS;
                service.onStorageInfo(requestFuture);
                return;
            }
            case 13: {
                var handler = (MultiCallbackHandler) argument;
                var session = (StorageCheckTask) target;
                var future = TaskFactory.create();
                AppExecutors.postToMain(new TaskRunner3(5, (Object) session, future, handler));
                return;
            }
            // Works like kind 0, but for the trash-clean screen, and posts variant 1.
            case 14: {
                var requestFuture = (StatusResult) argument;
                var activity = (AceTrashCleanActivity) target;
                var result = requestFuture.isOk();
                int defaultMode = AceTrashCleanActivity.defaultMode;
                AppExecutors.postToMain(new DeferredActionRunnable(activity, result, 1));
                return;
            }
            // Measures the given paths in chunks of 20 and posts each chunk's entries to the UI
            // thread as TaskRunner3 variant 6, then reports the end with onScanFinished(false).
            // Example: 45 paths give the chunks 0–19, 20–39 and 40–44, so three posts come before
            // the finish call. Any exception stops the scan and reports onScanFinished(true);
            // chunks that were already posted stay queued.
            case 15: {
                var filesToDelete = (ArrayList<String>) argument;
                var activity = (AceTrashResultByTypeActivity) target;
                try {
                    var fileInfoList = new ArrayList();
                    int totalSize = filesToDelete.size();
                    int limit = 20;
                    for (int i = 0; i < totalSize; i += limit) {
                        // Math.min clips the last chunk at the end of the list.
                        int endIndex = Math.min(i + limit, totalSize);
                        var chunk = filesToDelete.subList(i, endIndex);
                        var chunkInfoList = new ArrayList();
                        for (String item : chunk) {
                            OptimizerFile file2 = new OptimizerFile(item);
                            OptimizerFileEntry fileInfo2;
                            // A directory's size is element 1 of the array that
                            // AnalyticsTracker.scanDirectory returns; a plain file uses length().
                            if(file2.isDirectory()) {
                                long[] aResult = AnalyticsTracker.scanDirectory(file2, 10);
                                String name = file2.getName();
                                long size = aResult[1];
                                fileInfo2 = new OptimizerFileEntry(file2, name, size);
                            } else {
                                String name2 = file2.getName();
                                long size2 = file2.length();
                                fileInfo2 = new OptimizerFileEntry(file2, name2, size2);
                            }
                            chunkInfoList.add(fileInfo2);
                        }
                        // Each chunk gets a fresh list, so later chunks never change one that was
                        // already posted.
                        var runnable = new TaskRunner3(6, (Object) activity, fileInfoList, chunkInfoList);
                        activity.runOnUiThread(runnable);
                    }
                    // runOnUiThread keeps the order of calls made from this thread, so the finish
                    // callback comes after every chunk.
                    activity.runOnUiThread(() -> activity.onScanFinished(false));
                } catch (Exception ex) {
                    activity.runOnUiThread(() -> activity.onScanFinished(true));
                }
                return;
            }
            // Hands the futures to the aggregator's decrementCountAndMaybeComplete.
            case 16: {
                var futures = (ImmutableCollection) argument;
                ((FutureAggregator) target).decrementCountAndMaybeComplete(futures);
                return;
            }
            // Kinds 17 and 18 differ only in the interface the holder's listener is cast to:
            // ItemCollector or ItemConsumer.
            case 17: {
                var items = (Collection) argument;
                ((ItemCollector) ((ListenerHolder) target).listener).collect(items);
                return;
            }
            case 18: {
                var items = (Collection) argument;
                ((ItemConsumer) ((ListenerHolder) target).listener).consume(items);
                return;
            }
            // Delivers a finished-request report to its listener and swallows any exception the
            // listener throws, so it cannot escape into the thread running this step.
            case 19: {
                var result = (RequestFinishedInfo) argument;
                var r = (RequestFinishedInfo.Listener) target;
                try {
                    r.onRequestFinished(result);
                } catch (Exception e) {
                    // ignore
                }
                return;
            }
            // scheduleNext sits in finally, so the executor moves on to its next task even when
            // this one throws; the exception still propagates afterwards.
            case 20: {
                var runnable = (Runnable) argument;
                var streamWorker = (OrderedExecutor) target;
                try {
                    runnable.run();
                } finally {
                    streamWorker.scheduleNext();
                }
                return;
            }
            // Loads package info for the given package name into ThumbnailManager. A lookup
            // failure, such as NameNotFoundException for a package that is no longer installed, is
            // ignored. BackgroundTask2 variant 15 is posted to the main thread in every case.
            case 21: {
                var packageManager = (String) argument;
                var task = (ThumbnailManager) target;
                try {
                    var pm = App.instance.getPackageManager();
                    var pkgInfo = pm.getPackageInfo(packageManager, 0);
                    if (pkgInfo != null) {
                        ThumbnailManager.loadPackageInfo(pm, pkgInfo);
                    }
                } catch (Exception e) {
                }
                AppExecutors.postToMain(new BackgroundTask2(task, 15));
                return;
            }
            // Copies each selected app's APK to a temporary file named after the app's label and
            // version, collects the paths of copies that finished, then posts kind 23 to share
            // them. Example: the label Notes and version 2.1 give the file name Notes_2.1.apk.
            case 22: {
                var files = (List<DataBuffer>) target;
                var activity = (Activity) argument;
                var result = new ArrayList<String>();
                for (DataBuffer file : files) {
                    String filePath = file.getPath();
                    // Each entry in the list must be an SmbDirectoryItem; otherwise the cast
                    // throws.
                    SmbDirectoryItem dir = (SmbDirectoryItem) file;
                    var appInfo = dir.getApplicationInfo();
                    var label = AppLabels.getLabel(App.instance.getPackageManager(), appInfo);
                    String version = dir.getVersionName();
                    var fileName = label + "_" + version + ".apk";
                    var builder = new StringBuilder();
                    var dest = StringJoinUtils.joinInto(AppPaths.tmpPath, "/apk/", fileName, builder);
                    try {
                        File apkDir = new File(dest);
                        var parentDir = apkDir.getParentFile();
                        // Creates the apk folder on first use, so the copy has a directory to
                        // write into.
                        if (!parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        // Replaces a file left from an earlier run, or from an earlier item with
                        // the same label and version.
                        if (apkDir.exists()) {
                            apkDir.delete();
                        }
                        var inputStream = FileSystemHelper.openInputStream(activity, filePath, false);
                        boolean aBoolean = false;
                        try {
                            FileSizeFormatter.copyToFile(apkDir, inputStream);
                            aBoolean = true;
                        } catch (IOException ex) {
                            // ignore
                        }
                        // Only a copy that finished without an IOException is added to the share
                        // list.
                        if (aBoolean) {
                            result.add(dest);
                        }
                    } catch (Exception e2) {
                        // only a FileProviderException is skipped; anything else propagates
                        if (!(e2 instanceof FileProviderException)) {
                            throw new RuntimeException(e2);
                        }
                    }
                }
                // The list goes in as the target and the activity as the argument, matching kind
                // 23's casts. If an exception other than FileProviderException escaped above, this
                // post never happens.
                AppExecutors.postToMain(new TaskRunnable4(23, result, activity));
                return;
            }
            // Shares nothing for an empty list, a single path through shareFile, and several paths
            // through shareFiles.
            case 23: {
                var fileList = (ArrayList<String>) target;
                var activity = (Activity) argument;
                if (!fileList.isEmpty()) {
                    if (fileList.size() == 1) {
                        FileOperations.shareFile(activity, fileList.get(0), null);
                    } else {
                        int size = fileList.size();
                        FileOperations.shareFiles(activity, fileList);
                    }
                }
                return;
            }
            // Opens the gate first, then runs prepare and the dispatcher together under the
            // observer's lock, so no other code holding that lock sees the state between the two
            // calls.
            case 24: {
                var f1 = (TaskDispatcher) argument;
                var target2 = (GuardedTask) target;
                var future2 = target2.gate;
                future2.open();
                var observer = target2.state;
                Object mLock = observer.lock;
                synchronized(mLock) {
                    observer.prepare();
                    f1.run();
                }         
                return;          
            }
            // The AudioManager goes into the static AudioSessions.audioManager before onReady is
            // called, so the callback can already use it.
            case 25: {
                var markerCallback = (AudioInitCallback) argument;
                var context = (Context) target;
                AudioSessions.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                markerCallback.onReady();
                return;
            }
            // Restores the shared PlayerManager to the given track using the session manager's
            // media id and its position cast to int, then updates the session state.
            case 26: {
                var trackId = (String) argument;
                var markerCallback = (CastSessionManager) target;
                PlayerManager playerManager = PlayerManager.getInstance();
                PlayerManager presmanager = markerCallback.playerManager;
                int position = (int)presmanager.getPosition();
                playerManager.restore(trackId, presmanager.mediaId, position);
                markerCallback.updateState();
                return;
            }
            // Reports "audio disabled", with the decoder counters, to the analytics listeners at
            // the current event time.
            case 27: {
                var bannerAd = (DecoderCounters) argument;
                var adapter = (AudioEventRelay) target;
                // acquiring the monitor makes pending updates to the counters visible
                synchronized (bannerAd) {
                }
                GalleryListener galleryListener = adapter.listener;
                String adError = ResourceStrings.defaultValue;
                MediaEventListener mediaListener = galleryListener.player.analytics;
                AnalyticsListener.EventTime eventTime = mediaListener.currentEventTime();
                mediaListener.sendEvent(eventTime, AnalyticsListener.EVENT_AUDIO_DISABLED, listener -> listener.onAudioDisabled(eventTime, bannerAd));
                return;
            }
            // Copies the format snapshot into the player's config, which must be an ObjectHolder.
            case 28: {
                var data = (MediaFormatSnapshot) argument;
                var adapter = (AudioEventRelay) target;
                var audioQuality = adapter.listener;
                String adError = ResourceStrings.defaultValue;
                ObjectHolder.applySnapshot((ObjectHolder) audioQuality.player.config, data);
                return;
            }
            // getRoutedDevice returns null when no device is routed; a DeviceRunnable is posted to
            // the manager's handler only when there is a device.
            default: {
                var routing = (AudioRouting) argument;
                var manager = (ManagerHub) target;
                var deviceInfo = routing.getRoutedDevice();
                if (deviceInfo != null) {
                    ((Handler) manager.third).post(new DeviceRunnable(0, manager, deviceInfo));
                }
                return;
            }
        }
    }
}
