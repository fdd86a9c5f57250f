/*
 * A multi-role holder: the int kind, set by the constructor, decides what the two untyped fields
 * primary and secondary hold, and methods cast them to the types their own role expects, so a
 * method works only on an instance built for that role. Kind 10 is a grouped LRU structure, with a
 * sentinel GroupedEntry in primary and a key-to-entry HashMap in secondary, shared by addToLru,
 * popFromLru, pollEntry and toString. Kind 7 reuses one byte buffer for serialize, and kind 5
 * guards a reflective extractor constructor. The shared kind-0 instance from getInstance holds a
 * lock and the page-info folder for savePageInfo. Other roles wrap a bitmap loader with a
 * one-entry result cache, build Cast category strings, show a permission dialog, answer archive
 * callbacks and hand work to a WorkManager processor on its task thread.
 */
package app.core;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.app.PermType;
import com.github.dalvavel.OpenCallback;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.common.util.concurrent.ListenableFuture;
import com.rennenia.editor.v2.io.PageInfo;
import com.caldevia.file.manager.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.work.WorkerParameters;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

/**
 * Different roles serve the three interfaces: the BitmapLoader overrides expect a loader in
 * primary and a DynamicHolder cache in secondary, the password and encoding callbacks an
 * ArchiveSession in primary, and onMenuItemsLoaded a SongItem and a MenuItemListener.
 */
public final class CompositeHelper implements MenuItemsCallback, BitmapLoader, OpenCallback {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed helper
     * once the field is assigned.
     */
    public static volatile CompositeHelper instance;
    /**
     * Set once by each constructor; toString checks it for 10 to print the grouped map, while the
     * other methods rely on callers picking an instance of the right kind.
     */
    public int kind;
    /**
     * The role's main object; its runtime type differs by kind, for example a GroupedEntry head
     * for kind 10 or a ByteArrayOutputStream for kind 7.
     */
    public Object primary;
    /**
     * The role's companion object, which some methods replace later: the bitmap methods swap in a
     * new cache holder, getBackendFactory fills in its map and showPermissionDialog stores the
     * dialog here.
     */
    public Object secondary;

