/*
 * Bundles unrelated roles in one class, chosen by kind and fixed by the constructor used. first,
 * second and flag hold different objects for each role, and each method casts them to the types
 * its own role stores, so methods are meant only for instances of their kind. Kind 0 monitors
 * connectivity, 1 builds media3 codec adapters, 2 keeps an owner with a small pool, 3 edits one
 * LruDiskCache entry, 6 matches a search query, and 8 handles playback-resumption results for a
 * media session. Kind 9 drives an FTP server editor dialog, 10 tracks Glide requests, and 11
 * counts files and sizes per category in MediaDatabase. getInstance keeps one shared kind 0
 * instance.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import androidx.media3.common.C;
import androidx.media3.session.MediaSession;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ServiceHolder implements androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory, com.google.common.util.concurrent.FutureCallback, NameMatcher {
    /**
     * Shared kind 0 instance; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    public static volatile ServiceHolder instance;
    // Selects which role this instance plays; set by the constructor used.
    public final int kind;
    /**
     * Role-dependent: network monitor (0), callback-thread supplier (1), owner (2), cache entry
     * (3), query string (6), controller (8), dialog (9), weak request set (10), database (11).
     */
    public Object first;
    /**
     * Role-dependent: listener set (0), queueing-thread supplier (1), pool (2), cache (3),
     * activity (6), session (8), context (9), strong request set (10), category-to-view map (11).
     */
    public Object second;
    /**
     * Role-dependent: callback registered (0), remove the entry on finish (3), passed to
     * filterMatches (6), finish the request (8), which message showMessage picks (9), reported as
     * isPaused (10), true skips the category query (11).
     */
    public boolean flag;

    /**
     * Kind 3: an editor for one entry of cache; openOutputStream, flushPending and commitOrDiscard
     * act on that pair.
     */
    public ServiceHolder(LruDiskCache cache, CacheEntry entry) {
        this.kind = 3;
        this.second = cache;
        this.first = entry;
    }

    /**
     * Installs a WrapperHolder as the editor's callback, builds a non-cancelable dialog with
     * auto-dismiss off so the buttons decide when it closes, embeds the editor's root view and
     * wires both buttons. first must be assigned before the button calls because they read the
     * dialog back from it.
     */
    public void setupDialog(FtpServerEditor ftpServerEditor) {
        ftpServerEditor.wrapperListener = ftpServerEditor.callback = new WrapperHolder(this, 28);
        MaterialDialog builder = new MaterialDialog((Context) this.second, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        builder.noAutoDismiss();
        builder.setCancelable(false);
        this.first = builder;
        DialogCustomViewExtKt.customView(builder, null, (View) ftpServerEditor.rootView, false, false, true, false);
        ((MaterialDialog) this.first).positiveButton(R.string.in, null, new ActionDispatcher3(ftpServerEditor, 10));
        ((MaterialDialog) this.first).negativeButton(R.string.ii, null, new SimpleAction(23));
    }

    /**
     * Maps "ftprs" to "ftps" and upper-cases the result, e.g. "sftp" gives "SFTP"; flag true picks
     * string a07, false picks m4, each formatted with that name. str must be non-null and first
     * must already hold the dialog.
     */
    public void showMessage(String str) {
        Context context = (Context) this.second;
        String protocol = "ftprs".equalsIgnoreCase(str) ? "ftps" : str;
        String upperProtocol = protocol.toUpperCase();
        String string = context.getString(R.string.a07, upperProtocol);
        String message = !this.flag ? context.getString(R.string.m4, upperProtocol) : string;
        ((MaterialDialog) this.first).message(null, message, null);
    }

    /**
     * Empty input gives 0; the all-storage path sums every storage root; any other path must start
     * with "/" or 0 is returned. Each location contributes (stats[0] - stats[1]) * stats[2], so
     * stats {1000, 400, 4096} give 600 * 4096 = 2,457,600.
     */
    public static long getStorageSize(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        long j = 0;
        if (!PathUtils.isAllStoragePath(str)) {
            if (!str.startsWith("/")) {
                return 0;
            }
            long[] stats = FileSizeFormatter.getSpaceStats(str);
            return (stats[0] - stats[1]) * stats[2];
        }
        for (String str2 : (List<String>) PathUtils.getStorageRoots()) {
            long[] stats2 = FileSizeFormatter.getSpaceStats(str2);
            j += (stats2[0] - stats2[1]) * stats2[2];
        }
        return j;
    }

    /**
     * Creates the kind 0 instance lazily with double-checked locking, bound to the application
     * context rather than the caller's.
     */
    public static ServiceHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = new ServiceHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Kind 1: codec factory. first supplies the callback thread and second the queueing thread.
     */
    public ServiceHolder(com.google.common.base.Supplier callbackThreadSupplier, com.google.common.base.Supplier queueingThreadSupplier) {
        this.kind = 1;
        this.first = callbackThreadSupplier;
        this.second = queueingThreadSupplier;
        this.flag = true;
    }

    /**
     * Kind 10 starts with a weak-keyed set plus a strong set; kind 11 binds
     * DatabaseProvider.database and a category map with queries enabled; any other value gets an
     * empty ArrayList and an immutable empty list.
     */
    public ServiceHolder(int i) {
        this.kind = i;
        switch (i) {
            case 10:
                this.first = Collections.newSetFromMap(new WeakHashMap<>());
                this.second = new HashSet<>();
                return;
            case 11:
                {
                    String[] columns = MediaDatabase.COLUMNS;
                    this.first = DatabaseProvider.database;
                    this.flag = false;
                    HashMap hashMap = new HashMap<>();
                    this.second = hashMap;
                    // Category codes map to view names for getCategoryTotals, e.g. 3 to
                    // "videoview" and 100 to "genericview"; codes 1 to 7 and 100 are the only
                    // keys.
                    hashMap.put(6, "apkview"); hashMap.put(1, "imageview");
                    hashMap.put(2, "audioview"); hashMap.put(3, "videoview");
                    hashMap.put(4, "textview"); hashMap.put(5, "zipview");
                    hashMap.put(7, "encryptview"); hashMap.put(100, "genericview");
                    return;
                }
            default:
                this.first = new ArrayList<>();
                this.second = Collections.emptyList();
                this.flag = false;
                return;
        }
    }

    /**
     * Sets only kind; first, second and flag keep null, null and false.
     */
    public ServiceHolder(int i, boolean withFlag) {
        this.kind = i;
    }

    /**
     * Kind 0: second starts as an empty set that registerNetworkCallback requires to be non-empty.
     * The connectivity supplier is memoized, so the ConnectivityManager is obtained once on first
     * get. The monitor reports to a ConnectivityChangeListener on this holder.
     */
    public ServiceHolder(Context context) {
        this.kind = 0;
        this.second = new HashSet<>();
        ConnectivityServiceSupplier serviceSupplier = new ConnectivityServiceSupplier(context);
        com.google.common.base.Supplier memoizedSupplier = com.google.common.base.Suppliers.memoize(serviceSupplier);
        ConnectivityChangeListener changeListener = new ConnectivityChangeListener(this);
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.networkCallback = new MultiModeNetworkCallback(monitor, 5);
        monitor.connectivityManager = memoizedSupplier;
        monitor.listener = changeListener;
        this.first = monitor;
    }

    /**
     * Kind 8: flag decides whether onSuccess and onFailure finish the controller's request on the
     * session; the callback argument is not kept.
     */
    public ServiceHolder(SessionCore session, MediaSession.ControllerInfo controller, boolean z, MediaSession.Callback callback) {
        this.kind = 8;
        this.second = session;
        this.first = controller;
        this.flag = z;
    }

    /**
     * Kind 6: checkQuery forwards the stored query, each candidate string and flag to the
     * activity's filterMatches.
     */
    public ServiceHolder(MainActivity mainActivity, String str, boolean z) {
        this.kind = 6;
        this.second = mainActivity;
        this.first = str;
        this.flag = z;
    }

    /**
     * Kind 2: keeps owner and a SimplePool that holds at most 3 released objects.
     */
    public ServiceHolder(ResourceOwner owner) {
        this.kind = 2;
        this.first = owner;
        this.second = new androidx.core.util.Pools.SimplePool(3);
    }

    /**
     * Kind 9 for a new server of the given protocol: flag true, no URL, and fillFromUrl gets a
     * null name. The editor's fields are reset before bindViews, and the protocol is applied
     * before the URL fill; setupDialog must precede showMessage, which reads the dialog from
     * first.
     */
    public ServiceHolder(Context context, String protocol) {
        this.kind = 9;
        this.second = context;
        this.flag = true;
        FtpServerEditor ftpServerEditor = new FtpServerEditor((Activity) context);
        ftpServerEditor.hostInput = null;
        ftpServerEditor.portInput = null;
        ftpServerEditor.usernameInput = null;
        ftpServerEditor.passwordInput = null;
        ftpServerEditor.displayInput = null;
        ftpServerEditor.anonymousCheck = null;
        ftpServerEditor.httpsCheck = null;
        ftpServerEditor.passiveRadio = null;
        ftpServerEditor.activeRadio = null;
        ftpServerEditor.explicitRadio = null;
        ftpServerEditor.encodingView = null;
        ftpServerEditor.privateKeyView = null;
        ftpServerEditor.passphraseInput = null;
        ftpServerEditor.loginWithKeyCheck = null;
        ftpServerEditor.privateKeyPath = null;
        ftpServerEditor.passphrase = null;
        ftpServerEditor.fromUrl = false;
        ftpServerEditor.ftpModeRow = null;
        ftpServerEditor.anonymousRow = null;
        ftpServerEditor.ftpsRow = null;
        ftpServerEditor.httpsRow = null;
        ftpServerEditor.webdavRow = null;
        ftpServerEditor.privateKeyRow = null;
        ftpServerEditor.passwordRow = null;
        ftpServerEditor.passphraseRow = null;
        ftpServerEditor.privateKeyLoginRow = null;
        ftpServerEditor.isSftp = false;
        ftpServerEditor.isFtps = false;
        ftpServerEditor.isWebdav = false;
        ftpServerEditor.anonymousListener = new EditorCheckListener(ftpServerEditor, 2);
        ftpServerEditor.handler = new Handler();
        ftpServerEditor.encodingListener = new EncodingClickListener(ftpServerEditor);
        ftpServerEditor.pendingTask = new EditorRunnable(ftpServerEditor);
        ftpServerEditor.lastHost = null;
        ftpServerEditor.lastName = null;
        ftpServerEditor.encodingIndex = 0;
        ftpServerEditor.bindViews();
        ftpServerEditor.applyProtocol(protocol);
        ftpServerEditor.fillFromUrl(null);
        setupDialog(ftpServerEditor);
        showMessage(protocol);
    }

    /**
     * Kind 9 for editing an existing URL: flag false, the protocol comes from
     * PathUtils.getProtocol(url), and urlText is set before bindViews and fillFromUrl(name) run.
     */
    public ServiceHolder(Context context, String url, String name) {
        this.kind = 9;
        this.second = context;
        this.flag = false;
        FtpServerEditor ftpServerEditor = new FtpServerEditor((Activity) context);
        ftpServerEditor.hostInput = null;
        ftpServerEditor.portInput = null;
        ftpServerEditor.usernameInput = null;
        ftpServerEditor.passwordInput = null;
        ftpServerEditor.displayInput = null;
        ftpServerEditor.anonymousCheck = null;
        ftpServerEditor.httpsCheck = null;
        ftpServerEditor.passiveRadio = null;
        ftpServerEditor.activeRadio = null;
        ftpServerEditor.explicitRadio = null;
        ftpServerEditor.encodingView = null;
        ftpServerEditor.privateKeyView = null;
        ftpServerEditor.passphraseInput = null;
        ftpServerEditor.loginWithKeyCheck = null;
        ftpServerEditor.privateKeyPath = null;
        ftpServerEditor.passphrase = null;
        ftpServerEditor.fromUrl = false;
        ftpServerEditor.ftpModeRow = null;
        ftpServerEditor.anonymousRow = null;
        ftpServerEditor.ftpsRow = null;
        ftpServerEditor.httpsRow = null;
        ftpServerEditor.webdavRow = null;
        ftpServerEditor.privateKeyRow = null;
        ftpServerEditor.passwordRow = null;
        ftpServerEditor.passphraseRow = null;
        ftpServerEditor.privateKeyLoginRow = null;
        ftpServerEditor.isSftp = false;
        ftpServerEditor.isFtps = false;
        ftpServerEditor.isWebdav = false;
        ftpServerEditor.anonymousListener = new EditorCheckListener(ftpServerEditor, 2);
        ftpServerEditor.handler = new Handler();
        ftpServerEditor.encodingListener = new EncodingClickListener(ftpServerEditor);
        ftpServerEditor.pendingTask = new EditorRunnable(ftpServerEditor);
        ftpServerEditor.lastHost = null;
        ftpServerEditor.lastName = null;
        ftpServerEditor.encodingIndex = 0;
        ftpServerEditor.urlText = url;
        ftpServerEditor.bindViews();
        ftpServerEditor.applyProtocol(PathUtils.getProtocol(url));
        ftpServerEditor.fillFromUrl(name);
        setupDialog(ftpServerEditor);
        showMessage(PathUtils.getProtocol(url));
    }

    /**
     * Finishes the current edit on the cache with false and the current time, whatever flag holds.
     */
    public void flushPending() throws IOException {
        LruDiskCache cache = (LruDiskCache) this.second;
        LruDiskCache.completeEdit(cache, this, false, System.currentTimeMillis());
    }

    /**
     * A null request counts as released. Both removals always run, so a request held in both sets
     * leaves both; it is cleared only if found in at least one, and the return value reports that.
     */
    public boolean release(com.bumptech.glide.request.Request request) {
        boolean z = true;
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.first).remove(request);
        if (!((HashSet) this.second).remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    /**
     * With flag set the edit is finished with false and the entry's key is removed from the cache;
     * otherwise the edit is finished with true.
     */
    public void commitOrDiscard() throws IOException {
        boolean z = this.flag;
        LruDiskCache cache = (LruDiskCache) this.second;
        if (z) {
            LruDiskCache.completeEdit(cache, this, false, System.currentTimeMillis());
            cache.removeEntry(((CacheEntry) this.first).key);
            return;
        }
        LruDiskCache.completeEdit(cache, this, true, System.currentTimeMillis());
    }

    @Override
    public boolean checkQuery(String str) {
        return ((MainActivity) this.second).filterMatches((String) this.first, str, this.flag);
    }

    /**
     * Kind 1: media3's asynchronous codec adapter on the callback and queueing threads of first and
     * second; it releases whatever was created if configuration fails, then rethrows.
     */
    @Override
    public androidx.media3.exoplayer.mediacodec.MediaCodecAdapter createAdapter(androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration ki) throws IOException {
        return new androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory(AppContextHolder.getContext(), (com.google.common.base.Supplier) this.first, (com.google.common.base.Supplier) this.second).forceEnableAsynchronous().createAdapter(ki);
    }

    /**
     * Under the cache's lock, throws IllegalStateException once this holder is no longer the
     * entry's current editor, then opens dirty file 0 of the entry.
     */
    public EditorOutputStream openOutputStream() throws FileNotFoundException {
        EditorOutputStream outputStream;
        LruDiskCache cache = (LruDiskCache) this.second;
        synchronized (cache) {
            if (((CacheEntry) this.first).currentEditor != this) {
                throw new IllegalStateException();
            }
            outputStream = new EditorOutputStream(this, new FileOutputStream(((CacheEntry) this.first).getDirtyFile(0)));
        }
        return outputStream;
    }

    public HashMap queryCategoryCounts(String str) {
        System.currentTimeMillis();
        HashMap hashMap = new HashMap<>();
        TypedDelegate s = new TypedDelegate(21, this, hashMap);
        String str2 = "select 'pic://', count(*), sum(size) from image union select 'apk://', count(*), sum(size) from apk union select 'music://', count(*), sum(size) from audio union select 'book://', count(*), sum(size) from text union select 'file://', count(*), sum(size) from generic union select 'cmpn://', count(*), sum(size) from zip union select 'encrypt://', count(*), sum(size) from encrypt union select 'video://', count(*), sum(size) from video";
        if (!TextUtils.isEmpty(str)) {
            str2 = "select 'pic://', count(*), sum(size) from imageview where " + str + " union select 'apk://', count(*), sum(size) from apkview where " + str + " union select 'music://', count(*), sum(size) from audioview where " + str + " union select 'book://', count(*), sum(size) from textview where " + str + " union select 'file://', count(*), sum(size) from genericview where " + str + " union select 'cmpn://', count(*), sum(size) from zipview where " + str + " union select 'encrypt://', count(*), sum(size) from encryptview where " + str + " union select 'video://', count(*), sum(size) from videoview where " + str;
        }
        if (!this.flag) {
            ((MediaDatabase) this.first).queryEach(s, str2, new String[0]);
        }
        return hashMap;
    }

    /**
     * Unknown codes, e.g. 42, give (0, 0) without touching the database; known codes count their
     * view, e.g. 2 queries "audioview".
     */
    public Pair getCategoryTotals(int i) {
        String str = (String) ((HashMap) this.second).get(i);
        return TextUtils.isEmpty(str) ? new Pair<>(0, 0L) : queryCountAndSize(str);
    }

    /**
     * Adds up the per-category pairs, expecting Integer counts and Long sizes; an empty map gives
     * (0, 0).
     */
    public Pair sumCategoryCounts(String str) {
        int i = 0;
        long j = 0;
        for (Map.Entry entry : (Set<Map.Entry>) queryCategoryCounts(str).entrySet()) {
            Pair pair = (Pair) entry.getValue();
            i += ((Integer) pair.first).intValue();
            j += (Long) pair.second;
        }
        return new Pair<>(i, j);
    }

    /**
     * Kind 0: registers only when not already registered and at least one listener exists.
     * connected is seeded from the active network before registration, and flag becomes true only
     * if registration succeeds, so after a RuntimeException a later call retries.
     */
    public void registerNetworkCallback() {
        if (!this.flag && !((HashSet) this.second).isEmpty()) {
            NetworkMonitor monitor = (NetworkMonitor) this.first;
            com.google.common.base.Supplier managerSupplier = (com.google.common.base.Supplier) monitor.connectivityManager;
            boolean z = false;
            monitor.connected = ((ConnectivityManager) managerSupplier.get()).getActiveNetwork() != null;
            try {
                ((ConnectivityManager) managerSupplier.get()).registerDefaultNetworkCallback((MultiModeNetworkCallback) monitor.networkCallback);
                z = true;
            } catch (RuntimeException e) {
                Log.isLoggable("ConnectivityMonitor", Log.WARN);
            }
            this.flag = z;
        }
    }

    /**
     * Counts rows and sums size of the named table or view; any exception is printed and yields
     * (0, 0), as does an empty result. The cursor and the database are closed on every path, so
     * each call depends on ensureOpen to reopen it.
     */
    public Pair queryCountAndSize(String str) {
        MediaDatabase mediaDatabase = (MediaDatabase) this.first;
        System.currentTimeMillis();
        int count = 0;
        long size = 0L;
        Cursor cursor = null;
        try {
            mediaDatabase.ensureOpen();
            cursor = mediaDatabase.database.query(true, str, new String[]{"count(*)", "sum(size)"}, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                size = cursor.getLong(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mediaDatabase.close();
        }
        System.currentTimeMillis();
        return new Pair<>(count, size);
    }

    /**
     * Kind 8: an UnsupportedOperationException is logged as a warning and any other failure as an
     * error; playback is started either way, and the request is finished only when flag is set.
     */
    @Override
    public void onFailure(Throwable th) {
        SessionCore session = (SessionCore) this.second;
        if (th instanceof UnsupportedOperationException) {
            Logger3.warn("UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
        } else {
            Logger3.error("Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
        }
        ResourceStrings.startPlayback(session.player);
        if (this.flag) {
            session.finishRequest((MediaSession.ControllerInfo) this.first);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        MediaSession.MediaItemsWithStartPosition items = (MediaSession.MediaItemsWithStartPosition) obj;
        SessionCore session = (SessionCore) this.second;
        MediaSession.ControllerInfo controller = (MediaSession.ControllerInfo) this.first;
        boolean z = this.flag;
        // C.INDEX_UNSET means no start item, so the items are set with the position reset;
        // otherwise the given index and start position are used.
        if (items.startIndex == C.INDEX_UNSET) session.player.setMediaItems(items.mediaItems, true); else session.player.setMediaItems(items.mediaItems, items.startIndex, items.startPositionMs);
        ResourceStrings.startPlayback(session.player);
        if (z) {
            session.finishRequest(controller);
        }
    }

    /**
     * Kind 10 appends the weak set's size and flag, e.g. {numRequests=2, isPaused=false}; other
     * kinds use Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                return new StringBuilder().append(super.toString()).append("{numRequests=").append(((Set) this.first).size())
                        .append(", isPaused=").append(this.flag).append("}").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9: shows the dialog built by setupDialog.
     */
    public void show() {
        ((MaterialDialog) this.first).show();
    }
}
