/*
 * Bundles many unrelated helpers behind one class: each instance keeps two untyped slots, primary
 * and secondary, and every method casts them to whatever its job needs. The constructor that built
 * the instance decides which methods can be called without a ClassCastException; several
 * constructors also record a kind number that wipeKey and toString switch on. The uses include
 * wiring a framework media session, parsing a binary book file into chapters, lock-guarded cache
 * lookups, a growable byte buffer, a timestamp search over a byte window, spreadsheet size sums
 * and a queue of DRM provisioning requests. parseBook caches its result in secondary, and the
 * static book helpers call it again and again, so only the first call reads the file.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.session.legacy.MediaButtonReceiver;
import androidx.media3.session.legacy.PlaybackStateCompat;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.vallenix.fileexplorer.ui.view.OfficeToolBar;
import com.bumptech.glide.load.EncodeStrategy;
import com.github.solvolix.data.entities.Book;
import com.github.solvolix.data.entities.BookChapter;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.ImmutableList;
import com.zalratec.office.officereader.OfficeLoader;
import com.zalratec.office.system.IFind;
import com.caldevia.file.manager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements several unrelated interfaces at once; which of their methods make sense depends on
 * what the constructor stored in primary and secondary.
 */
public final class MediaSessionHolder implements ResourceEncoder, Seekable, PlaylistRenamer, Writable, ViewportCallback, OnSuccessListener {

    /**
     * Static slot that applyBookInfo sets to null when the book cannot be parsed; this class never
     * assigns it any other value.
     */
    public static MediaSessionHolder sInstance;
    public static final HolderRegistry REGISTRY = new HolderRegistry();
    /**
     * Fixed at construction; wipeKey and toString branch on it, e.g. 6 zero-fills the byte buffer
     * and 23 or 24 pick a custom string form.
     */
    public final int kind;
    /**
     * First untyped slot; its type depends on the constructor, e.g. a Book, a ReentrantLock, an
     * EntryCache or a TimestampAdjuster.
     */
    public Object primary;
    /**
     * Second untyped slot; for caches it is the monitor object, for the byte buffer the array
     * itself, and for books the parsed result once parseBook has run.
     */
    public Object secondary;

