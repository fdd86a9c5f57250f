/*
 * A general-purpose holder whose constructor picks a role: kind records it, data holds the backing
 * object and index holds a number whose meaning depends on that role. Each method casts data to
 * the one type it needs, so calling a method that doesn't match the constructed role throws
 * ClassCastException. Roles include a parsed StateSet and its matcher, growable long, char and
 * DisplayableText arrays, and a Room migration runner. Others forward file events to a
 * FileObserveService messenger, read samples from a PlaybackHolder track, run USB bulk transfers,
 * load bitmaps through media3 and transcode Glide bitmaps to bytes.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDeviceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.widget.R;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import com.vallenix.access.service.FileObserveService;
import com.vallenix.fileexplorer.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.primitives.ImmutableIntArray;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ValueHolder implements CursorConsumer, PlaybackErrorSource, RefreshScheduler, ReadableSource, com.bumptech.glide.load.resource.transcode.ResourceTranscoder, FileEventListener, androidx.media3.common.util.BitmapLoader, androidx.core.view.accessibility.AccessibilityViewCommand {
    /**
     * Role tag set by the constructor; toString branches on it (10 for a char buffer, 21 for brand
     * lists).
     */
    public int kind;
    /**
     * Backing object whose type depends on the role; array-backed roles replace it when they grow,
     * and clear sets it to null.
     */
    public Object data;
    /**
     * Role-specific number: element count for arrays, last char position for the char buffer,
     * cursor for hasMore, USB timeout, JPEG quality, track index, protobuf tag or bottom sheet
     * state.
     */
    public int index;


    /**
     * Reads a StateSet element: its own attributes first, then its child State and Variant tags
     * until the matching end tag or the end of the document.
     */
    public ValueHolder(Context context, XmlPullParser xmlPullParser) {
        kind = 20;
        index = -1;
        data = new SparseArray();
        StateEntry state = null;
        new SparseArray();
        // Attribute position 0 of the StateSet styleable is the only one read; its resource id
        // replaces index, which stays -1 when absent. The TypedArray is recycled before the parser
        // moves on.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.StateSet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.index = obtainStyledAttributes.getResourceId(index, this.index);
            }
        }
        obtainStyledAttributes.recycle();
        try {
            int eventType = xmlPullParser.getEventType();
            // Event codes are the XmlPullParser constants: 0 start document, 1 end document, 2
            // start tag, 3 end tag.
            while (eventType != 1) {
                if (eventType == 0) {
                    xmlPullParser.getName();
                } else if (eventType == 2) {
                    String name = xmlPullParser.getName();
                    switch (name.hashCode()) {
                        case 1382829617:
                            name.equals("StateSet");
                            break;
                        case 80204913:
                            if (name.equals("State")) {
                                // Each State is keyed by its id, so a later State with the same id
                                // replaces the earlier one in the SparseArray; it also becomes the
                                // target for the Variant tags that follow.
                                state = new StateEntry(context, xmlPullParser);
                                ((SparseArray) data).put(state.id, state);
                            }
                            break;
                        case 1301459538:
                            name.equals("LayoutDescription");
                            break;
                        case 1901439077:
                            if (name.equals("Variant")) {
                                // A Variant attaches to the most recent State; one that appears
                                // before any State is parsed and then discarded.
                                VariantEntry variant = new VariantEntry(context, xmlPullParser);
                                if (state != null) {
                                    state.variants.add(variant);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (eventType == 3 && "StateSet".equals(xmlPullParser.getName())) {
                    // Stops at the StateSet end tag without reading further, leaving the parser on
                    // that tag.
                    return;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors are only printed, so the states parsed so far are kept.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }


    }

    /**
     * index stays 0 and serves as the tag, and data holds the default int encoding; toSnapshot
     * reads both back.
     */
    public static ValueHolder createDefault() {
        ValueHolder scheme = new ValueHolder(1, (short) 0);
        scheme.data = Protobuf.IntEncoding.DEFAULT;
        return scheme;
    }

    public static void deleteDatabase(String string) {
        // An in-memory database has no file, so there is nothing to delete.
        if (string.equalsIgnoreCase(":memory:")) {
            return;
        }
        int end = string.length() - 1;
        int start = 0;
        boolean startFound = false;
        // trim leading and trailing whitespace to check for an empty name
        while (start <= end) {
            // Chars at or below 32 (space and control characters) count as whitespace. The loop
            // first advances start to the first non-space char, then walks end back; for "  "
            // start reaches 2 and end 1, the trimmed slice is empty and the method returns.
            boolean isSpace = kotlin.jvm.internal.Intrinsics.compare(string.charAt(true == startFound ? end : start), 32) <= 0;
            if (true == startFound) {
                if (!isSpace) {
                    break;
                } else {
                    end = end - 1;
                }
            } else if (isSpace) {
                start++;
            } else {
                startFound = true;
            }
        }
        if (string.subSequence(start, end + 1).toString().length() == 0) {
            return;
        }
        try {
            // Any exception from the deletion is caught and ignored.
            SQLiteDatabase.deleteDatabase(new File(string));
        } catch (Exception e) {
        }
    }

    /**
     * Binary search over the first index entries for the one whose b..c range holds pos, b
     * inclusive and c exclusive; entries must be sorted by range and leave no gaps. Example:
     * ranges [0,10), [10,20), [20,30) with pos 15 hit mid 1 at once and return it; pos 30 is at
     * the last end and returns null.
     */
    public DisplayableText findSegment(long pos) {
        int min;
        int max;
        int mid;
        int left = this.index;
        // An empty array, a negative pos or a pos at or beyond the last entry's end gives -1,
        // which getSegment turns into null.
        if (left == 0 || pos < 0) {
            min = -1;
        } else if (pos >= ((RepresentationFactory) ((DisplayableText[]) this.data)[left - 1]).c) {
            min = -1;
        } else {
            min = 0;
            max = left;
            while (true) {
                mid = (min + max) / 2;
                RepresentationFactory base = (RepresentationFactory) ((DisplayableText[]) this.data)[mid];
                long bp = base.b;
                long ep = base.c;

                if (pos >= bp && pos < ep ) {
                    break;
                }
                if (bp > pos) {
                    max = mid - 1;
                } else if (ep <= pos ) {
                    min = mid + 1;
                }
            }
            min = mid;
        }
        return getSegment(min);
    }

    public DisplayableText getSegment(int index) {
        // Only the first index slots are live; any position outside them returns null.
        if (index < 0 || index >= this.index) {
            return null;
        }
        return ((DisplayableText[]) this.data)[index];
    }

    public boolean hasMore() {
        // index is the read position in the list; the holder is exhausted once it reaches the list
        // size.
        return this.index < ((ArrayList) this.data).size();
    }

    /**
     * Switches the main activity to tab index: collapses the tab strip's view when there is one,
     * records the tab, and updates the current page only for an in-range, non-null page type. It
     * then flags a pending refresh and shows the workspace whatever the index.
     */
    public void selectTab(int index) {
        MainActivity mainActivity = (MainActivity) this.data;
        ArrayList<ActivityResultSink> pageTypes = mainActivity.pageTypes;
        TabBarController mainController = mainActivity.tabBar;
        HomeTabController homeTabController = mainController.tabStrip;
        if (homeTabController != null) {
            homeTabController.vipView.collapse();
            mainActivity.refreshPending = true;
        }
        this.index = index;
        if (index >= 0 && index < pageTypes.size()) {
            ActivityResultSink currentPage = pageTypes.get(index);
            if (currentPage != null) {
                ((MainActivity) this.data).currentPage = currentPage;
            }
        }
        MainActivity pageController = (MainActivity) this.data;
        pageController.refreshPending = true;
        pageController.workspace.setVisibility(View.VISIBLE);
    }

    public void setDriver(androidx.sqlite.db.SupportSQLiteDatabase driverFactory, int i2, int i3) {
        androidx.room.RoomDatabase.MigrationContainer connectionPool = (androidx.room.RoomDatabase.MigrationContainer) this.data;
        // Wraps the given database as a connection so each migration step runs against that same
        // database.
        androidx.sqlite.driver.SupportSQLiteConnection driver = new androidx.sqlite.driver.SupportSQLiteConnection(driverFactory);
        // Runs the migrations from version i2 to i3 in order (none when no path is known).
        java.util.List<androidx.room.migration.Migration> migrations = connectionPool.findMigrationPath(i2, i3);
        if (migrations != null) {
            for (androidx.room.migration.Migration migration : migrations) {
                migration.migrate(driver);
            }
        }
    }

    /**
     * Reads one variable-length integer by peeking, so the input position isn't advanced; the
     * first byte's highest set bit marks the length, and index grows by the bytes peeked. Example:
     * bytes 0x42 then 0x10 give marker 0x40 and one extra byte, value 0x02, then 0x0210 = 528, and
     * index grows by 2.
     */
    public long readVarint(ExtractorInput extractorInput) throws IOException {
        ByteScratch byteScratch1 = (ByteScratch) this.data;
        extractorInput.peekFully(byteScratch1.buffer, 0, 1, false);
        long value = byteScratch1.buffer[0] & 0xFF;
        // A zero first byte has no marker bit in its 8 bits, so it is reported as Long.MIN_VALUE
        // instead of a value.
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        int i1 = 128;
        int i2 = 0;
        // the position of the first set bit gives the number of extra bytes
        while ((value & i1) == 0) {
            i1 >>= 1;
            i2++;
        }
        // The marker bit is not part of the value. Because the first byte is non-zero, i2 is at
        // most 7, so at most eight bytes are peeked in all.
        value &= ~i1;
        // The extra bytes go after the first one in the scratch buffer and are folded in
        // big-endian order.
        extractorInput.peekFully(byteScratch1.buffer, 1, i2, false);
        for (i1 = 0; i1 < i2; i1++) {
            value = (byteScratch1.buffer[i1 + 1] & 0xFF) + (value << 8);
        }
        this.index += i2 + 1;
        return value;
    }

    /**
     * Sends message to the service messenger and counts it in activeCount; once the count reaches
     * 10, an extra message 160407 is sent and the count is reset.
     */
    public void sendMessage(Message message) {
        ((FileObserveService) this.data).activeCount.incrementAndGet();
        while (true) {
            try {
                ((FileObserveService) this.data).messenger.send(message);
                // Example: the send that brings the count to 10 also sends the extra message and
                // sets the count to 0, so the delayed runnable below is not rescheduled for that
                // send.
                if (((FileObserveService) this.data).activeCount.get() >= 10) {
                    Message obtain = Message.obtain((Handler) null, 160407);
                    ((FileObserveService) this.data).messenger.send(obtain);
                    ((FileObserveService) this.data).activeCount.set(0);
                }
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
                FileObserveService service = (FileObserveService) this.data;
                boolean waited = false;
                // wait while the service is paused, then retry the send
                synchronized (service.lock) {
                    while (service.paused) {
                        waited = true;
                        try {
                            service.lock.wait();
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                }
                // Resends the same message after the pause ends. Interrupts are only logged, so
                // waiting continues while paused is set. With no pause the message is dropped.
                if (waited) {
                    continue;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Removing and then reposting the runnable pushes it back 3 seconds on each send while
            // the count is non-zero.
            if (((FileObserveService) this.data).activeCount.get() != 0) {
                ((FileObserveService) this.data).handler.removeCallbacks(((FileObserveService) this.data).mediaStoreRunnable);
                ((FileObserveService) this.data).handler.postDelayed(((FileObserveService) this.data).mediaStoreRunnable, 3000L);
            }
            return;
        }
    }

    /**
     * Chooses the state to use for stateId: the first variant of that State whose bounds all admit
     * -1 wins, and its stateId is returned. Example: a variant with NaN minimums and maxWidth 500
     * matches, since 500 >= -1, but one with minWidth 300 fails because -1 < 300.
     */
    public int matchState(int stateId) {
        SparseArray result = (SparseArray) this.data;
        int variantIndex = 0;
        // For -1 the first stored State is used; an id with no stored State returns -1.
        if (-1 == stateId) {
            StateEntry some;
            if (stateId == -1) {
                some = (StateEntry) result.valueAt(0);
            } else {
                some = (StateEntry) result.get(-1);
            }
            if (some != null) {
                ArrayList variants = some.variants;
                while (true) {
                    if (variantIndex >= variants.size()) {
                        variantIndex = -1;
                        break;
                    }
                    VariantEntry variant = (VariantEntry) variants.get(variantIndex);
                    float maxH = variant.maxHeight;
                    float maxW = variant.maxWidth;
                    float minH = variant.minHeight;
                    float minW = variant.minWidth;
                    // A bound passes when it is NaN or allows the value -1: minimums must be at
                    // most -1 and maximums at least -1.
                    if ((Float.isNaN(minW) || !(-1.0F < minW)) && (Float.isNaN(minH) || !(-1.0F < minH))
                            && (Float.isNaN(maxW) || !(-1.0F > maxW)) && (Float.isNaN(maxH) || !(-1.0F > maxH))) {
                        break;
                    }
                    variantIndex++;
                }
                // With stateId -1 and no matching variant the result is -1, not the State's
                // fallbackId.
                if (-1 == variantIndex) {
                    return -1;
                }
                if (variantIndex == -1) {
                    return some.fallbackId;
                }
                return ((VariantEntry) variants.get(variantIndex)).stateId;
            }
        } else {
            StateEntry entry = (StateEntry) result.get(stateId);
            if (entry != null) {
                ArrayList variants = entry.variants;
                while (true) {
                    if (variantIndex >= variants.size()) {
                        variantIndex = -1;
                        break;
                    }
                    VariantEntry variant = (VariantEntry) variants.get(variantIndex);
                    float maxH = variant.maxHeight;
                    float maxW = variant.maxWidth;
                    float minH = variant.minHeight;
                    float minW = variant.minWidth;
                    if ((Float.isNaN(minW) || !(-1.0F < minW)) && (Float.isNaN(minH) || !(-1.0F < minH))
                            && (Float.isNaN(maxW) || !(-1.0F > maxW)) && (Float.isNaN(maxH) || !(-1.0F > maxH))) {
                        break;
                    }
                    variantIndex++;
                }
                // For a known id with no matching variant, the State's fallbackId is returned.
                if (variantIndex == -1) {
                    return entry.fallbackId;
                }
                return ((VariantEntry) variants.get(variantIndex)).stateId;
            }
        }
        return -1;
    }

    /**
     * Appends to the growable long array, doubling its capacity when full: capacity 4 holding 4
     * values grows to 8 before storing.
     */
    public void append(long value) {
        if (this.index == ((long[]) this.data).length) {
            this.data = Arrays.copyOf((long[]) this.data, this.index * 2);
        }
        ((long[]) this.data)[this.index++] = value;
    }

    /**
     * Rethrows the error stored on the PlaybackHolder; with none stored it returns normally.
     */
    @Override
    public void rethrowError() {
        try {
            RtspMediaSource.RtspPlaybackException rtspPlaybackException = ((PlaybackHolder) this.data).error;
            if (rtspPlaybackException != null) {
                throw rtspPlaybackException;
            }
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets the checked playback exception escape a method that
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void scheduleRefresh() {
        // Each call cancels the pending cleanup runnable and posts it again 30 seconds later.
        FileObserveService s = (FileObserveService) this.data;
        Handler handler = s.handler;
        Runnable r1 = s.cleanupRunnable;
        handler.removeCallbacks(r1);
        handler.postDelayed(r1, 30000L);
    }

    /**
     * Turns a file event into a message for the service messenger. Events are dropped when there
     * is no messenger, when the path is empty, or when a type-0 path is neither a file nor a
     * directory.
     */
    @Override
    public void onFileEvent(int mode, int operation, int pathType, String path) {
        if (((FileObserveService) this.data).messenger == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;

        }
        int eventId = 1;
        // Only for mode 1 on API levels above 25: the first excluded path that prefixes path is
        // removed and announced with EVENT_ID 99 in message 161025.
        if (mode == 1 && !((FileObserveService) this.data).excludedPaths.isEmpty() && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Iterator it = ((FileObserveService) this.data).excludedPaths.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String excludedPath = (String) it.next();
                if (path.startsWith(excludedPath)) {
                    ((FileObserveService) this.data).excludedPaths.remove(excludedPath);
                    Bundle bundle = new Bundle();
                    bundle.putInt("EVENT_ID", 99);
                    bundle.putString("PATH", excludedPath);
                    Message obtain = Message.obtain(null, 161025);
                    obtain.setData(bundle);
                    sendMessage(obtain);
                    // Breaking straight after the removal keeps the iterator from being used on
                    // the modified collection.
                    break;
                }
            }
            // Once no excluded paths remain, every registered content observer is unregistered.
            if (((FileObserveService) this.data).excludedPaths.isEmpty()) {
                Iterator it2 = ((FileObserveService) this.data).contentObservers.iterator();
                while (it2.hasNext()) {
                    ((FileObserveService) this.data).getContentResolver().unregisterContentObserver((MediaStoreObserver) it2.next());
                }
            }
        }
        // index holds the resolved path type for the rest of this call: 1 for a directory, 2 for a
        // file.
        this.index = pathType;
        // Type 0 is probed on disk except for operations 512, 64 and 1024; 64 and 512 are the
        // operations later reported as removals.
        if (pathType == 0 && operation != 512 && operation != 64 && operation != 1024) {
            File file = new File(path);
            if (file.isDirectory()) {
                this.index = 1;
            } else if (file.isFile()) {
                this.index = 2;
            } else {
                return;
            }
        }
        int resolvedPathType = this.index;
        // Type 1 with operation 128 or 256 reports an addition to the media store monitor; a type
        // other than 1 or 2 with 64 or 512 reports a removal. Files (type 2) skip the monitor.
        if (resolvedPathType != 2) {
            if (resolvedPathType == 1) {
                if (operation == 128 || operation == 256) {
                    if (((FileObserveService) this.data).mediaStoreMonitor != null) {
                        ((FileObserveService) this.data).mediaStoreMonitor.onAdded(path);
                    }
                }
            } else if (operation == 64 || operation == 512) {
                if (((FileObserveService) this.data).mediaStoreMonitor != null) {
                    ((FileObserveService) this.data).mediaStoreMonitor.onRemoved(path);
                }
            }
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt("OPERATE", operation);
        // EVENT_ID mapping: 4 or 8 gives 2, 64 or 512 gives 3, 128 or 256 keeps 1, anything else
        // gives 0. Example: operation 256 on a directory reaches the monitor's onAdded and sends
        // EVENT_ID 1 with PATH_TYPE 1.
        if (operation != 4 && operation != 8) {
            if (operation != 64) {
                if (operation != 128 && operation != 256) {
                    if (operation == 512) {
                        eventId = 3;
                    } else {
                        eventId = 0;
                    }
                }
            } else {
                eventId = 3;
            }
        } else {
            eventId = 2;
        }
        bundle2.putInt("EVENT_ID", eventId);
        bundle2.putString("PATH", path);
        bundle2.putInt("PATH_TYPE", this.index);
        Message obtain2 = Message.obtain(null, 160325);
        obtain2.setData(bundle2);
        sendMessage(obtain2);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture loadBitmapFromMetadata(androidx.media3.common.MediaMetadata request) {
        // A null future from the wrapped loader is passed through; otherwise the result is mapped
        // by ValueMapper on the direct executor, that is, on the thread that completes the future.
        com.google.common.util.concurrent.ListenableFuture g = ((androidx.media3.common.util.BitmapLoader) this.data).loadBitmapFromMetadata(request);
        if (g == null)
            return null;
        return com.google.common.util.concurrent.Futures.transform(g, new ValueMapper(this, 3), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

    @Override
    public int readData(MediaSessionHolder mediaSessionHolder, androidx.media3.decoder.DecoderInputBuffer decoderInputBuffer, int flags) {
        // index selects the track in the PlaybackHolder; once released, -3 is returned without
        // touching the queue.
        PlaybackHolder sampleStreamItem = (PlaybackHolder) this.data;
        int i = this.index;
        if (sampleStreamItem.released) {
            return -3;
        }
        TrackState track = sampleStreamItem.tracks.get(i);
        return track.queue.read(mediaSessionHolder, decoderInputBuffer, flags, track.trackID);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture loadBitmap(Uri uri) {
        // Same mapping as loadBitmapFromMetadata, applied to the wrapped loader's future for uri.
        com.google.common.util.concurrent.ListenableFuture g = ((androidx.media3.common.util.BitmapLoader) this.data).loadBitmap(uri);
        return com.google.common.util.concurrent.Futures.transform(g, new ValueMapper(this, 3), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

    public void addAll(long[] values) {
        // Grows to the larger of double the capacity and the needed size: capacity 4 holding 3
        // values plus 5 new ones grows to max(8, 8) = 8.
        int newLength = this.index + values.length;
        if (newLength > ((long[]) this.data).length) {
            this.data = Arrays.copyOf((long[]) this.data, Math.max(((long[]) this.data).length * 2, newLength));
        }
        System.arraycopy(values, 0, ((long[]) this.data), this.index, values.length);
        this.index = newLength;
    }

    /**
     * Walks the chain through next and appends each node whose String key isn't already among the
     * first index entries, so for duplicate keys the earliest node is kept. Each node costs a
     * linear scan, and the array grows by 6 slots when full.
     */
    public void addNode(MoveCallback moveCallback) {
        while (moveCallback != null) {
            boolean found = false;
            int i = 0;
            while (true) {
                if (i >= this.index) {
                    break;
                } else if (((String) ((MoveCallback[]) this.data)[i].key).equals((String) moveCallback.key)) {
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!found) {
                if (this.index >= ((MoveCallback[]) this.data).length) {
                    MoveCallback[] grown = new MoveCallback[((MoveCallback[]) this.data).length + 6];
                    System.arraycopy(this.data, 0, grown, 0, this.index);
                    this.data = grown;
                }
                ((MoveCallback[]) this.data)[this.index++] = moveCallback;
            }
            moveCallback = (MoveCallback) moveCallback.next;
        }
    }

    /**
     * Rows whose joined path is missing on disk are skipped. Column 5 is passed before column 4 to
     * ScannedMediaFile. Every row gets this holder's index as sortOrder.
     */
    @Override
    public void consume(Cursor cursor) {
        String string = cursor.getString(0);
        String string2 = cursor.getString(1);
        // Columns 0 and 1 are joined into the path that is both checked on disk and stored; the
        // check runs before the other columns are read.
        File file = new File(StringJoinUtils.join(string, string2));
        if (!file.exists()) {
            return;
        }
        String string3 = cursor.getString(0);
        String string4 = cursor.getString(1);
        String string5 = cursor.getString(2);
        int i = cursor.getInt(3);
        long j = cursor.getLong(4);
        long j2 = cursor.getLong(5);
        ScannedMediaFile fileInfo2 = new ScannedMediaFile(StringJoinUtils.join(string3, string4), string4, j2, j);
        fileInfo2.fileType = i;
        fileInfo2.mimeType = string5;
        fileInfo2.sortOrder = this.index;
        ((AbstractList) this.data).add(fileInfo2);
    }

    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options options) {
        // Compresses with data as the format and index as the quality (JPEG at 100 from the
        // default constructor), recycling the source only after compression has read it.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.index, byteArrayOutputStream);
        resource.recycle();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public boolean supportsMimeType(String mimeType) {
        return ((androidx.media3.common.util.BitmapLoader) this.data).supportsMimeType(mimeType);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture decodeBitmap(byte[] bytes) {
        return com.google.common.util.concurrent.Futures.transform(((androidx.media3.common.util.BitmapLoader) this.data).decodeBitmap(bytes), new ValueMapper(this, 3), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

    public void add2(DisplayableText displayableText) {
        // Grows by 5 slots when full instead of doubling.
        if (this.index >= ((DisplayableText[]) this.data).length) {
            DisplayableText[] grown = new DisplayableText[this.index + 5];
            System.arraycopy(this.data, 0, grown, 0, this.index);
            this.data = grown;
        }
        ((DisplayableText[]) this.data)[this.index] = displayableText;
        this.index++;
    }

    @Override
    public boolean isReady() {
        // A released holder never reports ready; otherwise readiness is whether the track's queue
        // holds a sample.
        PlaybackHolder sampleStreamItem = (PlaybackHolder) this.data;
        int i = this.index;
        if (!sampleStreamItem.released) {
            TrackState track = sampleStreamItem.tracks.get(i);
            if (track.queue.hasSample(track.trackID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int skipTo(long positionUs) {
        PlaybackHolder sampleStreamItem = (PlaybackHolder) this.data;
        int i = this.index;
        if (sampleStreamItem.released) {
            return -3;
        }
        TrackState track = sampleStreamItem.tracks.get(i);
        // The count returned by seekTo is both advanced past in the queue and returned; a released
        // holder returns -3.
        int seekTo = track.queue.seekTo(positionUs, track.trackID);
        track.queue.advance(seekTo);
        return seekTo;
    }

    /**
     * index is the position of the last stored char, so it is incremented before storing and
     * toString uses index + 1 chars. Example: a 4-char array with index 3 grows to 9 slots on the
     * next append.
     */
    public void appendChar(char c) {
        int i = this.index + 1;
        this.index = i;
        if (((char[]) this.data).length <= i) {
            char[] grown = new char[(((char[]) this.data).length * 2) + 1];
            System.arraycopy(this.data, 0, grown, 0, ((char[]) this.data).length);
            this.data = grown;
        }
        ((char[]) this.data)[this.index] = c;
    }

    public Protobuf toSnapshot() {
        // index becomes the tag and data the int encoding.
        return AtProtobuf.builder().tag(this.index).intEncoding((Protobuf.IntEncoding) this.data).build();
    }

    public int transferFirst(int offset, int length, byte[] buffer) throws IOException {
        // Holds the port lock for the whole transfer; index is the timeout in milliseconds given
        // to bulkTransfer, which returns the transferred byte count or a negative value on
        // failure.
        synchronized (((UsbPort) this.data).lock) {
            UsbPort port = (UsbPort) this.data;
            if (!port.removed) {
                UsbDeviceConnection usbDeviceConnection = port.connection;
                if (usbDeviceConnection != null) {
                    return usbDeviceConnection.bulkTransfer(port.firstEndpoint, buffer, offset, length, this.index);
                }
            }
            // Reached when the port is removed or has no connection.
            throw new IOException("Device is removed");
        }
    }

    public void sendFirst(int length, byte[] buffer) throws IOException {
        synchronized (((UsbPort) this.data).lock) {
            UsbPort port = (UsbPort) this.data;
            if (!port.removed) {
                UsbDeviceConnection usbDeviceConnection = port.connection;
                if (usbDeviceConnection != null) {
                    // Writes length bytes from the start of buffer on the first endpoint, with
                    // index as the timeout.
                    usbDeviceConnection.bulkTransfer(port.firstEndpoint, buffer, length, this.index);
                } else {
                    throw new IOException("Device is removed");
                }
            } else {
                throw new IOException("Device is removed");
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                // Kind 10 char buffer: index is the last position, so index + 1 chars form the
                // string.
                return new String((char[]) this.data, 0, this.index + 1);
            case 21:
                // Kind 21: the major brand in index and each compatible brand are formatted with
                // ResourceStrings.format.
                ArrayList arrayList = new ArrayList(((ImmutableIntArray) this.data).length());
                for (int i = 0; i < ((ImmutableIntArray) this.data).length(); i++) {
                    arrayList.add(ResourceStrings.format(((ImmutableIntArray) this.data).get(i)));
                }
                return "UnsupportedBrands{major=" + ResourceStrings.format(this.index) + ", compatible=" + ((Object) arrayList) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Same as transferFirst but on the second endpoint.
     */
    public int transferSecond(int offset, int length, byte[] buffer) throws IOException {
        synchronized (((UsbPort) this.data).lock) {
            UsbPort port = (UsbPort) this.data;
            if (!port.removed) {
                UsbDeviceConnection usbDeviceConnection = port.connection;
                if (usbDeviceConnection != null) {
                    return usbDeviceConnection.bulkTransfer(port.secondEndpoint, buffer, offset, length, this.index);
                }
            }
            throw new IOException("Device is removed");
        }
    }

    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) this.data).setState(this.index);
        return true;
    }

    public void sendSecond(int length, byte[] buffer) throws IOException {
        synchronized (((UsbPort) this.data).lock) {
            UsbPort port = (UsbPort) this.data;
            if (!port.removed) {
                UsbDeviceConnection usbDeviceConnection = port.connection;
                if (usbDeviceConnection != null) {
                    // Same as sendFirst but on the second endpoint.
                    usbDeviceConnection.bulkTransfer(port.secondEndpoint, buffer, length, this.index);
                } else {
                    throw new IOException("Device is removed");
                }
            } else {
                throw new IOException("Device is removed");
            }
        }
    }

    /**
     * Disposes the first index entries and drops the array; afterwards data is null, so adding or
     * searching needs a new array set first.
     */
    public void clear() {
        if (((DisplayableText[]) this.data) != null) {
            for (int i = 0; i < this.index; i++) {
                ((DisplayableText[]) this.data)[i].dispose();
                ((DisplayableText[]) this.data)[i] =  null;
            }
            this.data = null;
        }
        this.index = 0;
    }

    /**
     * Mode 12 allocates a long array and mode 15 keeps initialArraySize in index with no array;
     * every other mode allocates a DisplayableText array.
     */
    public ValueHolder(int initialArraySize, int mode) {
        this.kind = mode;
        if (mode == 12) {
            this.data = new long[initialArraySize];
        } else if (mode != 15) {
            this.data = new DisplayableText[initialArraySize];
        } else {
            this.index = initialArraySize;
        }
    }


    public long getAt(int position) {
        if (position < 0 || position >= this.index) {
            // An out-of-range position returns 0 instead of throwing.
            StringBuilder message = StringHelpers.indexMessage(position, "Invalid index ", ", size is ");
            message.append(this.index);
            return 0;
        }
        return ((long[]) this.data)[position];
    }

    public ValueHolder(ContextWrapper value, int kind) {
        this.kind = kind;
        this.data = value;
        this.index = 0;
    }

    public ValueHolder(Object value, int index, int kind) {
        this.kind = kind;
        this.data = value;
        this.index = index;
    }

    /**
     * Kind 4 starts an empty StringBuilder, kind 19 an 8-byte scratch for readVarint, and any
     * other kind sets JPEG at quality 100 for transcode.
     */
    public ValueHolder(int kind, char flag) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 19) {
                this.data = Bitmap.CompressFormat.JPEG;
                this.index = 100;
                return;
            }
            this.data = new ByteScratch(8);
            return;
        }
        this.index = 0;
        this.data = new StringBuilder();
    }

    public ValueHolder(int major, int[] compatibleVersions) {
        this.kind = 21;
        this.index = major;
        // A null brand array becomes an empty list, so toString has a list to print.
        this.data = compatibleVersions == null ? ImmutableIntArray.of() : ImmutableIntArray.copyOf(compatibleVersions);
    }

    public ValueHolder(int kind, short marker) {
        // Sets only kind; data stays null and index 0 until the caller fills them.
        this.kind = kind;


    }


    public ValueHolder(androidx.room.RoomDatabase.MigrationContainer connectionPool, int capacity) {
        // Delegates with mode 15, which stores capacity in index without allocating, then sets the
        // migration container as data for setDriver.
        this(capacity, 15);
        this.kind = 15;
        this.data = connectionPool;
    }

    public ValueHolder(ArrayList items) {
        // List role for hasMore, with the read position in index starting at 0.
        this.kind = 16;
        this.data = items;
    }


    public ValueHolder(SettingsHolder settingsHolder, int i2, AbstractList abstractList) {
        this.kind = 0;
        // index becomes the sortOrder that consume gives each row.
        this.index = i2;
        this.data = abstractList;
    }

    public ValueHolder(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.kind = 14;
        // index is 1 when any flag is set and 0 otherwise.
        this.index = (firstFlag || secondFlag || thirdFlag) ? 1 : 0;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the declared return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
