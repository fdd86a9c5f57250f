/*
 * Packs many unrelated jobs into one Runnable. The kind fixed at construction picks a branch in
 * run(), and each branch casts owner and payload to the types it needs, so a kind given the wrong
 * objects fails with ClassCastException. Some kinds chain. Kind 20 builds a size label and posts a
 * kind 19 task that has the kind 20 task as its owner; kind 19 then reads the cache and path back
 * from it. Kinds 2 and 4 hand themselves to a TaskDispatcher2, and kind 12 hands itself to a
 * NoteSaveListener. Kinds 27 and 28 overwrite payload while they run.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.page.js.JSPageVideoDetailHelper;
import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.github.talroro.M3PlayerActivity;
import com.rennenia.editor.v2.widget.text.EditAreaView;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.google.common.util.concurrent.FutureCallback;
import com.caldevia.file.manager.R;

import java.io.File;
import java.net.Inet4Address;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); toString() handles only kind 17 specially.
     */
    public final int kind;
    public final Object owner;
    /**
     * Not final: kind 27 replaces it with each task it polls from the queue, and kind 28 replaces
     * it with the resolved media source before handing this object to the UI thread.
     */
    public Object payload;

    /**
     * Always builds a kind 24 task, whatever the third argument is; host becomes the owner and
     * pendingHolder the payload.
     */
    public TaskRunnable2(RecyclerHost host, PendingHolder pendingHolder, int unusedKind) {
        this.kind = 24;
        this.owner = host;
        this.payload = pendingHolder;
    }

    public TaskRunnable2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the three-argument constructor, with the arguments in another order;
     * marker is not stored.
     */
    public TaskRunnable2(Object payload, int kind, Object owner, boolean marker) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The owner's submit takes an array, so the single Op is wrapped in a one-element
                // array.
                final Op[] ops = new Op[]{(Op) this.payload};
                ((OpQueueHolder) this.owner).target.submit(ops);
                return;
            }
            case 1: {
                DynamicHolder dynamicHolder = (DynamicHolder) this.owner;
                // Disposal runs while holding the monitor of the holder's secondary object, so it
                // cannot overlap any other block that synchronizes on that object. A null payload
                // leaves nothing to dispose.
                synchronized (dynamicHolder.secondary) {
                    PendingTask task = (PendingTask) this.payload;
                    if (task != null) {
                        task.dispose();
                    }
                }
                return;
            }
            case 2: {
                ScopeRegistry scopeRegistry = (ScopeRegistry) this.owner;
                FileRepository fileRepository = scopeRegistry.repository;
                String str = (String) this.payload;
                // Queues a job keyed only by the path string, with no record. The dispatcher is
                // built from this task with kind 14, and the enqueued result is passed to the
                // registry's submit.
                TaskDispatcher2 dispatcher = new TaskDispatcher2(this, 14);
                scopeRegistry.submit(fileRepository.enqueue(new QueuedTask(null, str, dispatcher)));
                return;
            }
            case 3: {
                ScopeRegistry scopeRegistry = (ScopeRegistry) this.owner;
                // Kinds 3 and 15 do the same thing: they pass the SyncEvent payload to the
                // registry's dispatch.
                scopeRegistry.dispatch((SyncEvent) this.payload);
                return;
            }
            case 4: {
                ScopeRegistry scopeRegistry = (ScopeRegistry) this.owner;
                FileRepository fileRepository = scopeRegistry.repository;
                CachedFileRecord fileRecord2 = (CachedFileRecord) this.payload;
                // Mirror of case 2 for a cached record instead of a path: the record fills the
                // first slot, the string slot is null, and the dispatcher uses kind 15.
                TaskDispatcher2 dispatcher = new TaskDispatcher2(this, 15);
                scopeRegistry.submit(fileRepository.enqueue(new QueuedTask(fileRecord2, null, dispatcher)));
                return;
            }
            case 5:
                ((EditAreaView) this.owner).runRequest((NativeCallRequest) this.payload);
                return;
            case 6: {
                caldevia.BackgroundTask backgroundTask = (caldevia.BackgroundTask) this.owner;
                WebView webView = (EditAreaView) backgroundTask.extra;
                int editAreaState = EditAreaView.l;
                // The payload is pasted into the script without quoting, so it must already be a
                // JavaScript expression. For example, a payload of {"id":1} runs
                // handleJava(0,{"id":1}); and the result goes to the callback of the request
                // stored on the background task.
                webView.evaluateJavascript("handleJava(0," + ((String) this.payload) + ");", ((NativeCallRequest) backgroundTask.payload).callback);
                return;
            }
            case 7: {
                // Only the first entry of the payload list is used, so the list must hold at least
                // one FileItem.
                FileItem item = (FileItem) ((List) this.payload).get(0);
                SelectionMenuListener selectionMenuListener = (SelectionMenuListener) this.owner;
                FileListFragment fileListFragment = selectionMenuListener.fragment;
                MainActivity mainActivity = fileListFragment.activity;
                String currentPath = mainActivity != null ? mainActivity.getCurrentPath() : null;
                // Without a usable current directory the action ends with a long toast. The
                // application context is used for the toast when no activity is attached.
                if (PathUtils.isBlank(currentPath)) {
                    ToastUtils.show(R.string.f1, mainActivity != null ? mainActivity : App.context, Toast.LENGTH_LONG);
                } else {
                    PlainDialogBuilder dialog = new PlainDialogBuilder(mainActivity, mainActivity.getString(R.string.b2), item.getName());
                    dialog.listener = new MultiRoleHolder(16, item, mainActivity, currentPath);
                    // The dialog can be cancelled unless the item's info marks it as restricted.
                    dialog.cancelable = !item.getInfo().restricted;
                    dialog.visible = true;
                    dialog.show();
                }
                // With an activity attached, the refresh runs whether or not the dialog was shown.
                if (mainActivity != null) {
                    mainActivity.refresh();
                }
                return;
            }
            case 8: {
                final OperationCallback callback = (OperationCallback) this.owner;
                List items = callback.items;
                final SelectionMenuListener menuListener = callback.listener;
                ActivityResultSink currentPageType = menuListener.fragment.activity.getCurrentPage();
                EntryFilter pasteMode;
                // The paste filter depends on the page now shown: HomePasteMode for the home page,
                // FileFilter2 with kind 6 for the search page, FileFilter2 with kind 3 for the
                // archive page, and no filter anywhere else.
                if (currentPageType instanceof HomePage) {
                    pasteMode = new HomePasteMode();
                } else if (currentPageType instanceof SearchPage) {
                    pasteMode = new FileFilter2(6);
                } else if (currentPageType instanceof ArchivePage) {
                    pasteMode = new FileFilter2(3);
                } else {
                    pasteMode = null;
                }
                // The payload string is recorded in search history before the paste starts.
                SearchHistory.getInstance().addQuery((String) this.payload, true);
                MainActivity mainActivity = menuListener.fragment.activity;
                // The flag is set before startPaste and read again by setItems, so both see false:
                // "Copy to" keeps the sources, as case 11 does.
                mainActivity.pasteEnabled = false;
                mainActivity.startPaste(items, pasteMode);
                mainActivity.clipboardEntry = ClipboardManager.getInstance(mainActivity).createClip(items, mainActivity.pasteEnabled, pasteMode);
                menuListener.fragment.activity.refresh();
                // After the paste, the activity is refreshed, the window for the current tab index
                // is shown again, and then the tabs are refreshed.
                MainActivity pageActivity = menuListener.fragment.activity;
                pageActivity.showWindow(pageActivity.getTabManager().currentIndex);
                menuListener.fragment.activity.refreshTabs();
                return;
            }
            case 9: {
                SearchHistory.getInstance().addQuery((String) this.payload, true);
                final OperationCallback callback = (OperationCallback) this.owner;
                final SelectionMenuListener menuListener = callback.listener;
                List items = callback.items;
                // Each item is cast to DataBuffer while being copied into a presized list, so an
                // item of any other type throws ClassCastException before any file operation runs.
                ArrayList selected = new ArrayList(items.size());
                for (int index = 0; index < items.size(); index++) {
                    selected.add((DataBuffer) items.get(index));
                }
                menuListener.fragment.activity.getFileOperator().execute(menuListener.fragment.activity, selected, (String) this.payload);
                menuListener.fragment.activity.refresh();
                menuListener.fragment.activity.refreshTabs();
                return;
            }
            case 10:
                try {
                    String path = (String) this.payload;
                    // The handler is chosen by the path's scheme. If no handler matches,
                    // registration is skipped but the UI callback is still posted.
                    MediaHandler findHandler = MediaInfoReader.findHandler(PathUtils.getScheme(path));
                    if (findHandler != null) {
                        findHandler.register(PathUtils.getName(path), PathUtils.getParent(path), PathUtils.getExtension(path));
                    }
                    ((SelectionMenuListener) this.owner).fragment.activity.runOnUiThread(new MultiItemCallback(this, 14));
                    return;
                } catch (DriveException e) {
                    e.printStackTrace();
                    return;
                }
            case 11: {
                SearchHistory.getInstance().addQuery((String) this.payload, true);
                // The listener's task must be a TaskRunnable2 with a FragmentHolder as owner and a
                // List as payload; that list holds the items to paste.
                TaskRunnable2 pasteTask = (TaskRunnable2) ((NoteSaveListener) this.owner).task;
                final MainActivity mainActivity = ((FragmentHolder) pasteTask.owner).fragment.activity;
                mainActivity.pasteEnabled = false;
                // Unlike case 8, no filter is passed and no clipboard entry is created.
                mainActivity.startPaste((List) pasteTask.payload, null);
                ((FragmentHolder) pasteTask.owner).fragment.activity.refresh();
                MainActivity pageActivity = ((FragmentHolder) pasteTask.owner).fragment.activity;
                pageActivity.showWindow(pageActivity.getTabManager().currentIndex);
                ((FragmentHolder) pasteTask.owner).fragment.activity.refreshTabs();
                return;
            }
            case 12: {
                // The listener is built from this task with kind 2. It is passed to the confirm
                // dialog together with a fresh label from ClipboardLabel.create() and the
                // fragment's source type.
                NoteSaveListener saveListener = new NoteSaveListener(this, 2);
                String label = ClipboardLabel.create();
                FileListFragment fragment = ((FragmentHolder) this.owner).fragment;
                MainActivity mainActivity = fragment.activity;
                mainActivity.showConfirm(mainActivity.getString(R.string.aq), saveListener, label, fragment.sourceType);
                return;
            }
            case 13: {
                MediaDirFilter mediaDirFilter = (MediaDirFilter) this.owner;
                // Ids are batched. Each run adds one id, and when the list reaches exactly 200 the
                // batch is persisted and the list cleared. With 450 ids, two batches of 200 are
                // written and 50 stay pending until more arrive.
                mediaDirFilter.pendingIds.add((Long) this.payload);
                final ArrayList pendingIds = mediaDirFilter.pendingIds;
                if (pendingIds.size() == 200) {
                    mediaDirFilter.submit(mediaDirFilter.repository.persist(mediaDirFilter.getTarget(), pendingIds));
                    pendingIds.clear();
                }
                return;
            }
            case 14: {
                Context context = ((EncryptedFileExtractThread) this.owner).context;
                SessionTracker tracker = new SessionTracker(context, false, true);
                tracker.addButton(-1, context.getString(R.string.in), new ButtonClickListener(this, tracker, 0));
                tracker.addButton(-2, context.getString(R.string.ii), new ButtonClickListener(this, tracker, 1));
                // Cancelling the dialog runs the same listener kind (1) as the second button, so
                // cancelling and pressing that button end the same way.
                tracker.dialog.setOnCancelListener(d -> new ButtonClickListener(this, tracker, 1).invoke((MaterialDialog) d));
                tracker.dialog.setOnDismissListener(new DismissListener(this, 3));
                tracker.dialog.show();
                return;
            }
            case 15: {
                ScopeRegistry syncTask = (ScopeRegistry) this.owner;
                syncTask.dispatch((SyncEvent) this.payload);
                return;
            }
            case 16: {
                PreDrawGate preDrawGate = PreDrawGate.getInstance();
                // The gate is set ready only after CommonUtils.checkMainThread() returns.
                CommonUtils.checkMainThread();
                preDrawGate.ready.set(true);
                DrawListenerHolder holder = (DrawListenerHolder) this.owner;
                holder.state.drawing = true;
                View view = holder.view;
                // ViewTreeObserver rejects removing an OnDrawListener from inside onDraw, so this
                // case must not run from within a draw callback. After the payload listener is
                // removed, the pending set is cleared.
                view.getViewTreeObserver().removeOnDrawListener((DrawListenerHolder) this.payload);
                ((Set) holder.state.pending).clear();
                return;
            }
            case 17: {
                FutureCallback callback = (FutureCallback) this.owner;
                Future future = (Future) this.payload;
                // Fast path: a future that exposes internal failure access reports its failure
                // without going through getDone. A null failure means none was recorded, and the
                // code falls through to the normal path.
                if (future instanceof com.google.common.util.concurrent.internal.InternalFutureFailureAccess) {
                    Throwable failure = com.google.common.util.concurrent.internal.InternalFutures.tryInternalFastPathGetFailure((com.google.common.util.concurrent.internal.InternalFutureFailureAccess) future);
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // getDone requires the future to be complete already. An ExecutionException is
                    // unwrapped so the callback sees the task's own cause; any other throwable,
                    // including one raised because the future is not done, is passed on as it is.
                    value = com.google.common.util.concurrent.Futures.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable throwable) {
                    callback.onFailure(throwable);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback
                // propagates instead of being turned into onFailure.
                callback.onSuccess(value);
                return;
            }
            case 18: {
                ExecutorConfig executorConfig = (ExecutorConfig) this.owner;
                // With strictMode set, penaltyDeath makes any network access on the executing
                // thread end the process.
                if (executorConfig.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    // Failures of the wrapped task never leave run(), so the executing thread
                    // survives.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Task threw uncaught throwable", throwable);
                    }
                }
                return;
            }
            case 19: {
                TaskRunnable2 request = (TaskRunnable2) this.owner;
                ((VolumeCache) request.owner).pending.remove((String) request.payload);
                SpannableString spannableString = (SpannableString) this.payload;
                if (spannableString != null) {
                    VolumeCache volumeCache = (VolumeCache) request.owner;
                    String path = (String) request.payload;
                    // The label is cached only when the preference key_show_disk_u is on (default
                    // true) and the path equals the path of a non-null, mounted volume. flush runs
                    // once, after the first match; in every other case the label is dropped.
                    if (PrefsUtil.getPreferences(App.context).getBoolean("key_show_disk_u", true)) {
                        VolumeEntry[] volumes = volumeCache.volumes;
                        if (volumes != null) {
                            for (VolumeEntry volume : volumes) {
                                if (volume != null && volume.mounted && path.equals(volume.path)) {
                                    volumeCache.cache.put(path, spannableString);
                                    VolumeCache.flush(volumeCache);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 20: {
                SpannableString sizeText = null;
                try {
                    // Example: if parseSizes returns {1000, 400, 4096}, the text is "(" +
                    // formatSize(2457600) + "/" + formatSize(4096000) + ")". The first figure is
                    // element 0 minus element 1, the second is element 0, and each is multiplied
                    // by element 2.
                    long[] parseSizes = FileSizeFormatter.parseSizes((String) this.payload);
                    String text = "(" + FileSizeFormatter.formatSize((parseSizes[0] - parseSizes[1]) * parseSizes[2]) + "/" + FileSizeFormatter.formatSize(parseSizes[0] * parseSizes[2]) + ")";
                    sizeText = new SpannableString(text);
                    try {
                        // The span covers the whole text.
                        sizeText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception ignored) {
                        // the text is still shown without the colour span
                    }
                } catch (Exception ignored) {
                    // no size text can be built for this path
                }
                // A kind 19 task always follows, even when the label is null. It gets this task as
                // its owner, so it can read the VolumeCache owner and the path payload from it.
                AppExecutors.post(new TaskRunnable2(19, this, sizeText));
                return;
            }
            case 21: {
                HomePage homePage = (HomePage) this.owner;
                // The empty state shows only before the first load and for an empty list. The
                // footer is hidden in every case.
                if (!homePage.isLoaded && ((List) this.payload).size() == 0) {
                    homePage.showEmptyState();
                }
                View findViewById = homePage.rootView.findViewById(R.id.grid_footer);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                return;
            }
            case 22: {
                ImageGalleryAdapter imageGalleryAdapter = (ImageGalleryAdapter) this.owner;
                ImageLoadTask task = (ImageLoadTask) this.payload;
                AppContext appContext = (AppContext) imageGalleryAdapter.items;
                // Whether the image is already in the disk cache decides the pool: cached images
                // go to the executor held in the listener field, and all others go to the one in
                // the dialog field.
                boolean exists = appContext.diskCache.get(task.uri).exists();
                boolean customTaskExecutor = appContext.customTaskExecutor;
                QueueProcessingType queueProcessingType = appContext.processingType;
                int threadPriority = appContext.threadPriority;
                int poolSize = appContext.poolSize;
                // A shut-down default executor is rebuilt with the configured pool size, thread
                // priority and queue type before use. Executors marked as custom are never rebuilt
                // here.
                if (!customTaskExecutor && ((ThreadPoolExecutor) imageGalleryAdapter.dialog).isShutdown()) {
                    imageGalleryAdapter.dialog = MiscUtils.createImageLoaderExecutor(poolSize, threadPriority, queueProcessingType);
                }
                if (!appContext.customCachedExecutor && ((ThreadPoolExecutor) imageGalleryAdapter.listener).isShutdown()) {
                    imageGalleryAdapter.listener = MiscUtils.createImageLoaderExecutor(poolSize, threadPriority, queueProcessingType);
                }
                if (exists) {
                    ((ThreadPoolExecutor) imageGalleryAdapter.listener).execute(task);
                } else {
                    ((ThreadPoolExecutor) imageGalleryAdapter.dialog).execute(task);
                }
                return;
            }
            case 23: {
                final EditText editText = (EditText) this.payload;
                // Focus is requested first because showSoftInput acts on the focused view. Flag 1
                // is InputMethodManager.SHOW_IMPLICIT, and "input_method" is
                // Context.INPUT_METHOD_SERVICE.
                editText.requestFocus();
                ((InputMethodManager) ((MaterialDialog) this.owner).getContext().getSystemService("input_method")).showSoftInput(editText, 1);
                return;
            }
            case 24: {
                PendingHolder pendingHolder = (PendingHolder) this.payload;
                RecyclerHost host = (RecyclerHost) this.owner;
                RecyclerView recyclerView = host.recyclerView;
                // The task stops without reposting when the RecyclerView is missing or detached,
                // when the holder was removed, or when the holder has no adapter position (-1,
                // RecyclerView.NO_POSITION).
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !pendingHolder.removed && pendingHolder.viewHolder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = host.recyclerView.getItemAnimator();
                    // Reposts while isRunning() returns true or any pending holder is not animating.
                    // Returns when the list is empty or every pending holder is animating.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList<PendingHolder> pendingList = host.pending;
                        int size = pendingList.size();
                        int index = 0;
                        while (true) {
                            if (index >= size) {
                                return;
                            }
                            if (!pendingList.get(index).animating) {
                                break;
                            }
                            index++;
                        }
                    }
                    // try again once the running animations are done
                    host.recyclerView.post(this);
                }
                return;
            }
            case 25: {
                MainActivity activity = ((JSPageVideoDetailHelper) this.owner).activity;
                String url = (String) this.payload;
                MaterialDialog alertDialogWrapper = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                // The ContinuationTask of kind 27, built with the URL and the activity, is invoked
                // on the dialog before show().
                ContinuationTask continuationTask = new ContinuationTask(27, url, activity);
                continuationTask.invoke(alertDialogWrapper);
                alertDialogWrapper.show();
                return;
            }
            case 26: {
                MdnsService mdnsService = (MdnsService) this.payload;
                String name = mdnsService.name;
                int port = mdnsService.port;
                Inet4Address inet4Address = mdnsService.address;
                // This test reduces to requiring both an IPv4 address and a name, so services
                // known only by an IPv6 address are skipped.
                if ((inet4Address != null || mdnsService.ipv6Address != null) && inet4Address != null && name != null) {
                    String type = mdnsService.type;
                    String serverUrl;
                    boolean customPort = false;
                    if (type.equals("_webdav._tcp.local.")) {
                        serverUrl = "webdav://" + mdnsService.address.getHostAddress();
                        customPort = port != 80;
                    } else if (mdnsService.type.equals("_ftp._tcp.local.")) {
                        serverUrl = "ftp://" + mdnsService.address.getHostAddress();
                        customPort = port != 21;
                    } else if (mdnsService.type.equals("_smb._tcp.local.")) {
                        serverUrl = "smb://" + mdnsService.address.getHostAddress();
                        customPort = port != 445;
                    } else {
                        serverUrl = null;
                    }
                    if (serverUrl != null) {
                        if (customPort) {
                            serverUrl = serverUrl + ":" + port;
                        }
                        Hashtable properties = mdnsService.properties;
                        String servicePath = null;
                        if (properties != null && properties.size() != 0 && mdnsService.properties.containsKey("path")) {
                            try {
                                servicePath = new String((byte[]) mdnsService.properties.get("path"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (servicePath != null) {
                            serverUrl = serverUrl + servicePath;
                        } else {
                            serverUrl = serverUrl + "/";
                        }
                    }
                    if (serverUrl != null) {
                        ((AppSettings) ((DialogCallback) this.owner).discovery).addServer(serverUrl, name, true);
                    }
                }
                return;
            }
            case 27: {
                // Counts the tasks polled during this pass, so the loop can hand the rest back to
                // the dispatcher.
                int dispatched = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable throwable) {
                            // An exception from one task goes to the coroutine exception handler,
                            // and the loop goes on with the next task.
                            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        Runnable poll = ((DispatchQueue) this.owner).poll();
                        if (poll == null) {
                            return;
                        }
                        this.payload = poll;
                        // after 16 tasks give the dispatcher a chance to run other work
                        if (++dispatched >= 16) {
                            DispatchQueue dispatchQueue = (DispatchQueue) this.owner;
                            // The task re-dispatches itself only when the dispatcher says a
                            // dispatch is needed; otherwise it keeps draining on the current
                            // thread. Example: with 40 queued tasks and a dispatch always needed,
                            // this pass runs 16 and re-dispatches with the 17th as payload.
                            if (CommonUtils.isDispatchNeeded(dispatchQueue.dispatcher, dispatchQueue)) {
                                CommonUtils.dispatchSafely(dispatchQueue.dispatcher, dispatchQueue, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Only a throwable escaping the loop, from poll or from dispatch, gets here.
                    // The counter is lowered under the queue's lock before the throwable is
                    // rethrown; normal returns leave the counter unchanged.
                    DispatchQueue dispatchQueue = (DispatchQueue) this.owner;
                    synchronized (dispatchQueue.lock) {
                        DispatchQueue.counterUpdater.decrementAndGet(dispatchQueue);
                    }
                    throw throwable;
                }
            }
            case 28: {
                M3PlayerActivity m3PlayerActivity = (M3PlayerActivity) this.owner;
                try {
                    // Only plain files directly in the cache dir are deleted; subdirectories stay.
                    // Any failure here, including a null listing, is printed and does not stop
                    // loading.
                    for (File file : m3PlayerActivity.getCacheDir().listFiles()) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Uri uri = (Uri) this.payload;
                Object result = null;
                try {
                    String scheme = uri.getScheme();
                    // Any scheme starting with http, that is http or https, starts a download on a
                    // new thread and leaves result null. Other URIs are opened through
                    // UriResolver.delegate and wrapped as a stream.
                    if (scheme != null && scheme.toLowerCase().startsWith("http")) {
                        ArrayList uris = new ArrayList();
                        uris.add(uri);
                        BookCache bookCache = new BookCache(m3PlayerActivity, uris);
                        PlayerSourceTask download = new PlayerSourceTask(bookCache, 20);
                        new Thread(download).start();
                    } else {
                        UriDelegate uriDelegate = UriResolver.delegate;
                        if (uriDelegate == null) {
                            // An unset delegate throws UninitializedPropertyAccessException, which
                            // the catch below turns into the fallback.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                            throw null;
                        }
                        result = MediaStreams.wrapStream(m3PlayerActivity, uri, Channels.newInputStream(uriDelegate.open(uri)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the original Uri becomes the result.
                    result = uri;
                }
                // The result replaces the payload before PlayerSourceTask kind 19, which is given
                // this task, runs on the UI thread.
                this.payload = result;
                m3PlayerActivity.runOnUiThread(new PlayerSourceTask(this, 19));
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.owner;
                if (Discovery.getInstance().scanning) {
                    Discovery.getInstance().stop();
                    if (mainActivity.scanDialog.isShowing()) {
                        mainActivity.scanDialog.dismiss();
                    }
                    RecentFilesManager.getInstance().add("scannedserver://");
                }
                return;
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 17:
                // For kind 17, a new MultiRoleHolder holding the callback is linked after the
                // helper's current tertiary entry and becomes the new tail, so the callback
                // appears in the returned string.
                DynamicHolder oi = BaseController.typeNameOf(this);
                FutureCallback callback = (FutureCallback) this.owner;
                MultiRoleHolder z = new MultiRoleHolder(24);
                ((MultiRoleHolder) oi.tertiary).third = z;
                oi.tertiary = z;
                z.second = callback;
                return oi.toString();
            default:
                return super.toString();
        }
    }
}
