/*
 * Groups unrelated callback implementations in one class. Each instance carries an int mode, and
 * only accept reads it, to pick one of several path filters; every other interface method acts the
 * same whatever the mode. Static helpers sit beside them: deleting text around a cursor while
 * keeping emoji spans whole, failing a media list when an item lacks local configuration, and
 * rounding a size to pixels. An instance method keeps one shared BookCache per book URL. File
 * opening and closing are paired through ParcelFileDescriptor: the object open returns is what
 * close casts back.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.media3.common.MediaItem;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.github.solvolix.data.entities.Book;
import com.caldevia.file.manager.R;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.crypto.tink.subtle.EngineWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Provider;
import java.util.List;

import javax.crypto.KeyAgreement;

import kotlin.jvm.internal.Intrinsics;

public final class MixedHelper implements LoaderFactory, androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory, FileLoader.FileOpener, Preference.SummaryProvider,
        PathInfoFilter, EngineWrapper, Encoder, ResourceEncoder, QuoteChecker, ValueReceiver, Runnable {

    public static MixedHelper sharedInstance;
    public final int mode;

    public MixedHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Deletes around a collapsed cursor, widened to cover every emoji span it touches so no span is
     * left half-deleted. Returns false and changes nothing on null text, negative lengths, no
     * cursor, a selection, a broken surrogate pair, or no span in range.
     */
    public static boolean deleteSpannedRange(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean isCursor) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);

        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }

        if (selectionStart != selectionEnd) {
            return false;
        }

        int rangeStart;
        int rangeEnd;
        // In cursor mode the lengths count code points, so a surrogate pair counts as one.
        // Otherwise they count UTF-16 chars and are clamped to the text: for example, cursor 5,
        // before 2 and after 4 in a 6-char text gives the range 3..6.
        if (isCursor) {
            rangeStart = findCursorUnit(editable, Math.max(beforeLength, 0), selectionStart, true);
            rangeEnd = findCursorUnit(editable, Math.max(afterLength, 0), selectionEnd, false);
            if (rangeStart == -1 || rangeEnd == -1) {
                return false;
            }
        } else {
            rangeStart = Math.max(selectionStart - beforeLength, 0);
            rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
        }

        // getSpans returns every emoji span overlapping the range; with none, false is returned
        // and nothing is deleted here.
        EmojiSpan[] spans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }

        // The range grows to its union with each span, so a range of 4..5 touching a span at 2..6
        // deletes 2..6 and never half an emoji.
        int mergedStart = rangeStart;
        int mergedEnd = rangeEnd;
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);

            mergedStart = Math.min(spanStart, mergedStart);
            mergedEnd = Math.max(spanEnd, mergedEnd);
        }

        // The batch edit wraps the delete so the input connection sees it as one change.
        connection.beginBatchEdit();
        // Clamping keeps the delete inside 0..length even if a span bound falls outside the text.
        editable.delete(Math.max(mergedStart, 0), Math.min(mergedEnd, editable.length()));
        connection.endBatchEdit();
        return true;
    }

    // Moves count code points from start, backwards or forwards; returns -1 on bad input or a broken surrogate pair.
    private static int findCursorUnit(Editable text, int count, int start, boolean isBefore) {
        int remaining = count;
        int pos = start;
        int length = text.length();

        if (pos < 0 || length < pos || remaining < 0) {
            return -1;
        }

        // inSurrogate is true after the first half of a pair has been read. Walking back, that
        // half must be a low surrogate and its partner a high one; walking forward, the order is
        // high then low. A whole pair lowers remaining once.
        boolean inSurrogate = false;

        while (remaining != 0) {
            char currentChar;
            if (isBefore) {
                // Reaching the text start stops early at 0 with fewer units moved, unless half a
                // pair is pending. Example: for "a" followed by a pair, start 3 and count 1
                // walking back read the low half at 2, then the high half at 1, and return 1.
                if (--pos < 0) {
                    if (inSurrogate) {
                        return -1;
                    }
                    pos = 0;
                    break;
                }
                currentChar = text.charAt(pos);
            } else {
                // The forward walk stops at length in the same way; pos already points past the
                // last char read.
                if (pos >= length) {
                    if (inSurrogate) {
                        return -1;
                    }
                    break;
                }
                currentChar = text.charAt(pos);
                pos++;
            }

            if (!inSurrogate) {
                if (!Character.isSurrogate(currentChar)) {
                    remaining--;
                } else {
                    if (isBefore) {
                        if (Character.isHighSurrogate(currentChar)) {
                            return -1;
                        }
                        inSurrogate = true;
                    } else {
                        if (Character.isLowSurrogate(currentChar)) {
                            return -1;
                        }
                        inSurrogate = true;
                    }
                }
            } else {
                if (isBefore) {
                    if (!Character.isHighSurrogate(currentChar)) {
                        return -1;
                    }
                    remaining--;
                } else {
                    if (!Character.isLowSurrogate(currentChar)) {
                        return -1;
                    }
                    remaining--;
                }
                inSurrogate = false;
            }
        }
        return pos;
    }

    /**
     * Any item without localConfiguration fails the whole list with a future holding
     * UnsupportedOperationException. An empty list, or one where every item is configured,
     * succeeds at once with the same list.
     */
    public static ListenableFuture combineFutures(List<MediaItem> list) {
        for (MediaItem item : list) {
            if (item.localConfiguration == null) {
                UnsupportedOperationException e = new UnsupportedOperationException();
                SettableFuture failedFuture = SettableFuture.create();
                failedFuture.setException(e);
                return failedFuture;
            }
        }
        return Futures.immediateFuture(list);
    }

    /**
     * Only the unit "em" is scaled by emSize; any other unit, null included, uses amount as it is.
     * Adding 0.5 and then truncating rounds positives to the nearest int: 1.3em at 12 gives 15.6,
     * then 16.1, then 16. Negatives truncate toward zero, so -2.6 becomes -2.1 and then -2.
     */
    public static int toPixels(SizeValue value, float emSize) {
        String unit = value.unit;
        float dimension = value.amount;
        float result = 0;

        if ("em".equals(unit)) {
            result = dimension * emSize;
        } else {
            result = dimension;
        }
        return (int) (0.5f + result);
    }

    @Override
    public DataLoader build(ManagerHub hub) {
        return new SimpleDataLoader(3);
    }

    /**
     * The data class matches open and close below: each open returns a read-only
     * ParcelFileDescriptor, and close casts the object back to that type.
     */
    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void onValue(Object data) {
    }

    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();

    }

    /**
     * A null provider uses the default provider lookup; otherwise the given provider is asked
     * directly.
     */
    @Override
    public Object getInstance(String name, Provider provider) {
        try {
            return (provider == null) ? KeyAgreement.getInstance(name) : KeyAgreement.getInstance(name, provider);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The cast requires a ListPreference; any other preference throws ClassCastException.
        ListPreference pref = (ListPreference) preference;
        CharSequence[] entries = pref.getEntries();
        int entryIndex = pref.findIndexOfValue(pref.getValue());
        // When the value matches no entry, entries is null or the matching entry is empty, the
        // summary falls back to a string resource; otherwise the entry label for the current value
        // is shown.
        if (TextUtils.isEmpty(entryIndex >= 0 && entries != null ? entries[entryIndex] : null)) {
            return pref.getContext().getString(R.string.a0j);
        }
        int currentIndex = pref.findIndexOfValue(pref.getValue());
        if (currentIndex >= 0 && entries != null) {
            return entries[currentIndex];
        }
        return null;
    }

    @Override
    public boolean accept(PathInfo pathInfo) {
        // In the cases below && binds tighter than ||, so each bare term accepts a path on its
        // own.
        boolean result = false;
        switch (mode) {
            // Mode 12 accepts only a Dropbox path with exactly one item.
            case 12:
                if (pathInfo.isDropbox) {
                    result = pathInfo.itemCount == 1;
                }
                return result;

            // Mode 11 accepts roots that are not hidden, public, finder and cloud paths, and local
            // paths that are not removable.
            case 11:
                result = (pathInfo.isRoot && !pathInfo.isHiddenPath)
                        || pathInfo.isPublic
                        || pathInfo.isFinder
                        || pathInfo.isCloud
                        || (pathInfo.isLocal && !pathInfo.isRemovable);
                break;

            // Mode 10 needs a listed source together with isNonWritable or hasFolderItem, but an
            // archive path passes regardless of either.
            case 10:
                result = (pathInfo.isRoot
                        || pathInfo.isPublic
                        || pathInfo.isRecent
                        || pathInfo.isHomePage
                        || pathInfo.isFinder
                        || pathInfo.isVirtual
                        || ((pathInfo.isLocal || pathInfo.isBox || pathInfo.isDevice) && !pathInfo.isRemovable))
                        && (pathInfo.isNonWritable || pathInfo.hasFolderItem)
                        || pathInfo.isArchive;
                break;

            // Mode 9 needs exactly one item from any listed source, and a local path must also
            // allow renaming.
            case 9:
                result = ((pathInfo.isRoot || pathInfo.isPublic || pathInfo.isVirtual || pathInfo.isFinder || pathInfo.isCloud)
                        && pathInfo.itemCount == 1)
                        || (pathInfo.isLocal && pathInfo.itemCount == 1 && pathInfo.canRename)
                        || (pathInfo.isGoogleDrive && pathInfo.itemCount == 1)
                        || ((pathInfo.isArchive || pathInfo.isNetwork || pathInfo.isSftp || pathInfo.isOneDrive)
                        && pathInfo.itemCount == 1);
                break;

            // Mode 8 accepts any listed source, and OneDrive only when copying is allowed.
            case 8:
                result = pathInfo.isRoot || pathInfo.isPublic
                        || pathInfo.isRecent || pathInfo.isHomePage
                        || pathInfo.isFinder || pathInfo.isVirtual
                        || pathInfo.isCloud || pathInfo.isLocal
                        || pathInfo.isBox || pathInfo.isDevice
                        || pathInfo.isGoogleDrive || pathInfo.isArchive
                        || pathInfo.isNetwork || pathInfo.isSftp
                        || (pathInfo.isOneDrive && pathInfo.canCopy);
                break;

            // Mode 7 accepts every path.
            case 7:
                result = true;
                break;

            // Any other mode accepts only pinned root paths.
            default:
                if (pathInfo.isRoot && pathInfo.isPinned) {
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public androidx.media3.exoplayer.upstream.ParsingLoadable.Parser createPlaylistParser() {
        return new androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser(androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist.EMPTY, null);
    }

    @Override
    public androidx.media3.exoplayer.upstream.ParsingLoadable.Parser createPlaylistParser(androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist playlistType, androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist options) {
        return new androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser(playlistType, options);
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        // The resource must wrap a GifDrawable, or the cast throws ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();
        try {
            // getBuffer is a read-only view with its own position, so writing the file does not
            // move the decoder's buffer. An IOException returns false.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
            return false;
        }
    }

    @Override
    public Object open(File data) throws FileNotFoundException {
        return ParcelFileDescriptor.open(data, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Holds this instance's lock while it reads and replaces the static BookCache.instance. A
     * cached entry is reused, and given the new Book object, when its book URL equals the new one;
     * two null URLs also count as equal. Otherwise a fresh BookCache replaces it.
     */
    public synchronized BookCache getOrCreateInstance(Book book) {
        BookCache current = BookCache.instance;
        if (current != null) {
            Book cachedBook = (Book) current.book;
            if (Intrinsics.areEqual(cachedBook != null ? cachedBook.getBookUrl() : null, book.getBookUrl())) {
                BookCache existing = BookCache.instance;
                if (existing != null) {
                    existing.book = book;
                }
                return existing;
            }
        }
        return BookCache.instance = new BookCache(book);
    }

    @Override
    public boolean needsQuotes(String value) {

        // Null needs no quotes, while an empty string does.
        if (value == null) {
            return false;
        }

        char c;
        final int length = value.length();

        if (length == 0) {
            return true;
        }

        // trim returns the same String only when it cut nothing, so this reference check catches
        // leading or trailing whitespace and control chars.
        if (value.trim() != value) {
            return true;
        }

        // A leading digit or '-' forces quotes, for example "-x" or "7up".
        c = value.charAt(0);
        if (c >= '0' && c <= '9' || c == '-') {
            return true;
        }

        // Any whitespace, reserved or unsafe char anywhere in the value forces quotes. A value
        // that passes every char check still needs them if it is a reserved word.
        for (int i = 0; i < length; i++) {
            c = value.charAt(i);

            if (c == '\r' || c == '\n' || c == '\t' || c == ' ') {
                return true;
            }

            if (QuotingRules.isReservedChar(c)) {
                return true;
            }

            if (c == '\b' || c == '\f' || c == '\n') {
                return true;
            }

            if (QuotingRules.isUnsafeChar(c)) {
                return true;
            }
        }

        if (QuotingRules.isReservedWord(value)) {
            return true;
        }

        return false;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is needed. The
        // erased cast checks nothing, so the original throwable leaves unchanged.
        throw (T) x;
    }
}
