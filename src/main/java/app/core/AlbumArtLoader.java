/*
 * Runs one of many small, unrelated jobs, chosen by an integer kind fixed when the object is
 * built; payload and target hold the two objects that job needs. run switches on kind and casts
 * payload and target to the types that case expects, so an argument of the wrong type fails with
 * ClassCastException only when run executes. Several cases form a file-indexing flow: kind 3 pages
 * rows from a category table out to scan listeners, kind 4 drains an IndexPipeline queue between
 * two barriers, kind 5 scans folders and hands one batch to every sink, and kind 12 removes
 * deleted files from each index that exists. The other cases resolve a Play services connection
 * failure, adjust views, show toasts, notifications or dialogs, finish an activity and forward
 * callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceSaveNoteActivity;
import com.vallenix.fileexplorer.feature.activity.AceZipInternalActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.caldevia.file.manager.R;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind}.
 */
public final class AlbumArtLoader implements Runnable {

    /**
     * Selects the case in run. Values 0 to 28 each have their own case, and any other value goes
     * to the default branch, which treats payload as a SpecialEffect.
     */
    public final int kind;
    /**
     * The object a case works on or with. Its type depends on kind, and nothing checks it until
     * run casts it.
     */
    public final Object payload;
    /**
     * The second object for the case, often the receiver of the call. Like payload, its type is
     * fixed only by the case that reads it.
     */
    public final Object target;

