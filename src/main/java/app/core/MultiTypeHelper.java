/*
 * Packs many unrelated roles into one class: two untyped slots, first and second, plus a kind code
 * set by the constructor. Each constructor fills the slots for one role, and most methods cast
 * them back to the types that role stored. Calling a method on an instance built for another role
 * therefore throws ClassCastException when a slot holds a different non-null type. Roles shown
 * include a SQL query with bind arguments, an AES-SIV parameter builder, an emoji-aware EditText
 * helper, a keyed lock registry, a session map saved to a file, seek bar drawable wrapping,
 * pending-result failure, a transport stream table parser, Glide decode callbacks, bottom sheet
 * insets and bucket ordering. Only the constructors and applyStyle branch on kind.
 */
package app.core;

import androidx.emoji2.text.EmojiCompat;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.v2.sharing.DbxUserSharingRequests;
import com.dropbox.core.v2.sharing.ListSharedLinksResult;
import com.google.crypto.tink.daead.AesSivParameters;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.sharing.ListSharedLinksErrorException;
import com.github.ads.AdUnits;
import com.github.lorvono.trash.ImageTrashBucket;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

public class MultiTypeHelper implements SessionStore, SupportSQLiteQuery, Downsampler.DecodeCallbacks, PermissionCallback, OnApplyWindowInsetsListener {

    public static MultiTypeHelper instance;
    /**
     * Orders buckets in sortAndPushBuckets before any bucket named "Camera" is moved to the front.
     */
    public static final ItemComparator bucketComparator = new ItemComparator(5);
    /**
     * Two style attribute ids set in the static block; applyStyle reads index 0 as the
     * indeterminate drawable and index 1 as the progress drawable.
     */
    public static final int[] progressAttrs;

    /**
     * Role-dependent slot whose runtime type is set by whichever constructor ran; methods cast it
     * without checking kind.
     */
    public Object first;
    public Object second;
    /**
     * Role code set by each constructor; for example 1 selects the seek bar path in applyStyle.
     */
    public final int kind;

    /**
     * Ad container role. The getClass() calls act as null checks: a null viewGroup or adUnits
     * throws NullPointerException before either slot is set, and a null App.instance throws after
     * the slots are set but before AudioSessions.init runs.
     */
    public MultiTypeHelper(ViewGroup viewGroup, AceImageActivity aceImageActivity, AdUnits adUnits) {
        this.kind = 12;
        viewGroup.getClass();
        adUnits.getClass();
        this.first = viewGroup;
        this.second = new TypedDelegate(aceImageActivity, viewGroup, adUnits.toAdPids());
        App app = App.instance;
        app.getClass();
        AudioSessions.init(app);
        PrefsManager.getInstance();
    }

    /**
     * second holds the bind arguments; SimpleSQLiteQuery.bind binds them in array order starting
     * at SQLite parameter index 1, so the array order must match the placeholders returned by
     * getSql.
     */
    @Override
    public void bindTo(SupportSQLiteProgram program) {
        SimpleSQLiteQuery.bind(program, (Object[]) this.second);
    }

    /**
     * Needs both slots filled: first holds the key size from setKeySize and second an
     * AesSivParameters.Variant. If either is null, Logger3.reportError is called and, if it
     * returns, null is returned instead of parameters. Otherwise build() may still throw
     * GeneralSecurityException.
     */
    public AesSivParameters buildConfig() throws GeneralSecurityException {
        Integer num = (Integer) this.first;
        if (num == null) {
            Logger3.reportError("Key size is not set");
            return null;
        }
        if (((AesSivParameters.Variant) this.second) != null) {
            return AesSivParameters.builder().setKeySizeBytes(num).setVariant((AesSivParameters.Variant) this.second).build();
        }
        Logger3.reportError("Variant is not set");
        return null;
    }