    /**
     * Builds a platform media session, finding a media button receiver and PendingIntent when the
     * caller passes none.
     */
    public MediaSessionHolder(Context context, String tag, ComponentName mbrComponent, PendingIntent mbrIntent, Bundle sessionExtras) {
        this.kind = 0;
        // An empty or null tag is logged and then rejected; throw null raises a
        // NullPointerException.
        if (TextUtils.isEmpty(tag)) {
            ErrorLogger.log("tag must not be null or empty");
            throw null;
        }
        // With no component given, the app's own receivers for ACTION_MEDIA_BUTTON are queried;
        // exactly one match is used, while zero or several matches leave the component null.
        if (mbrComponent == null) {
            int mbrReceiverCode = 0;
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setPackage(context.getPackageName());
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(mediaButtonIntent, 0);
            if (resolveInfos.size() == 1) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                mbrComponent = new ComponentName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            } else if (resolveInfos.size() > 1) {
                Logger3.warn("More than one BroadcastReceiver that handles " + Intent.ACTION_MEDIA_BUTTON + " was found, returning null.");
                mbrComponent = null;
            } else {
                mbrComponent = null;
            }
            if (mbrComponent == null) {
                Logger3.info("Couldn't find a unique registered media button receiver in the given context.");
            }
        }
        // A PendingIntent is only built when a component is known and no intent was supplied; API
        // 31 and later require an explicit mutability flag, so FLAG_MUTABLE is passed there and 0
        // on older releases.
        if (mbrComponent != null && mbrIntent == null) {
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mbrComponent);
            PendingIntent mediaButtonReceiver = PendingIntent.getBroadcast(context, 0, mediaButtonIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_MUTABLE : 0);
            mbrIntent = mediaButtonReceiver;
        }
        // The session implementation class is chosen by SDK level: Q and later, P, or anything
        // older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.primary = new MediaSessionImplApi29(context, tag, sessionExtras);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.primary = new SessionCallerHelper(context, tag, sessionExtras);
        } else {
            this.primary = new LegacyMediaSessionImpl(context, tag, sessionExtras);
        }
        // Callbacks go to the calling thread's looper, or to the main looper when that thread has
        // none, so the Handler constructor always gets a looper.
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        // A default callback stub is installed first, so the session has a callback bound to a
        // handler before the receiver and controller are attached.
        setCallback(new MediaSessionCallbackStub(), handler);
        ((LegacyMediaSessionImpl) primary).session.setMediaButtonReceiver(mbrIntent);
        // secondary keeps a framework MediaController created from the new session's token.
        secondary = new android.media.session.MediaController(context, ((LegacyMediaSessionImpl) primary).session.getSessionToken());
    }

    /**
     * Builds one BookChapter per title in the parsed book, using its index as both the chapter
     * index and the URL, e.g. three titles give URLs "0", "1" and "2".
     */
    public static final ArrayList buildChapterList(MediaSessionHolder holder) {
        ArrayList list = new ArrayList();
        MenuState parsed = holder.parseBook();
        if (parsed != null && parsed.payload != null) {
            ArrayList titles = (ArrayList) ((MenuState) parsed.payload).info;
            if (titles != null) {
                int i = 0;
                for (Object title : titles) {
                    int next = i + 1;
                    // i can only turn negative after an int overflow, which is reported in the
                    // same way as Kotlin's indexed loops.
                    if (i < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // parseBook returns the cached result after the first call, so calling it
                    // inside the loop does not re-read the file.
                    MenuState reparsed = holder.parseBook();
                    reparsed.getClass();
                    // Each title is stored as raw bytes and is decoded per chapter with
                    // GbkDecoder.
                    String decode = GbkDecoder.decode((byte[]) ((ArrayList) ((MenuState) reparsed.payload).info).get(i));
                    BookChapter bookChapter = new BookChapter();
                    bookChapter.setTitle(decode);
                    bookChapter.setIndex(i);
                    bookChapter.setBookUrl(((Book) holder.primary).getBookUrl());
                    bookChapter.setUrl(String.valueOf(i));
                    bookChapter.getUrl();
                    list.add(bookChapter);
                    i = next;
                }
            }
        }
        return list;
    }

    /**
     * Returns a chapter's text by slicing the book's byte buffer between two stored offsets;
     * returns null when the book, content or offsets are missing or the index is out of range.
     */
    public static final String readChapterText(MediaSessionHolder holder, BookChapter bookChapter) {
        MenuState parsed = holder.parseBook();
        if (parsed == null) {
            return null;
        }
        final MenuState content = (MenuState) parsed.payload;
        if (content == null) {
            return null;
        }
        int index = bookChapter.getIndex();
        ArrayList offsets = (ArrayList) content.payload;
        if (offsets == null || index < 0 || index >= offsets.size()) {
            return null;
        }
        int start = ((Integer) offsets.get(index)).intValue();
        byte[] byteArray = ((ByteArrayOutputStream) content.data).toByteArray();
        int nextIndex = index + 1;
        // The last chapter has no following offset, so it ends at content.length, e.g. offsets [0,
        // 120, 300] with length 450 give chapter 1 bytes 120 to 300 and chapter 2 bytes 300 to
        // 450.
        int end = content.length;
        if (nextIndex < offsets.size()) {
            end = ((Integer) offsets.get(nextIndex)).intValue();
        }
        // The end is clamped to the real buffer size, so a length beyond the bytes held cannot
        // make arraycopy overrun.
        if (end > byteArray.length) {
            end = byteArray.length;
        }
        // An offset list that is not ascending, where start passes end, yields null and not a
        // negative array size.
        if (start < 0 || start > end) {
            return null;
        }
        int size = end - start;
        byte[] chunk = new byte[size];
        System.arraycopy(byteArray, start, chunk, 0, size);
        // Paragraph separators (U+2029) in the decoded text become plain newlines.
        return GbkDecoder.decode(chunk).replace('\u2029', '\n');
    }

    /**
     * Copies the parsed title, author and gender onto the Book; when there is no parse result it
     * clears sInstance and sets an empty intro.
     */
    public static final void applyBookInfo(MediaSessionHolder holder) {
        if (holder.parseBook() == null) {
            sInstance = null;
            ((Book) holder.primary).setIntro("");
            return;
        }
        MenuState parsed = holder.parseBook();
        parsed.getClass();
        BookInfoHolder bookInfo = (BookInfoHolder) parsed.info;
        Book book = (Book) holder.primary;
        String name = bookInfo.title;
        // getClass() here, as in similar spots, forces a NullPointerException on a missing title
        // or author before the setter runs.
        name.getClass();
        book.setName(name);
        Book book2 = (Book) holder.primary;
        String author = bookInfo.author;
        author.getClass();
        book2.setAuthor(author);
        ((Book) holder.primary).setKind(bookInfo.gender);
    }

    /**
     * A kind-9 holder whose two slots are separate empty HashMaps.
     */
    public static MediaSessionHolder createCache() {
        MediaSessionHolder cacheBuilder = new MediaSessionHolder(9, false);
        cacheBuilder.primary = new HashMap<>();
        cacheBuilder.secondary = new HashMap<>();
        return cacheBuilder;
    }

    public static boolean isMediaUrl(String str) {
        return "book://".equalsIgnoreCase(str)
                || "video://".equalsIgnoreCase(str)
                || "music://".equalsIgnoreCase(str)
                || "pic://".equalsIgnoreCase(str)
                || "gallery://local/buckets/".equalsIgnoreCase(str)
                || "gallery://video/buckets/".equals(str)
                || "gallery://music/buckets/".equals(str);
    }

    /**
     * Reads through the EntryCache in primary while holding the monitor in secondary, the same
     * monitor that peekCachedValue and containsKey2 use; a null key throws at key.getClass().
     */
    public DelegateHolder getCachedValue(CacheKey key) {
        DelegateHolder localCache;
        key.getClass();
        synchronized (this.secondary) {
            localCache = ((EntryCache) this.primary).get(key);
        }
        return localCache;
    }

    /**
     * Installs the callback on the session under the session lock, then rebinds the callback to
     * the session and to the given handler's looper under the callback's own lock.
     */
    public void setCallback(MediaSessionCallback mediaSessionCallback, Handler handler) {
        LegacyMediaSessionImpl session = (LegacyMediaSessionImpl) this.primary;
        synchronized (session.lock) {
            session.callback = mediaSessionCallback;
            session.session.setCallback(mediaSessionCallback.callback, handler);
            synchronized (mediaSessionCallback.lock) {
                // A weak reference, so the callback does not by itself keep the session reachable.
                mediaSessionCallback.sessionRef = new WeakReference<>(session);
                Handler previousHandler = mediaSessionCallback.handler;
                // Messages still queued on the old handler are dropped before it is replaced, so
                // nothing posted for the previous binding runs after rebinding.
                if (previousHandler != null) {
                    previousHandler.removeCallbacksAndMessages(null);
                }
                mediaSessionCallback.handler = new AuthHandler(mediaSessionCallback, handler.getLooper(), 18);
            }
        }
    }

    /**
     * Stores the new state, pushes it to every registered remote controller callback, then sets it
     * on the framework session.
     */
    public void setPlaybackStateCompat(PlaybackStateCompat state) {
        LegacyMediaSessionImpl session = (LegacyMediaSessionImpl) this.primary;
        session.playbackState = state;
        synchronized (session.lock) {
            // beginBroadcast returns the callback count and the items are visited from last to
            // first; finishBroadcast must always follow, which the lock block guarantees.
            for (int i = session.callbacks.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    ((androidx.media3.session.legacy.IMediaControllerCallback) session.callbacks.getBroadcastItem(i)).onPlaybackStateChanged(state);
                } catch (RemoteException | SecurityException e) {
                    Logger3.error("Dead object in setPlaybackState.", e);
                }
            }
            session.callbacks.finishBroadcast();
        }
        MediaSession mediaSession = session.session;
        // The framework PlaybackState is built once and cached on the state object, so passing the
        // same state again reuses it.
        mediaSession.setPlaybackState(state.getPlaybackState());
    }

    /**
     * Maps an object to its enum through the map in secondary; a missing entry becomes a
     * GeneralSecurityException, rethrown unchecked through sneakyThrow.
     */
    public Enum convertEnum(Object obj) {
        try {
            Enum converted = (Enum) ((Map) this.secondary).get(obj);
            if (converted != null) {
                return converted;
            }
            throw new GeneralSecurityException(StringHelpers.formatMessage(obj, "Unable to convert object enum: "));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same locking as getCachedValue but goes through the cache's peek method instead of get.
     */
    public DelegateHolder peekCachedValue(CacheKey key) {
        DelegateHolder localCache;
        synchronized (this.secondary) {
            localCache = ((EntryCache) this.primary).peek(key);
        }
        return localCache;
    }

    /**
     * Renames the playlist in primary, saves the name to the database when the playlist has a row,
     * and updates the list view's title; it returns true in every branch.
     */
    @Override
    public boolean renamePlaylist(String newName) {
        MusicPlayListView view = (MusicPlayListView) this.secondary;
        // A name that already exists only shows a toast; the playlist and view stay unchanged.
        if (PlayListManager.getInstance().isNameExists(newName)) {
            ToastUtils.showToast(R.string.mg, view.getContext(), Toast.LENGTH_SHORT);
            return true;
        }
        PlayList playList = (PlayList) this.primary;
        playList.name = newName;
        // An id of -1 skips the database write, so only the in-memory object and the view change.
        if (playList.id != -1) {
            SQLiteDatabase db = PlayListDatabase.getInstance().database;
            ContentValues values = new ContentValues();
            values.put("name", playList.name);
            db.update("audio_playlists", values, "_id=" + playList.id, null);
        }
        view.setTvSongListNameText(newName);
        return true;
    }

    /**
     * For kind 6 the byte buffer is zero-filled under the lock and kept for reuse; for any other
     * kind both slots are simply dropped.
     */
    public void wipeKey() {
        switch (this.kind) {
            case 6:
                ReentrantLock lock = (ReentrantLock) this.primary;
                lock.lock();
                try {
                    byte[] buffer = (byte[]) this.secondary;
                    Arrays.fill(buffer, 0, buffer.length, (byte) 0);
                    return;
                } finally {
                    lock.unlock();
                }
            default:
                this.primary = null;
                this.secondary = null;
                return;
        }
    }

    /**
     * Unwraps the drawable's bitmap into a BitmapResource using the pool in primary and passes it
     * to the encoder in secondary; the drawable must be a BitmapDrawable or the cast fails.
     */
    @Override
    public boolean encode(Object resource, File file, Options options) {
        Resource drawable = (Resource) resource;
        Bitmap bitmap = ((BitmapDrawable) drawable.get()).getBitmap();
        BitmapResource bitmapResource = new BitmapResource(bitmap, (BitmapPool) this.primary);
        return ((ResourceEncoder) this.secondary).encode(bitmapResource, file, options);
    }

    @Override
    public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
        long inputPosition = input.getPosition();
        // The window is at most 20000 bytes and shorter near the end, e.g. length 25000 at
        // position 12000 gives 13000 bytes.
        int scratchBytes = (int) Math.min(20000L, input.getLength() - inputPosition);
        ParsableByteArray scratch = (ParsableByteArray) this.secondary;
        scratch.reset(scratchBytes);
        input.peekFully(scratch.getData(), 0, scratchBytes);

        // Starts at the time-unset sentinel, which also marks "no timestamp read" from
        // readScrTimestamp, so the final check can tell whether any timestamp was seen.
        long lastScrTimeUs = -9223372036854775807L;
        int lastScrPosition = -1;
        int lastPacketEnd = -1;
        while (scratch.bytesLeft() >= 4) {
            byte[] packData = scratch.getData();
            int packPosition = scratch.getPosition();
            // Any value other than 442 advances by just one byte, so a pack start is found at any
            // byte alignment.
            if (StartCodes.peek(packPosition, packData) != 442) {
                scratch.skipBytes(1);
            } else {
                scratch.skipBytes(4);
                long scrValue = ScrParser.readScrTimestamp(scratch);
                if (scrValue != -9223372036854775807L) {
                    long timeUs = ((TimestampAdjuster) this.primary).adjustTsTimestamp(scrValue);
                    // The first timestamp past the target ends the search: with no earlier
                    // timestamp the whole window is too late (overestimated); otherwise the
                    // previous pack's position is the answer.
                    if (timeUs > targetTimeUs) {
                        if (lastScrTimeUs == -9223372036854775807L) {
                            return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(timeUs, inputPosition);
                        }
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + lastScrPosition);
                    }
                    lastScrTimeUs = timeUs;
                    lastScrPosition = scratch.getPosition();

                    // Within 100000 microseconds of the target counts as found, e.g. target
                    // 5,000,000 and time 4,950,000 give 5,050,000, which is past the target.
                    if (100000 + timeUs > targetTimeUs) {
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + lastScrPosition);
                    }
                }

                // The window's limit is the fallback position whenever a header is cut off at the
                // window's end.
                int packetEnd = scratch.limit();

                // Skip the rest of the pack: its header, an optional system header and the PES packets.
                if (scratch.bytesLeft() < 10) {
                    scratch.setPosition(packetEnd);
                } else {
                    scratch.skipBytes(9);
                    // Only the low three bits count, so 0 to 7 stuffing bytes follow.
                    int stuffingLength = scratch.readUnsignedByte() & 0x07;
                    if (scratch.bytesLeft() < stuffingLength) {
                        scratch.setPosition(packetEnd);
                    } else {
                        scratch.skipBytes(stuffingLength);
                        if (scratch.bytesLeft() >= 4) {
                            byte[] headerData = scratch.getData();
                            int headerPosition = scratch.getPosition();
                            // A 443 code is followed by a two-byte length, and that many bytes are
                            // skipped.
                            if (StartCodes.peek(headerPosition, headerData) == 443) {
                                scratch.skipBytes(4);
                                int systemHeaderLength = scratch.readUnsignedShort();
                                if (scratch.bytesLeft() < systemHeaderLength) {
                                    scratch.setPosition(packetEnd);
                                } else {
                                    scratch.skipBytes(systemHeaderLength);
                                }
                            }
                            // Each following packet is skipped by its two-byte length until the
                            // next 442 or 441 code, or a value that does not give 1 when shifted
                            // right by 8 bits.
                            while (scratch.bytesLeft() >= 4) {
                                byte[] pesData = scratch.getData();
                                int pesPosition = scratch.getPosition();
                                int startCodePrefix = StartCodes.peek(pesPosition, pesData);
                                if (startCodePrefix == 442) {
                                    break;
                                }
                                if (startCodePrefix == 441) {
                                    break;
                                }
                                if ((startCodePrefix >>> 8) != 1) {
                                    break;
                                }
                                scratch.skipBytes(4);
                                if (scratch.bytesLeft() < 2) {
                                    scratch.setPosition(packetEnd);
                                    break;
                                }
                                int pesPacketLength = scratch.readUnsignedShort();
                                // The jump is clamped to the limit so a length past the window
                                // cannot move the position beyond the data.
                                scratch.setPosition(Math.min(scratch.limit(), scratch.getPosition() + pesPacketLength));
                            }
                        } else {
                            scratch.setPosition(packetEnd);
                        }
                    }
                }
                // The end of the last pack scanned, used as the position of an underestimated
                // result.
                lastPacketEnd = scratch.getPosition();
            }
        }
        // Every timestamp was below the target, so the next search should start after the last
        // scanned pack; with no timestamp at all, the range has none.
        if (lastScrTimeUs != -9223372036854775807L) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastScrTimeUs, inputPosition + lastPacketEnd);
        }
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    /**
     * Reads the selected flag stored for pageIndex in the IndexMap held in primary.
     */
    public boolean hasPage(int pageIndex) {
        return ((IndexMap) this.primary).selected.get(pageIndex);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Glide writes the transformed resource to its cache, not the source data.
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * Appends the shared header bytes after the buffer's current limit, growing capacity first,
     * e.g. limit 10 with a 4-byte header fills bytes 10 to 13 and sets limit 14; the read position
     * is left as it was.
     */
    @Override
    public void writeHeader() {
        ParsableByteArray scratch = (ParsableByteArray) this.secondary;
        byte[] headerBytes = SharedConstants.sHeaderBytes;
        scratch.getClass();
        int limit = scratch.limit();
        scratch.ensureCapacity(limit + headerBytes.length);
        System.arraycopy(headerBytes, 0, scratch.getData(), limit, headerBytes.length);
        scratch.setLimit(limit + headerBytes.length);
    }

    /**
     * Checks the backing LinkedHashMap directly under the shared monitor; containsKey does not
     * count as an access, even in access-order mode.
     */
    public boolean containsKey2(CacheKey key) {
        boolean containsKey;
        synchronized (this.secondary) {
            containsKey = ((LinkedHashMap) ((EntryCache) this.primary).entries).containsKey(key);
        }
        return containsKey;
    }

    /**
     * Grows the buffer under the lock to double its size, or straight to minCapacity when doubling
     * is not enough, e.g. 65536 needing 100000 becomes 131072, needing 200000 becomes 200000.
     */
    public void ensureCapacity(int minCapacity) {
        ReentrantLock lock = (ReentrantLock) this.primary;
        lock.lock();
        try {
            byte[] existing = (byte[]) this.secondary;
            if (existing.length < minCapacity) {
                int newCapacity = existing.length * 2;
                if (newCapacity < minCapacity) {
                    newCapacity = minCapacity;
                }
                // The array is replaced, so an array fetched earlier through getBytes no longer
                // receives later writes.
                this.secondary = Arrays.copyOf(existing, newCapacity);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reverse of convertEnum using the map in primary, except that a missing entry is reported and
     * null is returned, not thrown.
     */
    public Object toProto(Enum obj) {
        Map stringMap = (Map) this.primary;
        Object name = stringMap.get(obj);
        if (name != null) {
            return name;
        }
        EnumDiagnostics.reportMismatch(obj, "Unable to convert proto enum: ");
        return null;
    }

    /**
     * Returns the buffer array itself, not a copy; the lock only covers reading the reference.
     */
    public byte[] getBytes() {
        ReentrantLock lock = (ReentrantLock) this.primary;
        lock.lock();
        try {
            return (byte[]) this.secondary;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Forwards every split install session state whose session id is not in the set held in
     * primary to the sink in secondary.
     */
    @Override
    public void onSuccess(Object value) {
        List list = (List) value;
        list.getClass();
        Iterable successfulSplits = (Iterable) list;
        Set installingSplits = (LinkedHashSet) this.primary;
        ArrayList pending = new ArrayList();
        for (Object obj : successfulSplits) {
            // sessionId() is boxed for the lookup, so the set must hold Integer values for a
            // match.
            if (!installingSplits.contains(((com.google.android.play.core.splitinstall.SplitInstallSessionState) obj).sessionId())) {
                pending.add(obj);
            }
        }
        ItemSink itemSink = (ItemSink) this.secondary;
        for (com.google.android.play.core.splitinstall.SplitInstallSessionState item : (ArrayList<com.google.android.play.core.splitinstall.SplitInstallSessionState>) pending) {
            itemSink.getClass();
            ((ItemSinkImpl) itemSink).accept(item);
        }
    }

    /**
     * Adds up the scaled widths of visible columns and heights of visible rows in the inclusive
     * range, plus the parts before the frozen column and row counts, into the single Listener in
     * secondary, which every call reuses and returns.
     */
    public Listener computeHistogram(SheetState sheetState, CellRange cellRange) {
        Listener result = (Listener) this.secondary;
        result.columnSum = 0.0f;
        result.rowSum = 0.0f;
        result.frozenColumnSum = 0.0f;
        result.frozenRowSum = 0.0f;
        GridBounds bounds = sheetState.bounds;
        int priorColumnCount = bounds.frozenColumns;
        int priorRowCount = bounds.frozenRows;
        sheetState.grid.getClass();
        for (int c = cellRange.startColumn; c <= cellRange.endColumn; c++) {
            if (!sheetState.grid.isColumnHidden(c)) {
                // Example: columns 0 to 3 of width 10, column 2 hidden, scale 2 and one frozen
                // column give columnSum 60 and frozenColumnSum 20.
                float width = (float) (sheetState.grid.getColumnWidth(c)) * sheetState.scale;
                result.columnSum = ((Listener) this.secondary).columnSum + width;
                if (c < priorColumnCount) {
                    result.frozenColumnSum = ((Listener) this.secondary).frozenColumnSum + width;
                }
            }
        }
        for (int r = cellRange.startRow; r <= cellRange.endRow; r++) {
            if (!sheetState.grid.getRow(r).isHidden()) {
                float height = (float) sheetState.grid.getRow(r).height * sheetState.scale;
                result.rowSum = ((Listener) this.secondary).rowSum + height;
                if (r < priorRowCount) {
                    result.frozenRowSum = ((Listener) this.secondary).frozenRowSum + height;
                }
            }
        }
        return (Listener) this.secondary;
    }

    /**
     * Parses the Book's file once and caches the result in secondary; a later call returns that
     * cache, and a failed parse leaves it unset and rethrows the error unchecked.
     */
    public MenuState parseBook() {
        try {
            MenuState fileItemInfo = (MenuState) this.secondary;
            if (fileItemInfo != null) {
                return fileItemInfo;
            }
            Pattern[] patterns = BookFileReader.patterns;
            try (InputStream input = BookFileReader.openStream((Book) this.primary)) {
            ColorFactory parser = new ColorFactory(24, (byte) 0);
            MenuState parsed;
            synchronized (parser) {
                MenuState result = new MenuState();
                result.info = new BookInfoHolder();
                result.payload = new MenuState(12, false);
                result.data = new CoverHolder();
                parser.payload = result;
                parser.extra = input;
                BinaryReader reader = new BinaryReader(input);
                BookInfoHolder bookInfo = new BookInfoHolder();
                result.info = bookInfo;
                // The file must begin with this exact int; anything else stops parsing with an
                // IOException.
                if (reader.readInt() != -560292983) {
                    throw new IOException("Wrong header");
                }
                byte recordType = reader.readByte();
                short lastMainRecord = -1;
                // Each record of type 35 has a two-byte little-endian length, two skipped bytes
                // and one skipped byte; readField gets the length and the position where the
                // record began, five bytes back.
                while (recordType == 35) {
                    byte[] lenBytes = new byte[2];
                    reader.input.read(lenBytes);
                    reader.skip(2);
                    // Little-endian decoding, e.g. bytes 0x0A, 0x00 give 10.
                    int recordLen = ((lenBytes[1] & 0xFF) << 8) | (lenBytes[0] & 0xFF);
                    reader.readByte();
                    parser.readField(
                            (short) recordLen,
                            (short) (reader.getPosition() - 5),
                            reader,
                            bookInfo
                    );
                    // Records of length 0x00F1 or 0x000A do not become the owner of the
                    // sub-records that follow; the previous owner is kept.
                    if (recordLen != 0x00F1 && recordLen != 0x000A) {
                        lastMainRecord = (short) recordLen;
                    }
                    recordType = reader.readByte();
                    // Each type-36 sub-record after a record carries an int offset and an int
                    // length; the length is passed minus 9 and tied to the last owning record, and
                    // parsing stops at the first type byte that is neither 35 nor 36.
                    while (recordType == 36) {
                        System.out.println((int) recordType);
                        int subOffset = reader.readInt();
                        int subLength = reader.readInt();
                        parser.readSubRecord(
                                lastMainRecord,
                                subOffset,
                                subLength - 9,
                                reader
                        );
                        recordType = reader.readByte();
                    }
                }
                parsed = (MenuState) parser.payload;
            }
            this.secondary = parsed;
            return parsed;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Trims hidden columns and rows off both ends of the range, stores the result in the CellRange
     * in primary, then decides whether (row, column) starts a drawn region: the trimmed top-left
     * cell, or a cell where the frozen column or row boundary meets the range's first row or
     * column.
     */
    public boolean trimAndCompare(SheetState sheetState, CellRange cellRange, int row, int column) {
        GridBounds bounds;
        bounds = sheetState.bounds;
        int frozenColumns = bounds.frozenColumns;
        int frozenRows = bounds.frozenRows;
        sheetState.grid.getClass();
        GridModel spreadsheet = sheetState.grid;
        int cellRange_startCol = cellRange.startColumn;
        int cellRange_endCol = cellRange.endColumn;
        int cellRange_startRow = cellRange.startRow;
        int cellRange_endRow = cellRange.endRow;
        int index = cellRange_startCol;
        while (index <= cellRange_endCol) {
            if (!spreadsheet.isColumnHidden(index)) {
                break;
            }
            index++;
        }
        // When every column is hidden, startCol ends one past the original end column, while
        // endCol keeps the original end.
        int startCol = index;
        int endCol = cellRange_endCol;
        while (endCol >= startCol) {
            if (!spreadsheet.isColumnHidden(endCol)) {
                break;
            }
            endCol--;
        }
        index = cellRange_startRow;
        while (index <= cellRange_endRow) {
            if (!spreadsheet.getRow(index).isHidden()) {
                break;
            }
            index++;
        }
        int startRow = index;
        int endRow = cellRange_endRow;
        while (endRow >= startRow) {
            if (!spreadsheet.getRow(endRow).isHidden()) {
                break;
            }
            endRow--;
        }
        CellRange range = (CellRange) this.primary;
        range.startColumn = startCol;
        range.startRow = startRow;
        range.endColumn = endCol;
        range.endRow = endRow;
        if (startCol == column && startRow == row) {
            return true;
        }
        // Example: columns 0 to 5 with column 0 hidden and 3 frozen columns give startCol 1; on
        // the first row, column 3 returns true and column 2 false.
        if (row == startRow && column > startCol) {
            return column == frozenColumns;
        }
        if (column == startCol && row > startRow) {
            return row == frozenRows;
        }
        return row > startRow && column > startCol && column == frozenColumns && row == frozenRows;
    }

    /**
     * A nonzero argument hides and forgets the view; zero does nothing, and a second call has no
     * view left to hide.
     */
    public void hideView(int gone) {
        if (gone != 0) {
            View view = (View) this.secondary;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            this.secondary = null;
        }
    }

    /**
     * Ends the toolbar's searching state, shows a toast when there are no matches, and enables
     * search navigation only when there is more than one match.
     */
    public void updateSearchState() {
        OfficeViewerActivity officeViewerActivity = (OfficeViewerActivity) this.primary;
        OfficeToolBar officeToolBar = officeViewerActivity.toolbar;
        if (officeToolBar != null) {
            officeToolBar.setSearching(false);
            OfficeLoader loader = (OfficeLoader) this.secondary;
            IFind find = loader.getFind();
            boolean searchEnabled = false;
            int findCount;
            // A loader without a find object counts as zero matches.
            if (find == null) {
                findCount = 0;
            } else {
                findCount = find.findCount();
            }
            if (findCount == 0) {
                ToastUtils.showShortToast(R.string.lc);
            }
            OfficeToolBar officeToolBar2 = officeViewerActivity.toolbar;
            if (officeToolBar2 != null) {
                if (findCount > 1) {
                    searchEnabled = true;
                }
                officeToolBar2.setSearchEnable(searchEnabled);
                return;
            }
            // A toolbar that was never set raises Kotlin's uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * Clears the in-flight entry and reports the error to every queued renderer, with code 1 or 3
     * depending on the flag.
     */
    public void failAll(Exception error, boolean usePrimaryCode) {
        this.secondary = null;
        Set set = (HashSet) this.primary;
        // The set is copied before it is cleared, so an onError that adds to the set lands in the
        // empty set and does not disturb this loop.
        ImmutableList copyOf = ImmutableList.copyOf(set);
        ((HashSet) this.primary).clear();
        Iterator it = copyOf.iterator();
        while (it.hasNext()) {
            Renderer renderer = (Renderer) it.next();
            renderer.getClass();
            renderer.onError(error, usePrimaryCode ? 1 : 3);
        }
    }

    /**
     * Moves the work to the holder's handler thread by posting a task, not running it here.
     */
    @Override
    public void onReset() {
        HandlerHolder handlerHolder = (HandlerHolder) this.secondary;
        handlerHolder.handler.post(new DispatchTask(handlerHolder, 0));
    }

    /**
     * Seek maps are ignored.
     */
    @Override
    public void onAttach(SeekMap seekIndex) {
    }

    /**
     * Adds the renderer to the pending set; only when nothing is in flight does it become current
     * and send its provisioning request to its handler as message 1.
     */
    public void enqueue(Renderer renderer) {
        ((HashSet) this.primary).add(renderer);
        if (((Renderer) this.secondary) == null) {
            this.secondary = renderer;
            androidx.media3.exoplayer.drm.ExoMediaDrm.ProvisionRequest request = renderer.source.getProvisionRequest();
            renderer.pendingRequest = request;
            Handler handler = renderer.handler;
            String defaultTag = SharedConstants.sDefaultTag;
            request.getClass();
            handler.getClass();
            // Each request gets a fresh load id and the elapsed-realtime timestamp when it was
            // sent.
            handler.obtainMessage(1, new RenderMessage(androidx.media3.exoplayer.source.LoadEventInfo.getNewId(), true, SystemClock.elapsedRealtime(), request)).sendToTarget();
        }
    }

    /**
     * Every track id and type gets the same TrackOutput from primary.
     */
    @Override
    public TrackOutput createSession(int id, int type) {
        return (TrackOutput) this.primary;
    }

    /**
     * Sets only the kind; both slots stay null until the caller fills them.
     */
    public MediaSessionHolder(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * Takes the secondary value before the primary one.
     */
    public MediaSessionHolder(Object second, int kind, Object first, boolean ignored) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Keeps just the image URL, or null when there is no image.
     */
    public MediaSessionHolder(WebImage webImage) {
        this.kind = 26;
        this.primary = webImage == null ? null : webImage.getUrl();
    }

    /**
     * Fills the slots by kind: 7 gets a HashSet, 8 copies a shared base, 13 gets two HashMaps, and
     * any other kind gets a lock and a 64 KiB buffer, the pairing that wipeKey, ensureCapacity and
     * getBytes expect.
     */
    public MediaSessionHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.primary = new HashSet<>();
                return;
            case 8: {
                MediaSessionHolder base = StorageUtils.PARTIAL_NEUTRAL;
                this.primary = new MultiRoleHolder((MultiRoleHolder) base.primary);
                // Arrays.copyOf pads with zeros or truncates, so the copy always has exactly 10
                // entries.
                this.secondary = Arrays.copyOf((long[]) base.secondary, 10);
                return;
            }
            case 13:
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                return;
            default:
                this.primary = new ReentrantLock();
                this.secondary = new byte[65536];
                return;
        }
    }

    public MediaSessionHolder(PlayerView playerView) {
        this.kind = 14;
        playerView.getClass();
        this.primary = playerView;
    }

    /**
     * Parses the book at once, fills in a cover path when the book has none, and writes the
     * embedded cover bytes there if no file exists yet; exceptions are swallowed, so construction
     * still succeeds when parsing or writing fails.
     */
    public MediaSessionHolder(Book book) {
        this.kind = 1;
        book.getClass();
        this.primary = book;
        try {
            MenuState parsed = parseBook();
            if (parsed != null) {
                String coverUrl = ((Book) this.primary).getCoverUrl();
                if (coverUrl == null || coverUrl.length() == 0) {
                    Book target = (Book) this.primary;
                    target.setCoverUrl(BookFileReader.resolveCoverPath(target));
                }
                String resolvedCover = ((Book) this.primary).getCoverUrl();
                resolvedCover.getClass();
                // An existing cover file is never overwritten.
                if (new File(resolvedCover).exists()) {
                    return;
                }
                String coverPath = ((Book) this.primary).getCoverUrl();
                coverPath.getClass();
                byte[] coverData = (byte[]) ((CoverHolder) parsed.data).delegate;
                coverData.getClass();
                File file = new File(coverPath);
                FileOutputStream outputStream = null;
                try {
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        file.createNewFile();
                    }
                    outputStream = new FileOutputStream(coverPath);
                    outputStream.write(coverData);
                } catch (IOException ignored) {
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The searcher for searchForTimestamp: the timestamp adjuster plus an empty scratch buffer
     * that each search resizes.
     */
    public MediaSessionHolder(TimestampAdjuster timestampCorrector) {
        this.kind = 19;
        this.primary = timestampCorrector;
        this.secondary = new ParsableByteArray();
    }

    /**
     * The fresh Object is the monitor shared by getCachedValue, peekCachedValue and containsKey2.
     */
    public MediaSessionHolder(EntryCache entryCache) {
        this.kind = 22;
        this.primary = entryCache;
        this.secondary = new Object();
    }

    /**
     * Copies, in key order, the range for every key in the index map; a key without a range throws
     * at getClass().
     */
    public MediaSessionHolder(IndexMap indexMap, SparseArray ranges) {
        this.kind = 2;
        this.primary = indexMap;
        SparseArray rangeArray = new SparseArray(indexMap.selected.size());
        for (int i = 0; i < indexMap.selected.size(); i++) {
            int keyAt = indexMap.keyAt(i);
            IRange range = (IRange) ranges.get(keyAt);
            range.getClass();
            rangeArray.append(keyAt, range);
        }
        this.secondary = rangeArray;
    }

    /**
     * Parallel color and position arrays; positions must have at least as many entries as colors.
     */
    public MediaSessionHolder(ArrayList colors, ArrayList positions) {
        this.kind = 12;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    /**
     * Two colors at the ends, positions 0 and 1.
     */
    public MediaSessionHolder(int startColor, int endColor) {
        this.kind = 12;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colors with the center one at position 0.5.
     */
    public MediaSessionHolder(int startColor, int centerColor, int endColor) {
        this.kind = 12;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public MediaSessionHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Wraps the binder in a Messenger so messages can be sent to it, with the bundle alongside.
     */
    public MediaSessionHolder(IBinder iBinder, Bundle bundle) {
        this.kind = 15;
        this.primary = new Messenger(iBinder);
        this.secondary = bundle;
    }

    /**
     * Kinds 23 and 24 print their two slots; any other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 23:
                return ((String) primary) + ", " + ((String) secondary);
            case 24:
                return "Bounds{lower=" + ((Insets) primary) + " upper=" + ((Insets) secondary) + "}";
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the original
        // throwable, checked or not, propagates unchanged; the RuntimeException return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
