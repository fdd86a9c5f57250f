/*
 * One class plays many roles: each constructor fixes a kind and fills two untyped fields, slot and
 * extra, with the collaborators that role needs. Methods cast those fields to the types they
 * expect without checking kind, so a method called on an instance built for another role breaks at
 * the first cast or dereference. Several interface methods forward to a delegate kept in slot and
 * add work driven by extra, as in the action-mode, parser, queue-sync and crypto roles. The token
 * methods share a map in slot and a directory path in extra. lockFile needs a path in slot and
 * keeps its channel in extra.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import androidx.core.util.Pools;
import java.security.MessageDigest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.fileexplorer.base.BaseNoActionBarActivity;
import com.vallenix.fileprovider.impl.netfs.yandex.YandexToken;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.media.MediaSessionManager;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.dfa.DFAState;
import com.rennenia.editor.v2.utils.ExtGrep;
import com.rennenia.editor.v2.widget.text.EditAreaView;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public final class TypedDelegate implements androidx.appcompat.view.ActionMode.Callback, ParsingLoadable.Parser, DirectoryMigrator, Crypter, CursorConsumer, FilePickListener, OnCompleteListener, QueueSyncListener, androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Role selector, set once by the constructor. After construction only toString reads it: it
     * renders a DFA for kind 6 and falls back to Object's form otherwise.
     */
    public final int kind;
    /**
     * Main collaborator of the role, such as a wrapped callback, a cache, a token map, a lock-file
     * path or a Context. Its type is known only from the constructor that filled it.
     */
    public Object slot;
    /**
     * Secondary collaborator read alongside slot, such as an executor, an object pool, a directory
     * path or a FileChannel. loadTokens, lockFile and snapshot replace it after construction.
     */
    public Object extra;
    /** Kind 5: the FTP/SFTP/FTPS protocol chooser of the toolbar's "new server" action. */
    public com.afollestad.materialdialogs.MaterialDialog dialog;

    /**
     * Default layouts for a bare kind: 12 and 22 get an empty HashMap in slot, and 20 gets the
     * cache and digest pool that digestHex reads. Every other kind gets a Registry in extra and a
     * CopyOnWriteArrayList in slot.
     */
    public TypedDelegate(int k) {
        this.kind = k;
        switch (k) {
            case 12:
                slot = new HashMap<>();
                return;
            case 20:
                // Caches up to 1000 digest strings keyed by Key. The object created next is what
                // digestHex casts to a Pools.Pool of MessageDigest instances.
                slot = new LruCache(1000L);
                extra = AppUtils.createLoader(10, new ObjectFactory(5));
                return;
            // Kind 22 leaves extra null, which snapshot treats as "no read-only copy built yet".
            case 22:
                slot = new HashMap<>();
                extra = null;
                return;
            default:
                extra = new Registry();
                slot = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Kind 16 layout: a ManagerHub built over the given pool in slot and a CacheStore in extra.
     */
    public TypedDelegate(Pools.Pool pool) {
        this.kind = 16;
        ManagerHub hub = new ManagerHub(pool);
        extra = new CacheStore(2);
        slot = hub;
    }

    /**
     * Stores first in slot and second in extra. This is the reverse of the three-argument
     * constructor further down, which puts its first object in extra.
     */
    public TypedDelegate(Object first, int kind, Object second, boolean third) {
        this.kind = kind;
        slot = first;
        extra = second;
    }

    /**
     * Kind 23 layout for onApplyWindowInsets: the pager goes in extra, and slot holds a Rect that
     * every insets pass overwrites.
     */
    public TypedDelegate(ViewPager vp) {
        this.kind = 23;
        extra = vp;
        slot = new Rect();
    }

    /**
     * Kind 7 keeps only the work object in extra; slot stays null.
     */
    public TypedDelegate(CancellableWork update) {
        this.kind = 7;
        extra = update;
    }

    /**
     * Constructing this starts a search. The editor highlights the search pattern, then a GrepTask
     * for the same search runs on AsyncTask's thread pool, with a CallbackDispatcher built around
     * this delegate as its callback.
     */
    public TypedDelegate(Parcelable es, EditorTab editor) {
        this.kind = 8;
        ExtGrep search = (ExtGrep) es;
        extra = search;
        slot = editor;
        EditAreaView view = editor.editArea;
        String label = editor.context.getString(R.string.s_);
        Pattern p = search.pattern;
        // The pattern is compiled lazily. If it is still null after compile(), findText receives a
        // null pattern string instead of this line failing.
        if (p == null) {
            search.compile();
            p = search.pattern;
        }
        view.findText(label, p == null ? null : p.pattern(), null);
        CallbackDispatcher dispatcher = new CallbackDispatcher(this);
        GrepTask task = new GrepTask(search);
        task.callback = dispatcher;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Kind 17: slot holds an ImmutableList copy of the nodes. The parents array goes into extra by
     * reference, so later writes to it stay visible here.
     */
    public TypedDelegate(ImmutableList nodes, int[] parents) {
        this.kind = 17;
        slot = ImmutableList.copyOf(nodes);
        extra = parents;
    }

    /**
     * Renders one DFA state for toString. The result is an optional ':' for accepting states, then
     * 's' plus the state number, then '^' when full context is required. Accept states then add
     * '=>' and either their predicates or their predicted alternative.
     */
    public static String describeState(DFAState state) {
        int i = state.stateNumber;
        // Example: state 7 that accepts and needs full context gives ":s7^"; state 3 that does
        // neither gives plain "s3".
        String mark = new StringBuilder().append(state.isAcceptState ? ":" : "").append("s").append(i).append(state.requiresFullContext ? "^" : "").toString();
        if (state.isAcceptState) {
            // Predicates take precedence, so a predicated accept state never shows its prediction
            // number.
            if (state.predicates != null) {
                return StringHelpers.startBuilder(mark, "=>").append(Arrays.toString(state.predicates)).toString();
            }
            return StringHelpers.startBuilder(mark, "=>").append(state.prediction).toString();
        }
        return mark;
    }

    /**
     * With slot null the whole call is dropped, including the warning below. Otherwise the
     * delegate always receives the completion, after any resync handling.
     */
    @Override
    public void onRequestCompleted(String name, long first, int code, Object data, long second, long third) {
        QueueSyncListener sync = (QueueSyncListener) this.slot;
        if (sync != null) {
            // Code 2001 is treated as a possible local queue mismatch. The local sequence number
            // is logged and every registered media callback gets onQueueStatusUpdated before the
            // result is forwarded.
            if (code == 2001) {
                Object[] args = new Object[1];
                CastQueueClient client = (CastQueueClient) this.extra;
                args[0] = client.localSequenceNumber;
                client.logger.warn("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", args);
                for (RemoteMediaClient.Callback listener : client.callbacks) {
                    listener.onQueueStatusUpdated();
                }
            }
            sync.onRequestCompleted(name, first, code, data, second, third);
        }
    }

    /**
     * Kind 3 teardown: drops all queued Handler work, then cancels and forgets every pending ad
     * request.
     */
    public void cancelAll() {
        Handler handler = (Handler) this.slot;
        // A null token makes removeCallbacksAndMessages clear every callback and message posted to
        // this Handler.
        handler.removeCallbacksAndMessages(null);
        ArrayList<AdLoadRequest> pending = (ArrayList<AdLoadRequest>) this.extra;
        for (AdLoadRequest next : pending) {
            try {
                // The listener is detached before cancel. Any exception from either call is
                // swallowed, so one failing request cannot stop the loop.
                next.setListener(null);
                next.cancel();
            } catch (Exception e) {
            }
        }
        // The list is emptied, so a second call only repeats the Handler purge.
        pending.clear();
    }

    /**
     * Returns a hex string of the key's disk-cache digest, cached per key. A hit skips hashing. A
     * miss borrows a MessageDigest from the pool in extra, feeds it the key, and turns each digest
     * byte into two hex characters.
     */
    public String digestHex(Key key) {
        String result;
        // Cache access locks the LruCache itself, but hashing runs outside that lock. Two threads
        // missing the same key may therefore both hash it; they store equal strings.
        synchronized ((LruCache) slot) {
            result = (String) ((LruCache) slot).get(key);
        }
        if (result == null) {
            MessageDigest holder = (MessageDigest) ((Pools.Pool) extra).acquire();
            try {
                key.updateDiskCacheKey(holder);
                // digest() also resets the MessageDigest, so the instance goes back to the pool
                // ready for the next key.
                byte[] digest = holder.digest();
                char[] outputBuffer = DigestHex.SHA_256_CHARS;
                // The output buffer is shared across calls, so it stays locked while it is filled
                // and copied into the new String.
                synchronized (outputBuffer) {
                    for (int i = 0; i < digest.length; i++) {
                        // Masking with 255 maps the signed byte into 0..255. A byte of -1 becomes
                        // 255 and yields hexDigits[15] twice; 0x3A yields hexDigits[3] then
                        // hexDigits[10].
                        int v = digest[i] & 255;
                        int j = i * 2;
                        char[] hexDigits = DigestHex.HEX_DIGITS;
                        outputBuffer[j] = hexDigits[v >>> 4];
                        outputBuffer[j + 1] = hexDigits[v & 15];
                    }
                    result = new String(outputBuffer);
                }
            } finally {
                ((Pools.Pool) extra).release(holder);
            }
        }
        // Runs on hits as well as misses, putting the same string back under the key.
        synchronized ((LruCache) slot) {
            ((LruCache) slot).put(key, result);
            return result;
        }
    }

    /**
     * Uses the three-argument constructor with kind 0: the request goes to extra and the mapped
     * key to slot.
     */
    public static TypedDelegate wrap(RequestInfo request) {
        return new TypedDelegate(0, request, KeyMapper.map(request.getKey()));
    }

    /**
     * Builds the read-only copy of the slot map once and returns that same object afterwards, so
     * entries added to slot later never appear in it. The method is synchronized, so concurrent
     * first calls create a single copy.
     */
    public synchronized Map snapshot() {
        if (extra == null) {
            extra = Collections.unmodifiableMap(new HashMap((HashMap) slot));
        }
        return (Map) extra;
    }

    /**
     * Kind 5 builds the protocol list dialog and keeps it in both slot and dialog. It is only
     * configured here, not shown.
     */
    public TypedDelegate(Context ctx) {
        this.kind = 5;
        extra = ctx;
        String[] protocols = new String[]{"ftp", "sftp", "ftps"};
        com.afollestad.materialdialogs.MaterialDialog builder = new com.afollestad.materialdialogs.MaterialDialog(ctx, com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        slot = builder;
        dialog = builder;
        // Picking a protocol opens the new-server editor for it (the list closes itself).
        AppUtils2.listItems(builder, null, Arrays.asList(protocols), false, (d, index, text) -> {
            // The tapped row's index maps back into protocols; for example, index 1 gives "sftp".
            // The lambda returns Unit because the list callback is a Kotlin function.
            new ServiceHolder(ctx, protocols[(Integer) index]).show();
            return kotlin.Unit.INSTANCE;
        });
        // The negative button has no click action of its own.
        builder.negativeButton(R.string.as, null, null);
    }

    /**
     * Kind 19 wraps a single value in slot; extra stays null.
     */
    public TypedDelegate(Object val) {
        this.kind = 19;
        slot = val;
    }

    /**
     * Kind 3 layout that cancelAll expects: a Handler on the main looper in slot and an empty
     * pending-request list in extra.
     */
    public TypedDelegate(BaseNoActionBarActivity host, ViewGroup root, AdPids observer) {
        this.kind = 3;
        slot = new Handler(Looper.getMainLooper());
        extra = new ArrayList<>();
    }

    /**
     * Layout used by wrap: extraValue goes to extra and slotValue to slot.
     */
    public TypedDelegate(int kind, Object extraValue, Object slotValue) {
        this.kind = kind;
        extra = extraValue;
        slot = slotValue;
    }

    /**
     * Leaves both slot and extra null.
     */
    public TypedDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 9: slot holds the lock-file path, so "cache/db" becomes "cache/db.lck". extra holds the
     * locked channel once lockFile succeeds.
     */
    public TypedDelegate(String path) {
        this.kind = 9;
        slot = path.concat(".lck");
    }

    /**
     * Plain lookup in the token map that returns null for an unknown id. Unlike the load and save
     * methods, it takes no lock on the map.
     */
    public YandexToken getToken(String id) {
        return (YandexToken) ((HashMap) slot).get(id);
    }

    /**
     * Checks a permission for a remote media user through the Context in slot. A negative pid is
     * checked by package name through PackageManager; otherwise pid and uid are checked directly.
     * Only a granted result returns true.
     */
    public boolean hasPermission(MediaSessionManager.RemoteUserInfo state, String role) {
        int pid = state.getPid();
        Context ctx = (Context) this.slot;
        if (pid < 0) {
            if (ctx.getPackageManager().checkPermission(role, state.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else if (ctx.checkPermission(role, pid, state.getUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the in-memory token map with the map serialized in the token file under the
     * directory in extra. The map lock is held for the whole read, so saveTokens cannot run in
     * between.
     */
    public void loadTokens() {
        synchronized ((HashMap) slot) {
            try {
                // Normalizes extra to end with '/', so "cfg" becomes "cfg/". The normalized path
                // is kept for later calls.
                if (!((String) extra).endsWith("/")) {
                    extra = ((String) extra) + "/";
                }
                File file = new File((String) extra + "yandex_token.cfg");
                // A missing file leaves the current map untouched instead of clearing it.
                if (file.exists()) {
                    try (FileInputStream in = new FileInputStream(file);
                         ObjectInputStream input = new ObjectInputStream(in)) {
                        // clear runs only after readObject succeeds, so a read failure, printed by
                        // the catch, also leaves the old entries in place.
                        HashMap<String, YandexToken> map = (HashMap) input.readObject();
                        ((HashMap) slot).clear();
                        ((HashMap) slot).putAll(map);
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the path in slot for writing, takes an exclusive lock on it and keeps the channel in
     * extra. If a channel is already held it returns at once, so repeated calls do nothing.
     */
    public void lockFile() throws IOException {
        String path = (String) slot;
        if (((FileChannel) extra) != null) {
            return;
        }
        try {
            File file = new File(path);
            // Parent directories are created first, because FileOutputStream does not create them.
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Opening with FileOutputStream truncates any existing content. lock() blocks until no
            // other process holds the lock.
            FileChannel channel = new FileOutputStream(file).getChannel();
            extra = channel;
            if (channel != null) {
                channel.lock();
            }
        } catch (Throwable e) {
            // Any failure, including one from lock(), closes the opened channel and resets extra
            // to null, so a later call starts from scratch. The cause is wrapped in an
            // IllegalStateException that names the path.
            FileChannel lock = (FileChannel) extra;
            if (lock != null) {
                lock.close();
            }
            extra = null;
            throw new IllegalStateException(StringJoinUtils.concat("Unable to lock file: '", path, "'."), e);
        }
    }

    /**
     * Delivers a font request result to the callback in slot through the executor in extra. Result
     * 0 carries the typeface; any other value is passed on as the failure code.
     */
    public void applyFont(TypefaceResult pr2) {
        Executor executor = (Executor) extra;
        FontsContractCompat.FontRequestCallback holder = (FontsContractCompat.FontRequestCallback) slot;
        int result = pr2.result;
        if (result == 0) {
            Typeface tf = pr2.typeface;
            executor.execute(() -> holder.onTypefaceRetrieved(tf));
        } else {
            executor.execute(() -> holder.onTypefaceRequestFailed(result));
        }
    }

    /**
     * Writes the whole token map as one serialized object to the token file, deleting any old file
     * first. The map lock is held throughout, so loadTokens on this map cannot read a half-written
     * file from this object.
     */
    public void saveTokens() {
        synchronized ((HashMap) slot) {
            try {
                if (!((String) extra).endsWith("/")) {
                    extra = ((String) extra) + "/";
                }
                File file = new File((String) extra + "yandex_token.cfg");
                if (file.exists()) {
                    file.delete();
                }
                ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file));
                output.writeObject((HashMap) slot);
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks an engine by input size: up to 64 bytes go to the crypter in slot, longer input to the
     * one in extra. A 64-byte block uses slot; a 65-byte block uses extra.
     */
    @Override
    public byte[] crypt(int mode, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        return data.length <= 64
                ? ((Crypter) slot).crypt(mode, data)
                : ((Crypter) extra).crypt(mode, data);
    }

    /**
     * Records the picked file as the private key path of the editor referenced in extra, shows it
     * in display form, then closes the picker panel in slot.
     */
    @Override
    public void onFilePicked(FileItem item) {
        FtpServerEditor editor = ((FtpEditorRef) extra).editor;
        editor.privateKeyPath = item.getPath();
        editor.privateKeyView.setText(PathUtils.getDisplayPath(editor.privateKeyPath));
        ((ContentSelectPanel) slot).dismiss();
    }

    /**
     * Parses with the wrapped parser in slot, then narrows the manifest to the stream keys in
     * extra. A null or empty list returns the full manifest unchanged.
     */
    @Override
    public Object parse(Uri authorityUri, InputStream bundle) throws IOException {
        FilterableManifest source = (FilterableManifest) ((ParsingLoadable.Parser) slot).parse(authorityUri, bundle);
        List filters = (List) extra;
        if (filters == null || filters.isEmpty()) {
            return source;
        }
        return (FilterableManifest) source.copy(filters);
    }

    /**
     * Ends an action mode for the host in extra, after the wrapped callback has done its own
     * cleanup. It cancels the pending popup show, fades the action mode view out, notifies the app
     * callback, clears the host's action mode, and refreshes insets and back handling.
     */
    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((androidx.appcompat.view.ActionMode.Callback) slot).onDestroyActionMode(mode);
        ActionModeHost appCompatDelegate = (ActionModeHost) extra;
        if (appCompatDelegate.actionModePopup != null) {
            // Removing the queued show runnable keeps the popup from appearing after the mode has
            // ended.
            appCompatDelegate.window.getDecorView().removeCallbacks(appCompatDelegate.showActionModePopup);
        }
        if (appCompatDelegate.actionModeView != null) {
            // A fade that is still running is cancelled, so two animations never drive the same
            // view's alpha.
            ViewPropertyAnimatorCompat previous = appCompatDelegate.fadeAnim;
            if (previous != null) {
                previous.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(appCompatDelegate.actionModeView);
            animator.alpha(0.0f);
            appCompatDelegate.fadeAnim = animator;
            animator.setListener(new AnimationEndListener(this, 2));
        }
        // The app callback receives the finishing mode, which is why actionMode is cleared only
        // after this call.
        if (appCompatDelegate.appCompatCallback != null) {
            appCompatDelegate.appCompatCallback.onSupportActionModeFinished(appCompatDelegate.actionMode);
        }
        appCompatDelegate.actionMode = null;
        ViewGroup viewGroup = appCompatDelegate.subDecor;
        // Insets are reapplied on subDecor, as in onPrepareActionMode. The back callback state is
        // then refreshed now that actionMode is null.
        androidx.core.view.ViewCompat.requestApplyInsets(viewGroup);
        appCompatDelegate.updateBackInvokedCallbackState();
    }

    /**
     * Reads one cursor row into the map in slot, mapping package name to a pair of version code
     * and last update time. Rows are skipped once the owner in extra is cancelled, and a repeated
     * package name overwrites the earlier pair.
     */
    @Override
    public void consume(Cursor cursor) {
        MetadataBackupRestore extraHolder = (MetadataBackupRestore) extra;
        if (extraHolder.cancelled) {
            return;
        }
        // Column order is fixed: 0 is the package name, 1 the version code, 2 the last update
        // time.
        String packageName = cursor.getString(0);
        int versionCode = cursor.getInt(1);
        Long lastUpdated = cursor.getLong(2);
        Pair<Integer, Long> data = new Pair<>(versionCode, lastUpdated);
        ((HashMap) slot).put(packageName, data);
    }

    /**
     * Lets the view handle the insets first. If they stay unconsumed, each pager child receives
     * the same insets, and the result keeps, per side, the smallest system window inset any child
     * returned, starting from the full values.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        ViewPager pager = (ViewPager) extra;
        androidx.core.view.WindowInsetsCompat newInsets = androidx.core.view.ViewCompat.onApplyWindowInsets(v, windowInsetsCompat);
        if (newInsets.isConsumed()) {
            return newInsets;
        }
        // The Rect in slot is reused and overwritten on every call.
        Rect result = (Rect) slot;
        result.left = newInsets.getSystemWindowInsetLeft();
        result.top = newInsets.getSystemWindowInsetTop();
        result.right = newInsets.getSystemWindowInsetRight();
        result.bottom = newInsets.getSystemWindowInsetBottom();
        int childCount = pager.getChildCount();
        // Example: with a top inset of 80, children returning 80 and 0 leave result.top at 0, so
        // the returned insets carry a top of 0. With no children the full values pass through.
        for (int i = 0; i < childCount; i++) {
            androidx.core.view.WindowInsetsCompat childInsets = androidx.core.view.ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), newInsets);
            result.left = Math.min(childInsets.getSystemWindowInsetLeft(), result.left);
            result.top = Math.min(childInsets.getSystemWindowInsetTop(), result.top);
            result.right = Math.min(childInsets.getSystemWindowInsetRight(), result.right);
            result.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), result.bottom);
        }
        return newInsets.replaceSystemWindowInsets(result.left, result.top, result.right, result.bottom);
    }

    /**
     * When the task finishes, its completion source in slot is removed from the map held by the
     * helper in extra.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((MultiTypeHelper) extra).second).remove((TaskCompletionSource) slot);
    }

    /**
     * Plain forwarding to the wrapped callback, as in onActionItemClicked.
     */
    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        return ((androidx.appcompat.view.ActionMode.Callback) slot).onCreateActionMode(mode, menu);
    }

    /**
     * Merges a token file from extPath into the local one, and external tokens win on key clashes.
     * The method loads and copies the local entries, moves the external file over the local file
     * and loads it, adds local-only entries back, and saves. Example: local {a, b} and external
     * {b, c} give a, the external b, and c.
     */
    @Override
    public void mergeTokens(String extPath) {
        loadTokens();
        // The copy is taken before the file swap, because the next loadTokens replaces the map's
        // contents.
        HashMap<String, YandexToken> cloned = new HashMap<>((HashMap) slot);
        File file = new File((String) extra, "yandex_token.cfg");
        File extFile = new File(extPath, "yandex_token.cfg");
        // Without an external file, nothing changes beyond the initial reload.
        if (extFile.exists()) {
            if (file.exists()) {
                file.delete();
            }
            // renameTo moves the file, so on success it no longer exists at extPath.
            extFile.renameTo(file);
            loadTokens();
            synchronized ((HashMap) slot) {
                for (Map.Entry<String, YandexToken> entry : cloned.entrySet()) {
                    // Keys already loaded from the external file keep their external value; only
                    // missing keys are restored from the copy.
                    if (!((HashMap) slot).containsKey(entry.getKey())) {
                        ((HashMap) slot).put((String) entry.getKey(), (YandexToken) entry.getValue());
                    }
                }
            }
            saveTokens();
        }
    }

    /**
     * Kind 6 renders the DFA in slot as one "from-symbol->to" line per edge, using token names
     * from the vocabulary in extra. Every other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                if (((DFA) slot).s0 != null) {
                    StringBuilder output = new StringBuilder();
                    DFA grammar = (DFA) slot;
                    ArrayList<DFAState> stateList = new ArrayList<>(grammar.states.keySet());
                    // States are sorted with the comparator first, so output order does not depend
                    // on the map's iteration order.
                    Collections.sort(stateList, new SortComparator(23));
                    for (DFAState state : stateList) {
                        int transitionCount = state.edges != null ? state.edges.length : 0;
                        // Edge t belongs to token type t - 1, so edge 0 stands for EOF (-1).
                        for (int t = 0; t < transitionCount; t++) {
                            DFAState target = state.edges[t];
                            // Missing edges are not printed, and neither are edges into the error
                            // state, whose number is Integer.MAX_VALUE.
                            if (target != null && target.stateNumber != Integer.MAX_VALUE) {
                                output.append(describeState(state));
                                output.append("-");
                                output.append(((Vocabulary) extra).getDisplayName(t - 1));
                                output.append("->");
                                output.append(describeState(target));
                                output.append('\n');
                            }
                        }
                    }
                    String rendered = output.toString();
                    // Returns null, not an empty string, when s0 is null or no edge was printed.
                    if (rendered.length() != 0) {
                        return rendered;
                    }
                }
                return null;
            default:
                return super.toString();
        }
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        // Insets are re-requested on the host's subDecor before the wrapped callback prepares the
        // menu.
        ViewGroup viewGroup = ((ActionModeHost) this.extra).subDecor;
        androidx.core.view.ViewCompat.requestApplyInsets(viewGroup);
        return ((androidx.appcompat.view.ActionMode.Callback) slot).onPrepareActionMode(mode, menu);
    }

    /**
     * Forwards to the delegate in slot, or does nothing when it is null.
     */
    @Override
    public void onRequestSent(String name, long first, long second, long third) {
        QueueSyncListener sync = (QueueSyncListener) this.slot;
        if (sync != null) {
            sync.onRequestSent(name, first, second, third);
        }
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        return ((androidx.appcompat.view.ActionMode.Callback) slot).onActionItemClicked(mode, item);
    }
}