    /**
     * second is a TypedDelegate whose slot holds the path and whose extra holds the direct-only
     * flag; first is a CallbackDispatcher whose target must be the DbxRawClientV2 that sends the
     * request.
     */
    public ListSharedLinksResult listSharedLinks() throws DbxException {
        TypedDelegate typedDelegate = (TypedDelegate) this.second;
        CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.first;
        // The "2/sharing/list_shared_links" route with the builder's path and direct-only flag;
        // a route error arrives as ListSharedLinksErrorException.
        DbxRawClientV2 client = (DbxRawClientV2) callbackDispatcher.target;
        return new DbxUserSharingRequests(client).listSharedLinksBuilder().withPath((String) typedDelegate.slot).withDirectOnly((Boolean) typedDelegate.extra).start();
    }

    /**
     * Generic constructor that stores both slots exactly as given; the caller must pass the types
     * the chosen role's methods cast to.
     */
    public MultiTypeHelper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * buildConfig later reads this value from first.
     */
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        // Only the AES-SIV sizes 32, 48 and 64 are accepted. Anything else throws and leaves the
        // current size unchanged.
        if (i == 32 || i == 48 || i == 64) {
            this.first = Integer.valueOf(i);
            return;
        }
        // Example: setKeySize(16) throws with the message "Invalid key size 16; only 32-byte,
        // 48-byte and 64-byte AES-SIV keys are supported".
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(i)));
    }

    /**
     * Leaves second null; for the query role, getArgCount then reports 0 arguments.
     */
    public MultiTypeHelper(int i, Object obj) {
        this.first = obj;
        this.kind = i;
    }


    /**
     * Kind 9 makes this the emoji role: first is the EditText and second an EmojiEditTextWatcher
     * registered on it. Any other kind puts a ServiceRef in second. setEnabledState,
     * wrapInputConnection and filterKeyListener expect that ServiceRef's delegate to be a helper
     * with the watcher in second and the EditText in first, as kind 9 builds.
     */
    public MultiTypeHelper(EditText editText, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.first = editText;
                this.second = new ServiceRef(editText);
                return;
            case 9:
                this.first = editText;
                EmojiEditTextWatcher watcher = new EmojiEditTextWatcher(editText);
                this.second = watcher;
                editText.addTextChangedListener(watcher);
                // Double-checked creation of the shared factory: the outer check skips the lock
                // once the factory exists, and the inner check under LOCK stops two racing threads
                // from each creating one.
                if (WatcherEditableFactory.instance == null) {
                    synchronized (WatcherEditableFactory.LOCK) {
                        if (WatcherEditableFactory.instance == null) {
                            WatcherEditableFactory factory = new WatcherEditableFactory();
                            try {
                                // Passing false loads the class without running its static
                                // initializer; any failure is swallowed, so the factory is still
                                // published with watcherClass left as it was.
                                WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                        WatcherEditableFactory.class.getClassLoader());
                            } catch (Throwable ignored) {
                                // the watcher class is optional
                            }
                            // Assigned after the lookup attempt, so the class lookup happens
                            // inside the lock, once per factory created.
                            WatcherEditableFactory.instance = factory;
                        }
                    }
                }
                // Every EditText in this role shares the one factory instance.
                editText.setEditableFactory(WatcherEditableFactory.instance);
                return;
        }
    }

    /**
     * The order is swapped: obj goes to second and obj2 to first. The boolean only separates this
     * signature from the others and is not stored.
     */
    public MultiTypeHelper(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * first is a list of EditorTab and second the DynamicHolder passed to each tab. The head is
     * removed before process runs, and draining stops at the first tab that returns true or when
     * the list is empty. Example: [a→false, b→true, c] processes a and b and leaves [c]. Each
     * false result adds one recursive call, so stack depth grows with the number of consecutive
     * false tabs.
     */
    public void drainQueue() {
        ArrayList arrayList = (ArrayList) this.first;
        if (arrayList.size() == 0) {
            return;
        }
        if (((EditorTab) arrayList.remove(0)).process((DynamicHolder) this.second)) {
            return;
        }
        drainQueue();
    }

    /**
     * Fills the first map with image id, as a decimal string, mapped to the _data path; id 42
     * becomes key "42". An empty cursor leaves the map untouched, and a repeated id keeps the path
     * from its last row. Column indexes are looked up once, and only when a first row exists.
     */
    public void loadImageIds(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("image_id");
            int columnIndex2 = cursor.getColumnIndex("_data");
            do {
                int i = cursor.getInt(columnIndex);
                String string = cursor.getString(columnIndex2);
                ((HashMap) this.first).put("" + i, string);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Session role: second is the directory and first the session map. Locking on the map keeps a
     * load from interleaving with saveSession. A missing file leaves the map as it is; otherwise
     * its contents are replaced by the stored map. IOException and ClassNotFoundException are
     * printed and swallowed. A stored null object (NullPointerException) or a non-HashMap object
     * (ClassCastException) propagates.
     */
    public void loadSession() {
        synchronized (((HashMap) this.first)) {
            try {
                // The trailing slash is written back to second, so it is added only once:
                // "/data/s" becomes "/data/s/", and the file read is "/data/s/mega_session.cfg".
                if (!StringsKt.endsWith((String) this.second, "/", false)) {
                    this.second = ((String) this.second) + "/";
                }
                File file = new File(((String) this.second) + "mega_session.cfg");
                if (file.exists()) {
                    try (FileInputStream fileInputStream = new FileInputStream(file);
                         ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    Object readObject = objectInputStream.readObject();
                    readObject.getClass();
                    HashMap hashMap = (HashMap) readObject;
                    ((HashMap) this.first).clear();
                    ((HashMap) this.first).putAll(hashMap);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Kind 1 treats first as an AbsSeekBar and rebuilds its drawables from progressAttrs. Every
     * other kind treats first as an EditText and reads only the emojiCompatEnabled attribute. The
     * defStyleAttr i is passed to the attribute lookup with no default style resource.
     */
    public void applyStyle(AttributeSet attributeSet, int i) {
        switch (this.kind) {
            case 1:
                AbsSeekBar absSeekBar = (AbsSeekBar) this.first;
                androidx.appcompat.widget.TintTypedArray attributes = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(absSeekBar.getContext(), attributeSet, progressAttrs, i, 0);
                Drawable indeterminate = attributes.getDrawable(0);
                Drawable drawable = indeterminate;
                if (indeterminate != null) {
                    // An AnimationDrawable is rebuilt frame by frame so that each frame can be
                    // wrapped with clipping, keeping the one-shot flag and every frame duration;
                    // any other drawable is set unchanged.
                    if (indeterminate instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminate;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int frame = 0; frame < numberOfFrames; frame++) {
                            Drawable wrapDrawable = wrapDrawable(animationDrawable.getFrame(frame), true);
                            // 10000 is the maximum Drawable level, so a clipped frame is drawn in
                            // full rather than hidden as it would be at level 0.
                            wrapDrawable.setLevel(10000);
                            animationDrawable2.addFrame(wrapDrawable, animationDrawable.getDuration(frame));
                        }
                        animationDrawable2.setLevel(10000);
                        drawable = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(drawable);
                }
                Drawable progress = attributes.getDrawable(1);
                if (progress != null) {
                    // The progress drawable's top level is wrapped without clipping; wrapDrawable
                    // still clips nested layers that carry the matching ids.
                    absSeekBar.setProgressDrawable(wrapDrawable(progress, false));
                }
                // Recycled only after both drawables have been read.
                attributes.recycle();
                return;
            default:
                TypedArray array = ((EditText) this.first).getContext().obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatTextView, i, 0);
                boolean enabled = true;
                try {
                    // When emojiCompatEnabled is absent the state stays enabled. The array is
                    // recycled in finally even if reading throws.
                    if (array.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                        enabled = array.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true);
                    }
                } finally {
                    array.recycle();
                }
                setEnabledState(enabled);
                return;
        }
    }

    /**
     * A null connection yields null, after a getClass() null check on the ServiceRef. Otherwise
     * the connection is wrapped with the delegate's EditText unless it is already a
     * WrappedInputConnection, so repeated calls do not stack wrappers.
     */
    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        ServiceRef serviceRef = (ServiceRef) this.second;
        InputConnection result;
        if (inputConnection == null) {
            serviceRef.getClass();
            result = null;
        } else {
            MultiTypeHelper helper = (MultiTypeHelper) serviceRef.delegate;
            helper.getClass();
            result = !(inputConnection instanceof WrappedInputConnection)
                    ? new WrappedInputConnection(editorInfo, inputConnection, (EditText) helper.first)
                    : inputConnection;
        }
        return (WrappedInputConnection) result;
    }

    /**
     * Lock registry role: first maps a key to its KeyLock, and second is a ClickHandler whose
     * value is an ArrayDeque pool of spare locks. Under this object's monitor the holder count
     * drops by one. At zero the entry is removed and pooled while the pool holds fewer than 10.
     * Example: holders 2 → 1 keeps the entry, 1 → 0 removes it, and 0 throws IllegalStateException
     * with nothing unlocked.
     */
    public void releaseLock(String str) {
        KeyLock keyLock;
        synchronized (this) {
            Object obj = ((HashMap) this.first).get(str);
            StorageUtils.checkNotNullWithMessage(obj, "Argument must not be null");
            keyLock = (KeyLock) obj;
            int i = keyLock.holders;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + keyLock.holders);
            }
            int i2 = i - 1;
            keyLock.holders = i2;
            if (i2 == 0) {
                KeyLock removed = (KeyLock) ((HashMap) this.first).remove(str);
                // Checks that the map still held the same KeyLock that was read at the start of
                // this block.
                if (!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                ClickHandler clickHandler = (ClickHandler) this.second;
                // The pool is guarded by its own monitor, separate from this object's.
                synchronized (((ArrayDeque) clickHandler.value)) {
                    if (((ArrayDeque) clickHandler.value).size() < 10) {
                        ((ArrayDeque) clickHandler.value).offer(removed);
                    }
                }
            }
        }
        // Unlocking happens after the monitor is released and goes through the local reference, so
        // it still works after the entry has left the map.
        keyLock.lock.unlock();
    }

    /**
     * Holds the map's lock while writing, so no load runs while the map is being written. Any
     * existing file is deleted first, then the whole map is serialized to mega_session.cfg in the
     * normalized directory. An IOException is printed and not rethrown, so callers cannot tell
     * that the save failed.
     */
    public void saveSession() {
        synchronized (((HashMap) this.first)) {
            try {
                if (!StringsKt.endsWith((String) this.second, "/", false)) {
                    this.second = ((String) this.second) + "/";
                }
                File file = new File(((String) this.second) + "mega_session.cfg");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject((HashMap) this.first);
                objectOutputStream.flush();
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reaches the watcher through second (ServiceRef), then its delegate, then that helper's
     * second. Nothing happens when the state already matches. Otherwise any registered init
     * callback is removed from EmojiCompat before the flag changes. Enabling then calls
     * refreshEmojis with the watcher's EditText and EmojiCompat's current load state.
     */
    public void setEnabledState(boolean z) {
        EmojiEditTextWatcher watcher = (EmojiEditTextWatcher) ((MultiTypeHelper) ((ServiceRef) this.second).delegate).second;
        if (watcher.enabled != z) {
            if (watcher.emojiSpanWatcher != null) {
                EmojiCompat manager = EmojiCompat.get();
                EmojiEditTextHandler emojiEditTextHandler = watcher.emojiSpanWatcher;
                // Removed under EmojiCompat's write lock; a null callback is refused.
                manager.unregisterInitCallback(emojiEditTextHandler);
            }
            watcher.enabled = z;
            if (z) {
                EmojiEditTextWatcher.refreshEmojis(watcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    /**
     * Recursive. A LayerDrawable is rebuilt with each layer wrapped, and every layer's id,
     * gravity, size and insets are copied over; the z flag is not used in this branch. A
     * BitmapDrawable becomes a rounded ShapeDrawable that paints the bitmap through a shader and
     * keeps its color filter. With z it is wrapped in a ClipDrawable, so its level controls how
     * much is shown. Anything else is returned as is.
     */
    public Drawable wrapDrawable(Drawable drawable, boolean z) {
        int id;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                id = layerDrawable.getId(i);
                // Each layer's clip flag comes from its own id matching one of two fixed ids, not
                // from the caller's z.
                drawableArr[i] = wrapDrawable(layerDrawable.getDrawable(i), id == 16908301 || id == 16908303);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        } else if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is remembered in second; later ones do not replace it.
            if (((Bitmap) this.second) == null) {
                this.second = bitmap;
            }
            // The eight radii give the x and y radius of each of the four corners, all 5; null
            // inset and inner radii make a solid rounded rectangle.
            RoundRectShape roundRectShape = new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // REPEAT across and CLAMP down: the bitmap tiles horizontally, and its edge pixels
            // extend vertically.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
    }

    /**
     * Pending role built by kind 23: first maps BasePendingResult to a Boolean, and second maps
     * TaskCompletionSource to a Boolean. Each map is copied under its own lock, as synchronized
     * maps require for iteration, and the failures run on the copies outside the locks. With z
     * true every entry is failed; otherwise only entries whose value is true. Example: z false
     * with {r1: true, r2: false} fails only r1.
     */
    public void failPending(boolean z, Status status) {
        HashMap results;
        synchronized (((Map) this.first)) {
            results = new HashMap((Map) this.first);
        }
        HashMap tasks;
        synchronized (((Map) this.second)) {
            tasks = new HashMap((Map) this.second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // With z false, a null Boolean value throws NullPointerException on unboxing; with z
            // true the value is never read.
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        // trySetException has no effect on a task that is already complete, so completed tasks
        // keep their result.
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }

    /**
     * Query role: first holds the SQL text whose placeholders bindTo fills from second.
     */
    @Override
    public String getSql() {
        return (String) this.first;
    }

    @Override
    public int getArgCount() {
        Object[] args = (Object[]) this.second;
        // A null argument array counts as 0 arguments, matching bindTo, which then binds nothing.
        return args == null ? 0 : args.length;
    }

    /**
     * Parses one table section using the kind 21 slots. The first byte must be 0 and the next must
     * have its top bit set, or the packet is ignored. After 6 more header bytes, each remaining
     * 4-byte entry is copied into the shared 4-byte bit buffer. It is read as a 16-bit number, 3
     * skipped bits and a 13-bit PID.
     */
    @Override
    public void onPermissionResult(ParsableByteArray packet) {
        StreamExtractor extractor = (StreamExtractor) this.second;
        SparseArray readers = extractor.readers;
        ParsableBitArray bits = (ParsableBitArray) this.first;
        // Short-circuit: when the first byte is not 0, the second byte is not consumed.
        if (packet.readUnsignedByte() == 0 && (packet.readUnsignedByte() & 0x80) != 0) {
            packet.skipBytes(6);
            // Trailing bytes beyond a multiple of 4 are ignored; 10 bytes left gives 2 entries.
            for (int remaining = packet.bytesLeft() / 4; remaining > 0; remaining--) {
                packet.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // Example: entry bytes 00 01 E1 00 give number 1 and, after the 3 skipped bits,
                // PID 256.
                int number = bits.readBits(16);
                bits.skipBits(3);
                if (number == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader is left alone, so a repeated section neither
                    // replaces the reader nor counts it twice in pendingTables.
                    if (readers.get(pid) == null) {
                        TableReader tableReader = new TableReader();
                        tableReader.owner = extractor;
                        tableReader.bits = new ParsableBitArray(new byte[5], 5);
                        tableReader.streams = new SparseArray();
                        tableReader.trackIds = new SparseIntArray();
                        tableReader.pid = pid;
                        readers.put(pid, new SectionHandler(tableReader));
                        extractor.pendingTables++;
                    }
                }
            }
            // Unless the extractor's mode is 2, the PID 0 entry is removed from readers after one
            // table has been handled.
            if (extractor.mode != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * Ignores its arguments; nothing is set up for this role.
     */
    @Override
    public void onForwardResult(TimestampAdjuster timeAdjuster, ExtractorOutput output, TsPayloadReader.TrackIdGenerator trackIds) {
    }

    /**
     * Decode callback role: second is the stream that captured any read error. If an IOException
     * was recorded, the decoded bitmap is handed back to the pool first so it is not lost, and
     * then the exception is thrown. rethrowUnchecked lets the checked IOException leave a method
     * that declares none.
     */
    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException iOException = ((ExceptionPassthroughInputStream) this.second).getException();
            if (iOException != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onObtainBounds() {
        // first is the buffered stream being decoded; its mark limit is fixed while the stream's
        // own monitor is held.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.first;
        synchronized (stream) {
            stream.fixMarkLimit();
        }
    }

    /**
     * NumberKeyListener instances and null are returned unchanged, and a listener already wrapped
     * in FilteredKeyListener is not wrapped again; every other listener is wrapped. The getClass()
     * call throws NullPointerException if the ServiceRef has no delegate.
     */
    public KeyListener filterKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((MultiTypeHelper) ((ServiceRef) this.second).delegate).getClass();
            if (keyListener instanceof FilteredKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new FilteredKeyListener(keyListener);
        }
        return keyListener;
    }

    /**
     * Bottom sheet role: first is a TargetRef whose target holds the sheet's inset flags and whose
     * flag turns on gesture insets; second is the saved relative padding. Paddings are rebuilt
     * from that saved padding on every call, so repeated dispatches do not accumulate. With start
     * 16 and systemInsets.left 24 in left-to-right layout, left padding is 40 each time.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        TargetRef targetRef = (TargetRef) this.first;
        ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.second;
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        Insets systemInsets = insets.getInsets(519);
        Insets gestureInsets = insets.getInsets(32);
        SheetInsetsState bottomSheetBehavior = (SheetInsetsState) targetRef.target;
        bottomSheetBehavior.insetTop = systemInsets.top;
        // In right-to-left layout, start and end swap sides: left padding then uses end, and right
        // padding uses start.
        boolean rtl = MiscUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            // insetBottom is stored on the target as well as being added to the saved bottom
            // padding.
            bottomSheetBehavior.insetBottom = insets.getSystemWindowInsetBottom();
            paddingBottom = bottomSheetBehavior.insetBottom + bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (rtl ? end : start) + systemInsets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (!rtl ? end : start) + systemInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        // Margins change only when they differ, and setLayoutParams runs only if one changed,
        // which avoids a layout request on every dispatch.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != systemInsets.left) {
            marginLayoutParams.leftMargin = systemInsets.left;
            changed = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != systemInsets.right) {
            marginLayoutParams.rightMargin = systemInsets.right;
            changed = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top;
            changed = true;
        }
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept; only left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (targetRef.flag) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when the bottom inset or the gesture inset was just
        // applied.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || targetRef.flag) {
            bottomSheetBehavior.updatePeekHeight();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Loads the stored session first. If the map is then empty, the session file in this store's
     * directory is deleted, but only when a session file also exists in directory str. Example:
     * both files exist and the loaded map is empty, so this store's file is removed; a non-empty
     * map deletes nothing. A null str throws NullPointerException before loading.
     */
    @Override
    public void purge(String str) {
        str.getClass();
        loadSession();
        if (((HashMap) this.first).isEmpty()) {
            File file = new File((String) this.second, "mega_session.cfg");
            if (new File(str, "mega_session.cfg").exists() && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Leaves both slots null; the boolean is not stored.
     */
    public MultiTypeHelper(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 17: first holds an ImmutableList built from the given list, and the int array is stored
     * as passed.
     */
    public MultiTypeHelper(ImmutableList immutableList, int[] iArr) {
        this.kind = 17;
        this.first = ImmutableList.copyOf(immutableList);
        this.second = iArr;
    }

    /**
     * Kind 21, the table parser: a 4-byte buffer, exactly one table entry, reused for every entry.
     */
    public MultiTypeHelper(StreamExtractor extractor) {
        this.kind = 21;
        this.second = extractor;
        this.first = new ParsableBitArray(new byte[4], 4);
    }

    /**
     * Kind 15, the session store: str is the directory used by loadSession, saveSession and purge,
     * and the map stays empty until loadSession runs.
     */
    public MultiTypeHelper(String str) {
        this.kind = 15;
        str.getClass();
        this.second = str;
        this.first = new HashMap();
    }

    static {
        int[] iArr = {16843067, 16843068};
        progressAttrs = iArr;
    }

    /**
     * Kinds 7, 8, 16 and 23 get specific slot contents. Any other kind gets two empty HashMaps,
     * the shape read by loadImageIds (first) and sortAndPushBuckets (second).
     */
    public MultiTypeHelper(int i) {
        this.kind = i;
        switch (i) {
            case 7:
                HttpConnectionFactory factory = HttpConnectionFactory.DEFAULT;
                if (factory == null) {
                    // If reportNull returns, throw null throws NullPointerException, so no kind-7
                    // helper is built without a factory.
                    Logger3.reportNull("httpRequestor");
                    throw null;
                } else {
                    this.first = "EXFILE/1.0";
                    this.second = factory;
                    return;
                }
            case 8:
                this.first = new HashMap();
                // Lock registry shape for releaseLock, which treats this handler's value as the
                // ArrayDeque pool of spare locks.
                this.second = new ClickHandler(14);
                return;
            case 16:
                this.first = new AtomicReference();
                this.second = new StateHolder((ModelSource) null);
                return;
            case 23:
                // Weak keys let pending results and tasks be collected once nothing else refers to
                // them; failPending locks these synchronized wrappers while copying.
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
                return;
            default:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    /**
     * Takes every bucket from the second map, sorts them with bucketComparator, then moves the
     * bucket named exactly "Camera" to the front. If several carry that name, the last one met is
     * moved. For example, a sorted [A, Camera, B] becomes [Camera, A, B]. Each bucket is then
     * passed in order to the scanner listener's sink through onItemFound.
     */
    public void sortAndPushBuckets(ClickHandler clickHandler) {
        ArrayList arrayList = new ArrayList();
        Iterator entries = ((HashMap) this.second).entrySet().iterator();
        while (entries.hasNext()) {
            arrayList.add((ImageTrashBucket) ((Map.Entry) entries.next()).getValue());
        }
        // An empty map skips sorting and pushes nothing.
        if (arrayList.size() > 0) {
            ImageTrashBucket cameraBucket = null;
            Iterator buckets = arrayList.iterator();
            while (buckets.hasNext()) {
                ImageTrashBucket bucket = (ImageTrashBucket) buckets.next();
                if (bucket != null && "Camera".equals(bucket.bucketName)) {
                    cameraBucket = bucket;
                }
            }
            Collections.sort(arrayList, bucketComparator);
            if (cameraBucket != null) {
                arrayList.remove(cameraBucket);
                arrayList.add(0, cameraBucket);
            }
        }
        // Null checks on the handler and listener throw NullPointerException; the handler check
        // runs even when there are no buckets.
        clickHandler.getClass();
        Iterator items = arrayList.iterator();
        while (items.hasNext()) {
            ImageTrashBucket bucket = (ImageTrashBucket) items.next();
            ProgressListener progressListener = ((ImageTrashScanner) clickHandler.value).listener;
            progressListener.getClass();
            bucket.toString();
            progressListener.sink.onItemFound(bucket);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets any
        // Throwable escape undeclared. The method never returns; its RuntimeException return type
        // lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

}