    /**
     * Sets up the fixed-layout roles; kinds without a case, such as 0 from getInstance, get a lock
     * object and the app files folder.
     */
    public CompositeHelper(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                // Kind 6: a MultiRoleHolder plus a ten-element long array in secondary, both of
                // which computeProduct later passes to FieldArithmetic.multiply.
                this.primary = new MultiRoleHolder();
                this.secondary = new long[10];
                return;
            case 7:
                // Kind 7: serialize writes through the DataOutputStream into this byte stream and
                // resets the stream on each call, so the two must wrap each other as here; 512 is
                // only the starting capacity and the stream grows as needed.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.primary = byteArrayOutputStream;
                this.secondary = new DataOutputStream(byteArrayOutputStream);
                return;
            case 10:
                // Kind 10: a head entry with a null key anchors the list, and the map finds each
                // key's entry without walking it; the walks in pollEntry and toString stop when
                // they come back to this head.
                this.primary = new GroupedEntry(null);
                this.secondary = new HashMap();
                return;
            case 16:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                return;
            // Kind 19 leaves both fields null.
            case 19:
                return;
            default:
                // The plain Object serves only as a lock for savePageInfo and getLock.
                // FileUtils.appContext must already be set, or this throws NullPointerException. A
                // missing trailing slash is added, so "/x/files" becomes "/x/files/" and file
                // names can be appended directly.
                this.primary = new Object();
                String absolutePath = FileUtils.appContext.getFilesDir().getAbsolutePath();
                this.secondary = !absolutePath.endsWith("/") ? absolutePath.concat("/") : absolutePath;
                return;
        }
    }

    /**
     * Kind 2 keeps the name in secondary and the target in primary.
     */
    public CompositeHelper(String name, RequestTarget target, RequestOptions options) {
        this.kind = 2;
        this.secondary = name;
        this.primary = target;
    }

    /**
     * Kind 4, used by createPermissionView; a null type throws NullPointerException here rather
     * than later when the view is built.
     */
    public CompositeHelper(PermType permType) {
        this.kind = 4;
        Objects.requireNonNull(permType);
        this.primary = permType;
    }

    /**
     * General two-value form, which ofEscapedJson uses as kind 11 with the names array first and
     * the Options second.
     */
    public CompositeHelper(Object first, int i, Object second, boolean z) {
        this.kind = i;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Only primary is set; secondary keeps its default null.
     */
    public CompositeHelper(Object value, int i) {
        this.kind = i;
        this.primary = value;
    }

    /**
     * Argument order is kind, secondary, primary, the reverse of the four-argument form, so
     * swapping the arguments here silently swaps the roles.
     */
    public CompositeHelper(int i, Object second, Object first) {
        this.kind = i;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Like the two-argument form, but clears secondary explicitly.
     */
    public CompositeHelper(int i, Object value, boolean z) {
        this.kind = i;
        this.primary = value;
        this.secondary = null;
    }

    /**
     * Kind 18 for enqueue and enqueueWork, which run the processor's start and stop requests on
     * this executor's task thread; nulls are rejected up front.
     */
    public CompositeHelper(androidx.work.impl.Processor processor, androidx.work.impl.utils.taskexecutor.TaskExecutor taskRunner) {
        this.kind = 18;
        Objects.requireNonNull(processor);
        Objects.requireNonNull(taskRunner);
        this.primary = processor;
        this.secondary = taskRunner;
    }

    /**
     * Reuses the kind-6 setup, then fills its arrays from the holder through computeProduct, so
     * the holder must carry a MultiRoleHolder of long arrays in primary and a long array in
     * secondary.
     */
    public CompositeHelper(MediaSessionHolder holder) {
        this(6);
        computeProduct(this, holder);
    }

    /**
     * Kind 9 keeps the animator in secondary and leaves primary null.
     */
    public CompositeHelper(Animator animator) {
        this.kind = 9;
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * Kind 5 for createExtractor: the flag starts false and is set once the class behind the
     * loader proves missing, and the same object doubles as the lock for that check.
     */
    public CompositeHelper(ConstructorLoader loader) {
        this.kind = 5;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Calls FieldArithmetic.multiply four times, each with one of the helper's arrays as first
     * argument: target.first with source.first and holder.secondary, target.second with
     * source.second and source.third, target.third with source.third and holder.secondary, and
     * helper.secondary with source.first and source.second. Both helper and holder must hold a
     * MultiRoleHolder of long arrays in primary, or the casts throw ClassCastException.
     */
    public static void computeProduct(CompositeHelper helper, MediaSessionHolder holder) {
        MultiRoleHolder target = (MultiRoleHolder) helper.primary;
        long[] targetFirst = (long[]) target.first;
        MultiRoleHolder source = (MultiRoleHolder) holder.primary;
        long[] sourceFirst = (long[]) source.first;
        long[] holderSecondary = (long[]) holder.secondary;
        FieldArithmetic.multiply(targetFirst, sourceFirst, holderSecondary);
        FieldArithmetic.multiply((long[]) target.second, (long[]) source.second, (long[]) source.third);
        FieldArithmetic.multiply((long[]) target.third, (long[]) source.third, holderSecondary);
        FieldArithmetic.multiply((long[]) helper.secondary, (long[]) source.first, (long[]) source.second);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from creating two instances. Kind 0 falls to
     * the constructor's default branch.
     */
    public static CompositeHelper getInstance() {
        if (instance == null) {
            synchronized (CompositeHelper.class) {
                if (instance == null) {
                    instance = new CompositeHelper(0);
                }
            }
        }

        return instance;
    }

    /** The getInstance() holder's lock around its page-info files (primary). */
    public Object getLock() {
        return this.primary;
    }

    /** The getInstance() holder's page-info folder, ending with a separator (secondary). */
    public String getCacheDir() {
        return (String) this.secondary;
    }

    /** Kind 8 (a scan's end for TaskDispatcher2): records success in the BooleanRef primary and counts down the latch secondary. */
    public void onScanFinished(boolean success) {
        ((kotlin.jvm.internal.Ref.BooleanRef) this.primary).element = success;
        ((java.util.concurrent.CountDownLatch) this.secondary).countDown();
    }

    /** JSON escapes of the ASCII characters: control characters, quote and backslash; null keeps the character. */
    private static final String[] JSON_REPLACEMENTS = new String[128];

    static {
        // Every control character first gets a backslash-u escape with four hex digits, so
        // character 1 becomes backslash, u, 0001; the lines after the loop overwrite quote,
        // backslash and five control characters with short forms, so tab (9) ends up as
        // backslash-t. The short forms win only because they are assigned after the loop.
        for (int i = 0; i <= 31; i++) {
            JSON_REPLACEMENTS[i] = String.format("\\u%04x", i);
        }
        JSON_REPLACEMENTS['"'] = "\\\"";
        JSON_REPLACEMENTS['\\'] = "\\\\";
        JSON_REPLACEMENTS['\t'] = "\\t";
        JSON_REPLACEMENTS['\b'] = "\\b";
        JSON_REPLACEMENTS['\n'] = "\\n";
        JSON_REPLACEMENTS['\r'] = "\\r";
        JSON_REPLACEMENTS['\f'] = "\\f";
    }

    /**
     * Builds kind 11: each name's JSON string form, escaped and wrapped in double quotes, goes
     * into one Buffer, the opening quote is read off again, and the rest becomes that name's
     * ByteString, so a"b is stored as the bytes a\"b followed by a closing quote. Names and
     * options share the same order, so an option's index also indexes the cloned names array.
     */
    public static CompositeHelper ofEscapedJson(String... names) {
        try {
            ByteString[] encoded = new ByteString[names.length];
            Buffer buffer = new Buffer();

            for (int index = 0; index < names.length; ++index) {
                String name = names[index];
                String[] replacements = JSON_REPLACEMENTS;
                // opening double quote
                buffer.writeByte(34);
                // A null element fails here with NullPointerException, which the catch below
                // reports before returning null.
                int length = name.length();
                int last = 0;
                // Unescaped characters are not copied one by one: last marks the start of the
                // pending run, and the run is written in one call only when an escaped character
                // or the end is reached.
                for (int pos = 0; pos < length; pos++) {
                    char ch = name.charAt(pos);
                    String replacement;
                    // ASCII characters use the table, where a null slot means no escape is needed;
                    // characters from 128 upward pass through, except the Unicode line and
                    // paragraph separators U+2028 and U+2029.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Flushes the pending unescaped run before the escape, so the output keeps the
                    // input's order.
                    if (last < pos) {
                        buffer.writeUtf8(name, last, pos);
                    }
                    buffer.writeUtf8(replacement);
                    // Skips past the replaced character so it is not copied again with the next
                    // run.
                    last = pos + 1;
                }
                // The text after the last escape, or the whole name when nothing needed escaping.
                if (last < length) {
                    buffer.writeUtf8(name, last, length);
                }
                // closing double quote
                buffer.writeByte(34);
                // drop the leading quote again
                buffer.readByte();
                // Reading the full size drains the buffer, so it starts empty for the next name.
                encoded[index] = buffer.readByteString(buffer.size());
            }

            // The names array is cloned, so later changes to the caller's array do not change the
            // stored names.
            return new CompositeHelper(names.clone(), 11, Options.of(encoded), false);
        } catch (Exception e) {
            // After an IOException (okio's EOFException, thrown unchecked) is reported, null is
            // returned.
            Logger2.reportException(e);
            return null;
        }
    }

    /**
     * Builds a Cast category string from the app ID in secondary and the namespace collection in
     * primary, either of which may be null. Two slots always follow the category: ID "abc" with
     * namespaces ["x"] gives CATEGORY_CAST/ABC/x//ALLOW_IPV6, ID "abc" alone gives
     * CATEGORY_CAST/ABC///ALLOW_IPV6, and both null give CATEGORY_CAST////ALLOW_IPV6. An invalid
     * ID or an empty collection is reported and yields null.
     */
    public static String buildCastUri(CompositeHelper helper) {
        StringBuilder builder = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String appId = (String) helper.secondary;
        if (appId != null) {
            String upperId = appId.toUpperCase(Locale.ROOT);
            // The ID is uppercased before the check, so "abc1" passes as "ABC1"; an empty ID or
            // any non-hex character fails.
            if (!upperId.matches("[A-F0-9]+")) {
                ErrorLogger.reportInvalid("Invalid application ID: ".concat(appId));
                return null;
            }

            builder.append("/");
            builder.append(upperId);
        }

        Collection namespaces = (Collection) helper.primary;
        int appIdSegment = 0;
        if (namespaces != null) {
            // A null collection is allowed and leaves the namespace slot empty, but an empty
            // collection is rejected.
            if (namespaces.isEmpty()) {
                ErrorLogger.reportInvalid("Must specify at least one namespace");
                return null;
            }

            appIdSegment = appId == null ? 0 : 1;

            // Without an ID the ID slot stays empty, giving CATEGORY_CAST//x for the namespace x.
            if (appId == null) {
                builder.append("/");
            }

            builder.append("/");
            boolean first = true;

            for (String namespace : (Collection<String>) namespaces) {
                NamespaceValidator.validate(namespace);
                if (!first) {
                    // Namespaces are joined with commas, for example "a,b".
                    builder.append(",");
                }

                // Names outside allowedPattern are escaped character by character: letters, digits
                // and _ - . : stay, and anything else becomes a percent sign plus four hex digits,
                // so "a b" turns into a%0020b.
                if (!NamespaceValidator.allowedPattern.matcher(namespace).matches()) {
                    StringBuilder escaped = new StringBuilder(namespace.length());

                    for (int pos = 0; pos < namespace.length(); ++pos) {
                        char ch = namespace.charAt(pos);
                        if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '_' && ch != '-' && ch != '.' && ch != ':') {
                            escaped.append(String.format("%%%04x", (int) ch));
                        } else {
                            escaped.append(ch);
                        }
                    }

                    namespace = escaped.toString();
                }

                builder.append(namespace);
                first = false;
            }
        } else if (appId != null) {
            appIdSegment = 1;
        }

        // These two checks act only when the collection is null: with no ID they add two slashes
        // and with an ID one, so in both cases the slots end with a slash before the
        // "//ALLOW_IPV6" suffix.
        if (appIdSegment != 1 && namespaces == null) {
            builder.append("/");
        }

        if (namespaces == null) {
            builder.append("/");
        }

        builder.append("//ALLOW_IPV6");
        return builder.toString();
    }

    /**
     * Needs a kind-4 instance with a PermType in primary. It inflates the shared permission
     * layout; for INSTALLED_APPS it swaps in that type's icon, title and text, and any other type
     * keeps the layout's own content. The grant and reject buttons get listeners that hold this
     * helper and the matching runnable.
     */
    public View createPermissionView(Activity context, Runnable onReject, Runnable onGrant) {
        View rootView = LayoutInflater.from((Context) context).inflate(R.layout.d1, null);
        // getClass() here and on later values throws NullPointerException at once if the value is
        // null.
        rootView.getClass();

        if ((PermType) this.primary == PermType.INSTALLED_APPS) {
            ImageView icon = (ImageView) rootView.findViewById(R.id.perm_img_icon);
            icon.setImageResource(R.drawable.hk);

            TextView title = (TextView) rootView.findViewById(R.id.perm_dialog_title);
            title.setText(R.string.d1);

            TextView content = (TextView) rootView.findViewById(R.id.perm_dialog_content);
            content.setText(R.string.d0);
        }

        TextView txtGrant = (TextView) rootView.findViewById(R.id.perm_txt_grant);
        txtGrant.setOnClickListener(new GrantClickListener(CompositeHelper.this, onGrant));

        View txtReject = rootView.findViewById(R.id.perm_txt_reject);
        txtReject.setOnClickListener(new RejectClickListener(CompositeHelper.this, onReject));

        return rootView;
    }

    /**
     * Needs a kind-7 instance, and calls must not overlap because they share one buffer that is
     * reset at the start. The output is the scheme and the value as one byte per char (writeBytes
     * keeps the low eight bits), each ended by a zero byte, then the duration and the ID as
     * eight-byte big-endian longs, then the raw message data. Scheme "ab", an empty value and
     * three data bytes give 2+1+0+1+8+8+3 = 23 bytes.
     */
    public byte[] serialize(EventMessage message) {
        DataOutputStream output = (DataOutputStream) this.secondary;
        ByteArrayOutputStream bytes = (ByteArrayOutputStream) this.primary;
        bytes.reset();

        byte[] result;
        write: {
            try {
                output.writeBytes(message.schemeIdUri);
                output.writeByte(0);
                output.writeBytes(message.value);
                output.writeByte(0);
                output.writeLong(message.durationMs);
                output.writeLong(message.id);
                output.write(message.messageData);
                output.flush();
            } catch (IOException e) {
                ErrorReporter.report(e.toString());
                // On an IOException the error text is reported and null is returned instead of a
                // partial array.
                result = null;
                break write;
            }

            // toByteArray makes a copy, so the returned array is not changed by the next call's
            // reset.
            result = bytes.toByteArray();
        }

        return result;
    }

    /**
     * Returns 0 without reading any state, as finished and the two openSet callbacks do.
     */
    @Override
    public long checkBreak() {
        return 0L;
    }

    /**
     * Needs an ArchiveSession in primary: marks that a password was asked for, then hands back the
     * password held in secondary, which may be null.
     */
    @Override
    public String cryptoGetTextPassword() {
        ((ArchiveSession) this.primary).passwordRequested = true;
        return (String) this.secondary;
    }

    @Override
    public long finished() {
        return 0L;
    }

    /**
     * The encoding comes from the session in primary; a null encoding throws NullPointerException
     * at getClass() instead of being returned.
     */
    @Override
    public String getDefaultEncoding() {
        String str = ((ArchiveSession) this.primary).encoding;
        str.getClass();
        return str;
    }

    /**
     * Kind 10. Finds or creates the key's entry, moves it to the front right after the head, and
     * returns the last value added under that key, or null when it has none. When the key already
     * has an entry, the stored key is kept and the passed one is released. Values come out
     * last-in-first-out per key: after addToLru(k, A) and addToLru(k, B), pops give B, then A,
     * then null.
     */
    public Object popFromLru(ValueKey key) {
        HashMap entries = (HashMap) this.secondary;
        GroupedEntry entry = (GroupedEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupedEntry(key);
            entries.put(key, entry);
        } else {
            key.release();
        }

        // move the entry to the front of the list
        GroupedEntry previous = entry.prev;
        // Unlinking before relinking keeps the list consistent; an entry already at the front is
        // taken out and put straight back.
        previous.next = entry.next;
        (entry.next).prev = previous;
        GroupedEntry head = (GroupedEntry) this.primary;
        entry.next = head.next;
        entry.prev = head;
        head.next = entry;
        entry.next.prev = entry;
        ArrayList values = entry.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }

        Object result;
        if (size > 0) {
            // Takes from the end of the list, which is why the newest value comes out first.
            result = entry.values.remove(entry.values.size() - 1);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Kind 5. The lookup runs under the flag's lock, so concurrent callers do not race on it. A
     * ClassNotFoundException sets the flag, and every later call then returns null without trying
     * again; any other lookup failure is thrown as a RuntimeException and leaves the flag clear,
     * so the next call retries.
     */
    public Extractor createExtractor(Object... args) {
        Constructor constructor;
        synchronized (this.secondary) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((ConstructorLoader) this.primary).findConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }

        if (constructor == null) {
            return null;
        }

        // The instance is made outside the lock with the given arguments; any failure, including
        // an argument list that does not fit the constructor, becomes an IllegalStateException.
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * A one-entry cache sits in secondary as a DynamicHolder, with the last bytes in primary, the
     * last URI in secondary and the future in tertiary. A request whose artwork URI or artwork
     * bytes equal the cached ones gets the same future back, so repeated requests for the same
     * artwork start only one load. A null result from the wrapped loader is returned without
     * replacing the cache.
     */
    @Override
    public ListenableFuture loadBitmapFromMetadata(MediaMetadata metadata) {
        DynamicHolder cached = (DynamicHolder) this.secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.secondary;
            if (cachedUri != null && cachedUri.equals(metadata.artworkUri)) {
                ListenableFuture result = (ListenableFuture) ((DynamicHolder) this.secondary).tertiary;
                result.getClass();
                return result;
            }

            byte[] cachedData = (byte[]) cached.primary;
            // Bytes are compared by content with Arrays.equals, so an equal copy of the artwork
            // also hits the cache.
            if (cachedData != null && Arrays.equals(cachedData, metadata.artworkData)) {
                ListenableFuture result = (ListenableFuture) ((DynamicHolder) this.secondary).tertiary;
                result.getClass();
                return result;
            }
        }

        ListenableFuture loaded = ((BitmapLoader) this.primary).loadBitmapFromMetadata(metadata);
        if (loaded == null) {
            return null;
        } else {
            cached = new DynamicHolder(metadata, loaded);
            this.secondary = cached;
            return loaded;
        }
    }

    /**
     * Service metadata is read once and the map is cached in secondary; when the service info is
     * missing, an empty map is cached.
     */
    public CctBackendFactory getBackendFactory(String name) {
        if ((Map) this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }

            Map backends;
            if (metaData == null) {
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap found = new HashMap<>();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    // Only String values under keys that start with "backend:" count. Each
                    // comma-separated, trimmed, non-empty part of the value is a backend name
                    // mapped to the key's text after those 8 characters, so key "backend:com.a.F"
                    // with value "cct, x," maps both "cct" and "x" to "com.a.F".
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] parts = ((String) value).split(",", -1);
                        for (String part : parts) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.secondary = backends;
        }

        // An unknown name returns null. A known one is loaded by class name and created through
        // its no-argument constructor, and the reflection failures listed below also end in null.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }

        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
        }

        return null;
    }

    /** The wrapped loader decides which images it reads. */
    @Override
    public boolean supportsMimeType(String mimeType) {
        return ((BitmapLoader) this.primary).supportsMimeType(mimeType);
    }

    /**
     * Only URIs are compared here; on a miss, this URI and its future replace the cache, whatever
     * bytes were cached before.
     */
    @Override
    public ListenableFuture loadBitmap(Uri uri) {
        DynamicHolder cached = (DynamicHolder) this.secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.secondary;
            if (cachedUri != null && cachedUri.equals(uri)) {
                ListenableFuture result = (ListenableFuture) ((DynamicHolder) this.secondary).tertiary;
                result.getClass();
                return result;
            }
        }

        ListenableFuture loaded = ((BitmapLoader) this.primary).loadBitmap(uri);
        DynamicHolder holder = new DynamicHolder(uri, loaded);
        this.secondary = holder;
        return loaded;
    }

    /**
     * Compares byte content; on a miss, these bytes and the decoded future replace the cache
     * entry.
     */
    @Override
    public ListenableFuture decodeBitmap(byte[] data) {
        DynamicHolder cached = (DynamicHolder) this.secondary;
        if (cached != null) {
            byte[] cachedData = (byte[]) cached.primary;
            if (cachedData != null && Arrays.equals(cachedData, data)) {
                ListenableFuture result = (ListenableFuture) ((DynamicHolder) this.secondary).tertiary;
                result.getClass();
                return result;
            }
        }

        ListenableFuture decoded = ((BitmapLoader) this.primary).decodeBitmap(data);
        DynamicHolder holder = new DynamicHolder(data, decoded);
        this.secondary = holder;
        return decoded;
    }

    /**
     * Needs a SongItem in primary and a MenuItemListener in secondary. When the listener's
     * activity has an audio player, playback stops and only this song's path is queued; without a
     * player nothing happens.
     */
    @Override
    public void onMenuItemsLoaded(List list) {
        MenuItemListener listener = (MenuItemListener) this.secondary;
        AceAudioPlayerActivity activity = listener.activity;

        MusicPlayer player = activity.audioPlayer;
        if (player != null) {
            player.stopPlayback();
            player.addToQueue(Collections.singletonList(((SongItem) this.primary).path));
        }
    }

    @Override
    public long openSetCompleted(long completed, long total) {
        return 0L;
    }

    @Override
    public long openSetTotal(long completed, long total) {
        return 0L;
    }

    /**
     * Needs a kind-4 instance, since the view comes from createPermissionView. The dialog is shown
     * first and stored in secondary; then its window is made full width (-1 is MATCH_PARENT),
     * given a transparent background and filled with the permission view wrapped in
     * PermissionDialogLayout. Tapping outside does not cancel it. The runnables are passed on as
     * reject then grant, the order the callees take.
     */
    public void showPermissionDialog(FragmentActivity activity, Runnable onGrant, Runnable onReject) {
        activity.getClass();
        Dialog dialog = (new DialogBuilder(activity)).create();
        dialog.show();
        this.secondary = dialog;
        ViewGroup container = new PermissionDialogLayout(activity, this, onReject, onGrant);
        container.addView(this.createPermissionView(activity, onReject, onGrant));
        if ((AppDialog) this.secondary != null) {
            ((AppDialog) this.secondary).setCanceledOnTouchOutside(false);
        }

        Window window = ((AppDialog) this.secondary).getWindow();
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(container);
    }

    /**
     * Needs a kind-18 instance. Wraps the token's delegate in a new StartStopToken and asks the
     * processor to start that work with the given extras; the call runs on the executor's task
     * thread, not the caller's.
     */
    public void enqueue(DelegateHolder token, WorkerParameters.RuntimeExtras extras) {
        token.getClass();
        androidx.work.impl.utils.taskexecutor.TaskExecutor task = (androidx.work.impl.utils.taskexecutor.TaskExecutor) this.secondary;
        Runnable work = () -> ((androidx.work.impl.Processor) this.primary).startWork(new androidx.work.impl.StartStopToken(token.delegate), extras);
        task.getClass();
        task.executeOnTaskThread(work);
    }

    /**
     * Counterpart of enqueue: queues a StopWorkRunnable for the token's delegate, with the given
     * stop reason, on the same task thread.
     */
    public void enqueueWork(DelegateHolder token, int reason) {
        token.getClass();
        androidx.work.impl.utils.taskexecutor.TaskExecutor task = (androidx.work.impl.utils.taskexecutor.TaskExecutor) this.secondary;
        androidx.work.impl.utils.StopWorkRunnable work = new androidx.work.impl.utils.StopWorkRunnable((androidx.work.impl.Processor) this.primary, new androidx.work.impl.StartStopToken(token.delegate), false, reason);
        task.getClass();
        task.executeOnTaskThread(work);
    }

    /**
     * Kind 10. Walks from the tail just before the head toward the front and returns the last
     * value of the first entry that still has one. Empty entries met on the way are unlinked,
     * removed from the map and their keys released, so later walks skip them. When every entry is
     * empty, only the head remains and null is returned. For example, with head, A holding [x] and
     * B empty, B is dropped, x is returned and A stays.
     */
    public Object pollEntry() {
        GroupedEntry head = (GroupedEntry) this.primary;
        GroupedEntry current = head.prev;

        while (!current.equals(head)) {
            Object key = current.key;
            int size;
            if (current.values != null) {
                size = current.values.size();
            } else {
                size = 0;
            }

            Object value;
            if (size > 0) {
                value = current.values.remove(current.values.size() - 1);
            } else {
                value = null;
            }

            if (value != null) {
                return value;
            }

            // unlink the empty entry and drop its key
            current.prev.next = current.next;
            (current.next).prev = current.prev;
            ((HashMap) this.secondary).remove(key);
            ((ValueKey) key).release();
            // current.prev still points into the list after the unlink, so the walk carries on
            // from there.
            current = current.prev;
        }

        return null;
    }

    /**
     * Ignores null or empty paths. Writes the serialized PageInfo into the getInstance folder as
     * "pageinfo" plus the path's hashCode plus ".cfg", so a hash of -42 gives pageinfo-42.cfg, and
     * holds the primary lock so writes do not interleave with others using getLock. Any failure is
     * printed and swallowed, so callers never see an exception.
     */
    public void savePageInfo(String path, PageInfo info) {
        if (path != null && !path.isEmpty()) {
            try {
                synchronized (this.primary) {
                    String fileName = (String) this.secondary + "pageinfo" + path.hashCode() + ".cfg";
                    FileOutputStream fileStream = new FileOutputStream(fileName);
                    ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                    objectStream.writeObject(info);
                    objectStream.close();
                    fileStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kind 10. A new key gets an entry appended at the tail, just before the head, which is where
     * pollEntry looks first; an existing key keeps its stored key and the passed one is released.
     * The value list is created on first use and the value appended, so one key can collect
     * several values. Adding never moves an existing entry; only popFromLru does.
     */
    public void addToLru(ValueKey key, Object value) {
        HashMap entries = (HashMap) this.secondary;
        GroupedEntry entry = (GroupedEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupedEntry(key);
            entry.prev = entry;
            // append the entry at the tail of the list
            GroupedEntry head = (GroupedEntry) this.primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            key.release();
        }

        if (entry.values == null) {
            entry.values = new ArrayList();
        }

        entry.values.add(value);
    }

    /**
     * For kind 10, lists the entries from front to tail as key and value count, for example
     * "GroupedLinkedMap( {k1:2}, {k2:0} )"; an empty map gives "GroupedLinkedMap(  )". Other kinds
     * use the Object form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                GroupedEntry head = (GroupedEntry) this.primary;
                GroupedEntry current = head.next;
                boolean hasEntries = false;

                while (!current.equals((Object) head)) {
                    hasEntries = true;
                    builder.append('{');
                    builder.append(current.key);
                    builder.append(':');
                    int count;
                    if (current.values != null) {
                        count = current.values.size();
                    } else {
                        count = 0;
                    }

                    builder.append(count);
                    builder.append("}, ");
                    current = current.next;
                }

                if (hasEntries) {
                    // Drops the ", " after the last entry.
                    builder.delete(builder.length() - 2, builder.length());
                }

                builder.append(" )");
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