    /**
     * Stores payload from the first argument and target from the third. The other general
     * constructor takes these two in the opposite order, so the constructor a caller picks decides
     * which object lands in which field.
     */
    public AlbumArtLoader(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Takes kind first, then target, then payload, which reverses the object order of the
     * constructor above.
     */
    public AlbumArtLoader(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Each case returns on its own. Case 3 loops until a page comes back empty, and case 5 loops
     * until all sink futures have been awaited or the scan is cancelled.
     */
    @Override
    public final void run() {
        int i = this.kind;
        // Only case 3 uses category and offset. Every branch of case 3 overwrites category, and
        // offset is the row offset of the page it reads next, starting at 0.
        int category = 3;
        int offset = 0;
        switch (i) {
            case 0:
                // Only resolve the failure while the callback is still started
                if (!((ResolutionLifecycleCallback) this.target).started) {
                    return;
                }
                ConnectionResult connectionResult = ((FailedConnection) this.payload).connectionResult;
                ResolutionLifecycleCallback resolutionCallback = (ResolutionLifecycleCallback) this.target;
                // A failure that carries a resolution PendingIntent is handed to GoogleApiActivity
                // together with the failing client id. The launch goes through the lifecycle
                // fragment, so the result comes back to that fragment with request code 1.
                if (connectionResult.getErrorCode() != 0 && connectionResult.getResolution() != null) {
                    LifecycleFragment lifecycleHost = resolutionCallback.mLifecycleFragment;
                    Activity activity = resolutionCallback.getActivity();
                    PendingIntent pendingIntent = connectionResult.getResolution();
                    DisplayUtil.checkNotNull(pendingIntent);
                    int clientId = ((FailedConnection) this.payload).clientId;
                    Intent intent = new Intent(activity, GoogleApiActivity.class);
                    intent.putExtra("pending_intent", pendingIntent);
                    intent.putExtra("failing_client_id", clientId);
                    intent.putExtra("notify_manager", false);
                    lifecycleHost.startActivityForResult(intent, 1);
                    return;
                }
                Activity activity2 = resolutionCallback.getActivity();
                int errorCode = connectionResult.getErrorCode();
                // With no PendingIntent, GoogleApiAvailability may still build a resolution intent
                // for the error code. In that case its error dialog fragment is shown with request
                // code 2, and the callback is passed as the dialog's cancel listener.
                if (resolutionCallback.apiAvailability.getErrorResolutionIntent(activity2, errorCode, null) != null) {
                    ResolutionLifecycleCallback resolutionCallback2 = (ResolutionLifecycleCallback) this.target;
                    Activity activity3 = resolutionCallback2.getActivity();
                    LifecycleFragment lifecycleHost2 = resolutionCallback2.mLifecycleFragment;
                    int errorCode2 = connectionResult.getErrorCode();
                    ResolutionLifecycleCallback resolutionCallback3 = (ResolutionLifecycleCallback) this.target;
                    resolutionCallback2.apiAvailability.showErrorDialogFragment(activity3, errorCode2, 2, resolutionCallback3);
                    return;
                }
                ResolutionLifecycleCallback resolutionCallback4 = (ResolutionLifecycleCallback) this.target;
                if (connectionResult.getErrorCode() == 18) {
                    // Play services is being updated: show a progress dialog until the package is added
                    Activity activity4 = resolutionCallback4.getActivity();
                    ProgressBar progressBar = new ProgressBar(activity4, null, android.R.attr.progressBarStyleLarge);
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);
                    AlertDialog create = new AlertDialog.Builder(activity4).setView(progressBar).setMessage(activity4.getString(com.google.android.gms.base.R.string.common_google_play_services_updating_text)).setPositiveButton("", null).create();
                    ErrorDialogFragment.newInstance(create, resolutionCallback4).show(activity4.getFragmentManager(), "GooglePlayServicesUpdatingDialog");
                    ResolutionLifecycleCallback resolutionCallback5 = (ResolutionLifecycleCallback) this.target;
                    Context applicationContext = resolutionCallback5.getActivity().getApplicationContext();
                    // The receiver callback gets this runnable and the progress dialog, so the
                    // PACKAGE_ADDED broadcast can act on both later.
                    ReceiverCallback receiverCallback = new ReceiverCallback(25, this, create);
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                    intentFilter.addDataScheme("package");
                    UpdateReceiver packageReceiver = new UpdateReceiver(receiverCallback);
                    // The receiver is registered on the application context, not the activity, and
                    // as exported, because the package broadcast is sent by the system.
                    androidx.core.content.ContextCompat.registerReceiver(applicationContext, packageReceiver, intentFilter, androidx.core.content.ContextCompat.RECEIVER_EXPORTED);
                    // The receiver keeps the context it was registered on so it can be
                    // unregistered later. The synchronized block below reads and clears that
                    // context under the receiver's lock, so unregisterReceiver runs at most once
                    // through that path.
                    packageReceiver.context = applicationContext;
                    // If the package is not in fact updating, everything is undone at once. The
                    // stored failure is cleared, message 3 goes to the api manager's handler, the
                    // dialog is dismissed if still showing, and the receiver is unregistered.
                    if (!UpdateReceiver.isPackageUpdating(applicationContext, "com.google.android.gms")) {
                        ResolutionLifecycleCallback resolutionCallback6 = (ResolutionLifecycleCallback) this.target;
                        resolutionCallback6.failedConnection.set(null);
                        Handler handler = resolutionCallback6.apiManager.handler;
                        handler.sendMessage(handler.obtainMessage(3));
                        if (create.isShowing()) {
                            create.dismiss();
                        }
                        synchronized (packageReceiver) {
                            Context context = packageReceiver.context;
                            if (context != null) {
                                context.unregisterReceiver(packageReceiver);
                            }
                            packageReceiver.context = null;
                        }
                    }
                    return;
                }
                // Any other error without a resolution clears the stored failure and reports it to
                // the api manager under the failing client's id.
                int failingClientId = ((FailedConnection) this.payload).clientId;
                resolutionCallback4.failedConnection.set(null);
                resolutionCallback4.apiManager.reportFailure(connectionResult, failingClientId);
                return;
            // Loads the song's data on the thread running this task. A UI-thread task is posted
            // only when the song is still the player's current song and finished loading, so a
            // load for a song that is no longer current changes nothing. Load errors are printed
            // and dropped.
            case 1:
                AceAudioPlayerActivity aceAudioPlayerActivity = (AceAudioPlayerActivity) target;
                SongItem songItem = (SongItem) payload;
                try {
                    songItem.load();
                    if (songItem == aceAudioPlayerActivity.audioPlayer.getCurrentSong() && songItem.isLoaded()) {
                        aceAudioPlayerActivity.runOnUiThread(new TaskRunnable6(this, 5));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Scrolls the payload view so its bottom lines up with the bottom of the target's
            // measured content. For example, a target measured at 1200 pixels and a view 800
            // pixels high gives scrollTo(0, 400). If the content is shorter than the view, the
            // offset is clamped to 0.
            case 2:
                View view = (View) payload;
                if (view == null) {
                    return;
                }
                View view2 = (View) target;
                if (view2 == null) {
                    return;
                }
                int measuredHeight = view2.getMeasuredHeight() - view.getHeight();
                if (measuredHeight < 0) {
                    measuredHeight = 0;
                }
                view.scrollTo(0, measuredHeight);
                return;
            case 3:
                // Every listener is told about the storage roots before any results arrive.
                List storageRoots = AppUtils2.getStorageRoots();
                TypedDelegate typedDelegate = (TypedDelegate) this.target;
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) typedDelegate.slot;
                // Both locals read the same slot, so onStart, onResult and stop all go to the same
                // listener list. Being a CopyOnWriteArrayList, listeners added or removed while a
                // loop runs do not disturb that loop.
                CopyOnWriteArrayList copyOnWriteArrayList2 = (CopyOnWriteArrayList) typedDelegate.slot;
                FileIndex fileIndex = (FileIndex) typedDelegate.extra;
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((ScanListener) it.next()).onStart(storageRoots);
                }
                String str = (String) this.payload;
                // Map the path to the category whose table is queried
                if (PathUtils.isImagePath(str) || PathUtils.isImageRoot(str)) {
                    category = 1;
                } else if (!PathUtils.isAudioPath(str) && !PathUtils.isAudioRoot(str)) {
                    if (PathUtils.isVideoPath(str) || PathUtils.isVideoRoot(str) || (str != null && str.equals("video://"))) {
                        category = 3;
                    } else if (PathUtils.isDocumentPath(str)) {
                        category = 4;
                    } else if (PathUtils.isApkPath(str)) {
                        category = 5;
                    } else if (PathUtils.isRecentPath(str)) {
                        category = 7;
                    } else if (PathUtils.isArchivePath(str)) {
                        category = 6;
                    } else {
                        category = 100;
                    }
                } else {
                    category = 2;
                }
                // Read the table page by page, 100 rows at a time
                while (true) {
                    // Builds the SQL LIMIT clause in "offset, count" form. For offset 200 this is
                    // "200, 100", which asks for rows 201 to 300 of the table.
                    String limit = offset + ", 100";
                    LinkedList linkedList = new LinkedList();
                    // A category with no table leaves the page empty, so the loop ends on its
                    // first pass with listeners receiving only onStart and stop.
                    String tableName = fileIndex.tableByCategory.get(category);
                    if (tableName != null) {
                        // The collector fills linkedList with one FileNode per row returned by the
                        // query.
                        CursorCollector cursorCollector = new CursorCollector(linkedList, 2);
                        String[] columns = new String[]{"path", "name", "filetype", "size", "lastmodified"};
                        fileIndex.database.query(cursorCollector, tableName, columns, null, null, null, limit);
                    }
                    List batches;
                    if (linkedList.isEmpty()) {
                        batches = Collections.EMPTY_LIST;
                    } else {
                        ArrayList pageBatches = new ArrayList<>(linkedList.size());
                        for (FileNode fileNode : (LinkedList<FileNode>) linkedList) {
                            // Each row becomes its own ScanBatch, with a single FileEntry, no
                            // entry groups, and a total size equal to that file's length.
                            FileEntry[] fileEntries = {new FileEntry(fileNode.getPath(), fileNode.length(), fileNode.lastModified())};
                            EntryGroup[] entryGroups = new EntryGroup[0];
                            pageBatches.add(new ScanBatch(null, entryGroups, fileEntries, fileNode.length()));
                        }
                        batches = pageBatches;
                    }
                    // An empty page is the loop's only exit. Listeners then get stop, and run
                    // returns.
                    if (batches.isEmpty()) {
                        Iterator it2 = copyOnWriteArrayList2.iterator();
                        while (it2.hasNext()) {
                            ((ScanListener) it2.next()).stop();
                        }
                        return;
                    }
                    for (ScanBatch pageBatch : (List<ScanBatch>) batches) {
                        Iterator it4 = copyOnWriteArrayList2.iterator();
                        while (it4.hasNext()) {
                            ((ScanListener) it4.next()).onResult(pageBatch);
                        }
                    }
                    // Each row yields one batch, so offset moves forward by the number of rows
                    // read. Pages of 100, 100 and 37 rows give offsets 100, 200 and 237, and the
                    // next, empty query ends the scan.
                    offset += batches.size();
                }
            // Waits on startBarrier, so the worker begins only once every party of that barrier
            // has arrived. An interrupt or a broken barrier is only printed, and the worker goes
            // on.
            case 4:
                try {
                    ((IndexPipeline) this.target).startBarrier.await();
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                } catch (BrokenBarrierException e4) {
                    e4.printStackTrace();
                }
                // take blocks until a batch is queued. The loop ends when running is false at the
                // top of a pass, when take is interrupted, or when an end-of-stream batch arrives.
                while (((IndexPipeline) this.target).running) {
                    ScanBatch queuedBatch;
                    try {
                        queuedBatch = ((IndexPipeline) this.target).queue.take();
                    } catch (InterruptedException e5) {
                        e5.printStackTrace();
                        break;
                    }
                    // An end-of-stream batch stops the worker
                    if (queuedBatch.endOfStream) {
                        ((AtomicBoolean) this.payload).set(true);
                        break;
                    }
                    // Batches whose total size is 0 are dropped without reaching the sink.
                    if (queuedBatch.totalSize == 0) {
                        continue;
                    }
                    ((IndexPipeline) this.target).sink.onBatch(queuedBatch);
                }
                // The flag is true only after an end-of-stream batch, and compareAndSet resets it.
                // Only then is the pipeline executor shut down with shutdownNow.
                if (((AtomicBoolean) this.payload).compareAndSet(true, false)) {
                    ((IndexPipeline) this.target).executor.shutdownNow();
                    // Clears this thread's interrupt status. If the flag stayed set,
                    // endBarrier.await would throw InterruptedException at once instead of
                    // waiting.
                    Thread.interrupted();
                }
                // The worker meets the other parties at endBarrier on every path out of the loop,
                // including after a failed take.
                try {
                    ((IndexPipeline) this.target).endBarrier.await();
                    return;
                } catch (InterruptedException e6) {
                    e6.printStackTrace();
                    return;
                } catch (BrokenBarrierException e7) {
                    e7.printStackTrace();
                    return;
                }
            case 5:
                // Counters are reset here, and folderEntries, entryToFolder and folderFiles are
                // created anew below. The run then fills them from the scan.
                FolderScanner folderScanner = (FolderScanner) this.target;
                FileSystem fileSystem = FileSystem.getInstance();
                folderScanner.totalSize = 0L;
                folderScanner.fileCount = 0;
                // Collect the files of every directory; cancellation keeps what was found so far
                scan:
                {
                    try {
                        System.currentTimeMillis();
                        // Lists the directories under rootPath. An exception at this point or
                        // later in the scan is caught below, and whatever was gathered so far is
                        // still published.
                        folderScanner.directories = fileSystem.listDirectories(folderScanner.rootPath, false);
                        System.currentTimeMillis();
                        folderScanner.folderEntries = new ArrayList<>(folderScanner.directories.size());
                        folderScanner.entryToFolder = new ConcurrentHashMap<>();
                        folderScanner.folderFiles = new ConcurrentHashMap<>();
                        for (FileNode directory : (List<FileNode>) folderScanner.directories) {
                            if (folderScanner.isCancelled()) {
                                break scan;
                            }
                            // A directory whose listing is null gets no folder entry and no map
                            // entries.
                            List directoryFiles = fileSystem.listFiles(directory, false, null);
                            if (directoryFiles == null) {
                                continue;
                            }
                            // Sum of the accepted file lengths in this directory. It becomes the
                            // directory's size and its folder entry's length.
                            long length = 0;
                            Iterator it6 = directoryFiles.iterator();
                            files:
                            while (it6.hasNext()) {
                                FileNode next = (FileNode) it6.next();
                                if (folderScanner.isCancelled()) {
                                    break scan;
                                }
                                String filePath = next.getAbsolutePath();
                                ExclusionFilter exclusionFilter = folderScanner.filter;
                                // Skip files without a path or below an excluded prefix
                                if (TextUtils.isEmpty(filePath)) {
                                    continue;
                                }
                                // A file whose path starts with any excluded prefix is skipped, so
                                // it is not counted, not summed and not added to entries.
                                for (String prefix : exclusionFilter.excludedPrefixes) {
                                    if (filePath.startsWith(prefix)) {
                                        continue files;
                                    }
                                }
                                // Assumes every accepted file is a MediaFileNode. Its width,
                                // height and duration are copied onto the new entry.
                                MediaFileNode mediaFileNode = (MediaFileNode) next;
                                folderScanner.fileCount++;
                                folderScanner.totalSize += next.length();
                                length += next.length();
                                MediaEntry mediaEntry = new MediaEntry(next.getAbsolutePath(), next.length(), next.lastModified());
                                mediaEntry.width = mediaFileNode.width;
                                mediaEntry.height = mediaFileNode.height;
                                mediaEntry.duration = mediaFileNode.duration;
                                folderScanner.entries.add(mediaEntry);
                            }
                            ((FileQuery) directory).size = length;
                            // Links the folder summary entry, the directory node and its file list
                            // through entryToFolder and folderFiles, which case 12 later searches
                            // when files are deleted.
                            FileItemBase fileItemBase = new FileItemBase(directory.getAbsolutePath(), length);
                            folderScanner.folderEntries.add(fileItemBase);
                            folderScanner.entryToFolder.put(fileItemBase, directory);
                            folderScanner.folderFiles.put(directory, directoryFiles);
                        }
                        System.currentTimeMillis();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                }
                FileItemBase[] fileItemBaseArr = new FileItemBase[((FolderScanner) this.target).folderEntries.size()];
                ((FolderScanner) this.target).folderEntries.toArray(fileItemBaseArr);
                // The array is sized by fileCount, the number of files counted in this run, and
                // the entries list is copied into it.
                FileEntry[] fileEntryArr = new FileEntry[((FolderScanner) this.target).fileCount];
                ((FolderScanner) this.target).entries.toArray(fileEntryArr);
                ScanBatch folderBatch = new ScanBatch(null, fileItemBaseArr, fileEntryArr, ((FolderScanner) this.target).totalSize);
                // Submits one SinkTask per non-null sink, all sharing the same folder batch.
                // Submission happens under the scanner's lock and only while the executor is
                // neither shut down nor terminated, and each future is added to the payload list.
                for (IndexSink indexSink : ((FolderScanner) this.target).sinks) {
                    if (indexSink != null) {
                        FolderScanner scannerLock = (FolderScanner) this.target;
                        synchronized (scannerLock) {
                            if (!((FolderScanner) this.target).executor.isShutdown() && !((FolderScanner) this.target).executor.isTerminated()) {
                                FolderScanner submitter = (FolderScanner) this.target;
                                ((ArrayList) this.payload).add(submitter.executor.submit(new SinkTask(0, indexSink, folderBatch)));
                            }
                        }
                    }
                }
                // Waits for the futures in submission order. Cancellation is checked before each
                // wait and ends the run through finish without shutting the executor down. After
                // every future has completed, finish runs and the executor is stopped with
                // shutdownNow.
                Iterator it8 = ((ArrayList) this.payload).iterator();
                while (true) {
                    if (it8.hasNext()) {
                        Future future = (Future) it8.next();
                        if (((FolderScanner) this.target).isCancelled()) {
                            ((FolderScanner) this.target).finish();
                            return;
                        }
                        try {
                            // A task that failed or was interrupted is only printed, and the next
                            // future is still awaited.
                            future.get();
                        } catch (InterruptedException e10) {
                            e10.printStackTrace();
                        } catch (Exception e11) {
                            e11.printStackTrace();
                        }
                    } else {
                        System.currentTimeMillis();
                        ((FolderScanner) this.target).finish();
                        ((FolderScanner) this.target).executor.shutdownNow();
                        return;
                    }
                }
            case 6:
                AceSaveNoteActivity aceSaveNoteActivity = (AceSaveNoteActivity) target;
                // The encoding is taken as the raw text of the encoding view, with no validation.
                String string = aceSaveNoteActivity.contentPanel.encodingView.getText().toString();
                Intent intent2 = new Intent();
                intent2.putExtra("filePath", (String) payload);
                intent2.putExtra("fileEncoding", string);
                // Returns RESULT_OK with the path and the encoding exactly as typed.
                aceSaveNoteActivity.setResult(Activity.RESULT_OK, intent2);
                aceSaveNoteActivity.finish();
                return;
            case 7:
                ToastUtils.show((AceZipInternalActivity) target, (String) payload, Toast.LENGTH_SHORT);
                return;
            // Runs the posted request to open the overflow menu.
            case 8:
                OverflowPopup overflowPopup = (OverflowPopup) payload;
                OverflowPresenter presenter = (OverflowPresenter) target;
                MenuBuilder menuBuilder = presenter.menu;
                if (menuBuilder != null) {
                    // changeMenuMode is called on the menu before any attempt to show the popup.
                    menuBuilder.changeMenuMode();
                }
                View view3 = (View) presenter.menuView;
                // The popup is shown only while the menu view is attached to a window, which is
                // when it has a window token.
                if (view3 != null && view3.getWindowToken() != null) {
                    // tryShow is tried first. If it fails, the popup is shown directly at offset
                    // 0, 0, but only when it has an anchor view. The presenter records the popup
                    // only if one of these paths showed it.
                    if (!overflowPopup.tryShow()) {
                        if (overflowPopup.anchorView != null) {
                            overflowPopup.show(0, 0, false, false);
                            presenter.overflowPopup = overflowPopup;
                        }
                    } else {
                        presenter.overflowPopup = overflowPopup;
                    }
                }
                // Cleared on every path, including when nothing was shown, so a later open request
                // can be posted again.
                presenter.postedOpenRunnable = null;
                return;
            case 9:
                ((LifecycleCallbacks) payload).activity = target;
                return;
            case 10:
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                return;
            // Stops the target activity token through a reflected method on the payload. The
            // variant that takes a reason string is used when it exists, otherwise the
            // two-argument stopMethod.
            case 11:
                Object obj = this.target;
                Object obj2 = this.payload;
                try {
                    Method method = RecreationReflection.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        RecreationReflection.stopMethod.invoke(obj2, obj, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e12) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses, other messages and every other Throwable are
                    // swallowed.
                    if (e12.getClass() == RuntimeException.class) {
                        String message = e12.getMessage();
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e12;
                        }
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            // Turns each removed node into an index entry. A FolderItem becomes a FileItemBase
            // carrying the folder's size, a FileQuery becomes a FileItemBase built from the
            // trimmed path, and any other node becomes a FileEntry with its length and
            // modification time.
            case 12:
                System.currentTimeMillis();
                ArrayList arrayList = new ArrayList<>(((List) this.payload).size());
                for (FileNode removedNode : (List<FileNode>) this.payload) {
                    String strF = removedNode.getAbsolutePath();
                    DataBuffer indexEntry;
                    if (removedNode instanceof FolderItem) {
                        indexEntry = new FileItemBase(strF, ((FolderItem) removedNode).size);
                    } else if (removedNode instanceof FileQuery) {
                        indexEntry = new FileItemBase(StringHelpers.trimPath(1, 0, strF));
                        FolderScanner removalScanner = ((IndexCoordinator) this.target).scanner;
                        if (removalScanner != null) {
                            String str4 = removalScanner.rootPath;
                            try {
                                // Blocks until the scanner signals it is ready. Only a scanner
                                // rooted at an image path has the removed folder dropped from its
                                // folderFiles and directories here.
                                removalScanner.readyLatch.await();
                            } catch (InterruptedException e13) {
                                e13.printStackTrace();
                            }
                            if (PathUtils.isImageRoot(str4) || PathUtils.isImagePath(str4)) {
                                removalScanner.folderFiles.remove(removedNode);
                                removalScanner.directories.remove(removedNode);
                            }
                        }
                    } else {
                        indexEntry = new FileEntry(strF, removedNode.length(), removedNode.lastModified());
                    }
                    arrayList.add(indexEntry);
                }
                // Remove the deleted entries from every index that is present
                if (((IndexCoordinator) this.target).cacheSource != null) {
                    PathCacheSource pathCacheSource = ((IndexCoordinator) this.target).cacheSource;
                    try {
                        // Each index is updated only after its readyLatch opens, so removals never
                        // run against an index that is still loading. Failures here are printed
                        // and the next index is still updated.
                        pathCacheSource.readyLatch.await();
                        pathCacheSource.index.onRemoved(arrayList);
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                }
                if (((IndexCoordinator) this.target).pipeline != null) {
                    IndexPipeline indexPipeline = ((IndexCoordinator) this.target).pipeline;
                    try {
                        indexPipeline.readyLatch.await();
                    } catch (InterruptedException e15) {
                        e15.printStackTrace();
                    }
                    indexPipeline.sink.onRemoved(arrayList);
                }
                if (((IndexCoordinator) this.target).scanner != null) {
                    FolderScanner scanner5 = ((IndexCoordinator) this.target).scanner;
                    // Holds the scanner's lock, the same one case 5 takes when submitting sink
                    // tasks, while the sinks and the scanner's own collections are updated.
                    synchronized (scanner5) {
                        try {
                            scanner5.readyLatch.await();
                        } catch (InterruptedException e16) {
                            e16.printStackTrace();
                        }
                        ArrayList emptyFolders = new ArrayList<>();
                        IndexSink[] sinks = scanner5.sinks;
                        int length2 = sinks.length;
                        for (int i8 = 0; i8 < length2; i8++) {
                            IndexSink sink = sinks[i8];
                            if (sink != null) {
                                sink.onRemoved(arrayList);
                            }
                        }
                        Iterator it9 = arrayList.iterator();
                        while (it9.hasNext()) {
                            DataBuffer removedEntry = (DataBuffer) it9.next();
                            if (removedEntry != null) {
                                // Counters change only when the entry was actually present, so a
                                // duplicate or unknown entry changes nothing. Removing a 4096-byte
                                // file drops fileCount from 10 to 9 and totalSize from 50000 to
                                // 45904.
                                if (scanner5.entries.remove(removedEntry)) {
                                    scanner5.fileCount--;
                                    scanner5.totalSize -= removedEntry.length();
                                }
                                ConcurrentHashMap concurrentHashMap = scanner5.entryToFolder;
                                if (concurrentHashMap != null) {
                                    concurrentHashMap.remove(removedEntry);
                                }
                                String strB = removedEntry.getPath();
                                ConcurrentHashMap concurrentHashMap2 = scanner5.folderFiles;
                                if (concurrentHashMap2 != null) {
                                    // Searches each folder's file list for the first file whose
                                    // absolute path equals the removed path, and removes at most
                                    // one match per folder. An empty path matches nothing.
                                    Iterator it10 = ((AbstractMap) concurrentHashMap2).keySet().iterator();
                                    while (it10.hasNext()) {
                                        FileNode folder = (FileNode) it10.next();
                                        List list = (List) scanner5.folderFiles.get(folder);
                                        Iterator it11 = list.iterator();
                                        FileNode match;
                                        while (true) {
                                            if (it11.hasNext()) {
                                                match = (FileNode) it11.next();
                                                if (match != null && !TextUtils.isEmpty(strB) && match.getAbsolutePath().equals(strB)) {
                                                    break;
                                                }
                                            } else {
                                                match = null;
                                                break;
                                            }
                                        }
                                        if (match != null) {
                                            list.remove(match);
                                        }
                                    }
                                }
                            }
                        }
                        ConcurrentHashMap concurrentHashMap3 = scanner5.folderFiles;
                        if (concurrentHashMap3 != null) {
                            // Folders whose file lists are now empty are gathered first and
                            // removed from folderFiles and directories only afterwards, outside
                            // the key iteration.
                            Iterator it12 = ((AbstractMap) concurrentHashMap3).keySet().iterator();
                            while (it12.hasNext()) {
                                FileNode folder2 = (FileNode) it12.next();
                                List list2 = (List) scanner5.folderFiles.get(folder2);
                                if (list2 != null && list2.isEmpty()) {
                                    emptyFolders.add(folder2);
                                }
                            }
                            Iterator it13 = emptyFolders.iterator();
                            while (it13.hasNext()) {
                                FileNode emptyFolder = (FileNode) it13.next();
                                scanner5.folderFiles.remove(emptyFolder);
                                scanner5.directories.remove(emptyFolder);
                            }
                        }
                    }
                }
                System.currentTimeMillis();
                return;
            case 13:
                IndexCoordinator indexCoordinator = (IndexCoordinator) this.target;
                // The coordinator is reset before the listener, if any, is told of state 8 along
                // with the coordinator's result.
                indexCoordinator.reset();
                StateListener stateListener = (StateListener) this.payload;
                if (stateListener != null) {
                    stateListener.onStateChanged(8, indexCoordinator.result, false);
                    return;
                }
                return;
            case 14:
                ToastUtils.show((Context) payload, (CharSequence) target, Toast.LENGTH_SHORT);
                return;
            case 15:
                 NotificationHelper.show((Activity) payload, (String) target, (String) target, null);
                return;
            case 16:
                NotificationManager notificationManager = (NotificationManager) this.target;
                // Takes the next id from the shared counter. The finally block cancels the
                // notification with that id whatever the try block does.
                int andIncrement = NotificationHelper.nextId.getAndIncrement();
                try {
                    Iterator it14 = ((ArrayList) this.payload).iterator();
                    if (it14.hasNext()) {
                        if (it14.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                } catch (Exception e17) {
                } finally {
                    notificationManager.cancel(andIncrement);
                }
                return;
            case 17:
                ToastUtils.show((Activity) ((MainActivityTask2) target).activity, (String) payload, Toast.LENGTH_LONG);
                return;
            case 18:
                MessageDialogHolder dialogHolder = (MessageDialogHolder) ((DialogController) this.target).holder;
                try {
                    ((TextView) dialogHolder.rootView.findViewById(R.id.message)).setText(dialogHolder.context.getString(R.string.ail, (String) payload));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 19:
                ((Drawable.Callback) this.target).invalidateDrawable((Drawable) payload);
                return;
            case 20:
                DiffTask diffTask = (DiffTask) this.target;
                ListDiffer listDiffer = diffTask.differ;
                // Apply the result only if no newer diff was scheduled meanwhile
                if (listDiffer.maxGeneration == diffTask.generation) {
                    List newList = diffTask.newList;
                    androidx.recyclerview.widget.DiffUtil.DiffResult diffOutcome = (androidx.recyclerview.widget.DiffUtil.DiffResult) this.payload;
                    List previousList = listDiffer.readOnlyList;
                    // list and readOnlyList are replaced before dispatchUpdatesTo, so the update
                    // callback already sees the new contents. previousList keeps the old read-only
                    // view for onCurrentListChanged.
                    listDiffer.list = newList;
                    listDiffer.readOnlyList = Collections.unmodifiableList(newList);
                    diffOutcome.dispatchUpdatesTo(listDiffer.updateCallback);
                    listDiffer.onCurrentListChanged(previousList);
                    return;
                }
                return;
            case 21:
                MainActivity mainActivity = (MainActivity) this.target;
                // The progress dialog is shown only while the playlist manager has not finished
                // loading. The dialog is stored in element 0 of the payload array, where the
                // array's owner can reach it.
                if (!PlayListManager.getInstance().loaded) {
                    TaskProgressDialog[] progressDialog2Arr = (TaskProgressDialog[]) this.payload;
                    String string2 = mainActivity.getString(R.string.ya);
                    String string3 = mainActivity.getString(R.string.yy);
                    progressDialog2Arr[0] = TaskProgressDialog.show(mainActivity, string2, string3, true, false, null);
                    return;
                }
                return;
            case 22:
                DelegatingHolder delegatingHolder = (DelegatingHolder) this.payload;
                Typeface typeface = (Typeface) this.target;
                TypefaceTarget typefaceTarget = (TypefaceTarget) delegatingHolder.target;
                // The typeface is applied only when the holder still has a target, otherwise it is
                // dropped.
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface(typeface);
                }
                return;
            case 23:
                // Starts the transaction on first use.
                if (!((Transaction) this.target).started) {
                    ((Transaction) this.target).start();
                }
                // Appends a record with the previous lastPath and then a record with the new path.
                // Storing the new path afterwards makes it the previous path for the next call.
                Transaction.append((Transaction) this.target, new LogRecord(14, 1, ((Transaction) this.target).lastPath));
                Transaction.append((Transaction) this.target, new LogRecord(13, 1, (String) this.payload));
                ((Transaction) this.target).lastPath = (String) this.payload;
                return;
            case 24:
                if (this.target instanceof ClipboardManager) {
                    // The clipboard panel's entries in payload changed: the panel lays out its rows again.
                    ((ClipboardManager) this.target).emptyView.getParent().requestLayout();
                    return;
                }
                // For any other target, payload is a list of pending jobs. Each job is cancelled
                // before a task is posted to the presenter's activity on the UI thread.
                Iterator it15 = ((ArrayList) this.payload).iterator();
                while (it15.hasNext()) {
                    ((PendingJob) it15.next()).cancel();
                }
                ResultPresenter resultPresenter = (ResultPresenter) this.target;
                resultPresenter.activity.runOnUiThread(new TaskRunnable6(resultPresenter, 28));
                return;
            case 25:
                PageType contextHolder = (PlayerHost) this.target;
                SessionTracker sessionTracker = new SessionTracker((Context) contextHolder.context, false, true);
                Context context2 = (Context) contextHolder.context;
                // Each of the two buttons gets its own DialogButtonListener, told apart by index 0
                // or 1, with this runnable and the dialog wrapper. The dialog is shown only after
                // both buttons are set.
                sessionTracker.setButton(-1, context2.getString(R.string.in), new DialogButtonListener(this, sessionTracker, 0));
                sessionTracker.setButton(-2, context2.getString(R.string.ii), new DialogButtonListener(this, sessionTracker, 1));
                sessionTracker.dialog.show();
                return;
            case 26:
                ((CallbackBridge) this.target).callback.onRelationshipValidationResult((Uri) this.payload);
                return;
            case 27:
                ((CallbackBridge) this.target).callback.onActivityResized((Bundle) this.payload);
                return;
            case 28:
                ((View) this.payload).setClipBounds((Rect) this.target);
                return;
            default:
                ((SpecialEffect) this.payload).complete();
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(this.target);
                }
                return;
        }
    }

    /**
     * Builds the queue worker for kind 4. The flag starts false and is set by an end-of-stream
     * batch, and run resets it when it shuts the executor down.
     */
    public AlbumArtLoader(IndexPipeline indexPipeline) {
        this.kind = 4;
        this.target = indexPipeline;
        this.payload = new AtomicBoolean(false);
    }

    /**
     * Builds a kind 26 task that passes the Uri to the bridge's callback.
     */
    public AlbumArtLoader(CallbackBridge callbackBridge, int i, Uri uri, boolean z, Bundle bundle) {
        this.kind = 26;
        this.target = callbackBridge;
        this.payload = uri;
    }

    /**
     * Builds a kind 27 task that passes the Bundle to the bridge's onActivityResized.
     */
    public AlbumArtLoader(CallbackBridge callbackBridge, int i, int i2, Bundle bundle) {
        this.kind = 27;
        this.target = callbackBridge;
        this.payload = bundle;
    }

    /**
     * Builds a kind 28 task that sets the rectangle as the view's clip bounds.
     */
    public AlbumArtLoader(ViewHelper viewHelper, View view, Rect rect) {
        this.kind = 28;
        this.payload = view;
        this.target = rect;
    }

    /**
     * Builds a kind 16 task that cancels a notification through the given NotificationManager.
     */
    public AlbumArtLoader(ArrayList arrayList, Activity activity, NotificationManager notificationManager) {
        this.kind = 16;
        this.payload = arrayList;
        this.target = notificationManager;
    }
}
