/*
 * Wraps a single untyped delegate and casts it to a different type depending on which method is
 * called. The media-position methods read it as a Cast RemoteMediaClient, and other methods read
 * it as a zip reader, an ArrayPool, a ContentResolver, a WebViewStartUpConfig, a string array, a
 * type-binding map, a storage helper or a service. A caller must construct it with the delegate
 * type its chosen methods expect, or the cast throws ClassCastException. The media methods stack
 * on one another: getStreamStart gives the origin, getDuration and the buffered bounds are
 * measured from that origin, and getCurrentPosition clamps the approximate stream position into
 * those bounds.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.webkit.WebViewStartUpConfig;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableMap;
import com.caldevia.file.manager.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;

public class MediaPositionTracker implements EditHandler, RemoteCall, ProgressAnimationListener, LoaderFactory, UriLoader.LocalUriFetcherFactory, WebViewStartUpConfigBoundaryInterface, Encoder, OnCompleteListener {

    /**
     * Its runtime type decides which methods can be used. It is null only through the no-argument
     * constructor, and the media methods then return zero or null values.
     */
    public Object delegate;
    // The task runner backend's thread pool.
    public ThreadPoolExecutor executor;

    public MediaPositionTracker(Object delegate) {
        this.delegate = delegate;
    }

    public MediaPositionTracker() {
    }

    /**
     * Kind 8 gives an empty ImmutableMap, which is the type resolveTypeVariable reads. Any other
     * kind gives a ConcurrentHashMap.
     */
    public MediaPositionTracker(int kind) {
        switch (kind) {
            case 8:
                delegate = ImmutableMap.of();
                return;
            default:
                delegate = new ConcurrentHashMap<>();
                return;
        }
    }

    /**
     * Converts milliseconds to whole seconds, truncating toward zero, then formats them. A
     * negative input is formatted by its absolute value with a '-' prefix, so -61500 becomes '-'
     * followed by the text for 61 seconds.
     */
    public static final String formatElapsed(long positionMs) {
        String formatElapsedTime;
        if (positionMs >= 0) {
            formatElapsedTime = DateUtils.formatElapsedTime(positionMs / 1000);
        } else {
            formatElapsedTime = "-".concat(String.valueOf(DateUtils.formatElapsedTime((-positionMs) / 1000)));
        }
        return formatElapsedTime;
    }

    /**
     * Hands this instance to the new loader. This instance also implements the fetcher factory
     * build(Uri) declared below.
     */
    @Override
    public DataLoader build(ManagerHub manager) {
        return new UriResourceLoader(this);
    }

    @Override
    public PageStyle getItem(int index) {
        return null;
    }

    /**
     * Forwards the delegate's string array to the remote service as a one-way call with
     * transaction code 5. The parcel is written in a fixed order: the callback binder, then the
     * names, then the API metadata. The receiving side depends on that order. The callback wraps
     * the completion source, so the task is completed from there and not from this method.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        ApiServiceClient apiClient = (ApiServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        TaskCallbackStub callback = new TaskCallbackStub(0, taskCompletionSource);
        // Throws NullPointerException right away if the client is null.
        apiClient.getClass();
        // Compliance options use -1 for both product ids and 0 as the processing reason, and mark
        // the data as user data.
        ComplianceOptions complianceOptions = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
        ServiceProxy serviceProxy = (ApiServiceProxy) apiClient.getService();
        ApiMetadata apiMetadata = ApiMetadata.fromComplianceOptions(complianceOptions);
        String[] names = (String[]) delegate;
        Parcel data = serviceProxy.obtainParcel();
        ParcelHelper.writeStrongBinder(data, callback);
        data.writeStringArray(names);
        ParcelHelper.writeParcelable(data, apiMetadata);
        serviceProxy.transactOneway(data, 5);
    }

    /**
     * Opens the data of one zip entry by finding its local file header through the
     * central-directory entry with the same name. The returned stream reads straight from the
     * shared file descriptor starting at the computed data offset. For method 0 (stored) the bytes
     * are returned as they are, and for method 8 (deflate) they are inflated. Any other method
     * throws ZipException.
     */
    public InputStream openEntryStream(ViewHelper source) throws IOException {
        ZipFileReader reader = (ZipFileReader) delegate;
        ZipReaderEntry entry = (ZipReaderEntry) source.target;
        ZipReaderEntry entry2 = reader.getEntries().get(entry.name);
        if (entry2 == null) {
            FileLoggerHandler.failNoSuchElement(entry.name);
            return null;
        } else {
            long filePosition;
            // The seek and the header read must happen together. Other readers that lock the same
            // descriptor cannot move its position in between.
            synchronized ((ParcelFileDescriptor) reader.descriptor) {
                DescriptorIo.seek((ParcelFileDescriptor) reader.descriptor, entry2.localHeaderOffset);
                byte[] header = (byte[]) reader.headerBuffer;
                DescriptorIo.readFully((ParcelFileDescriptor) reader.descriptor, header, header.length);
                // 67324752 is the ZIP local file header signature 0x04034b50, read little-endian
                // at offset 0.
                if (67324752 != ZipFileReader.readInt(0, (byte[]) reader.headerBuffer)) {
                    throw new ZipException("Wrong Local header signature: " + ((String) reader.path));
                } else if (entry2.method != ZipFileReader.readShort(8, (byte[]) reader.headerBuffer)) {
                    throw new ZipException("Compression method mismatch: " + ((String) reader.path));
                } else if (entry2.nameLength == ZipFileReader.readShort(26, (byte[]) reader.headerBuffer)) {
                    // The extra-field length is read from the local header, because it can differ
                    // from the central directory's. The data starts after the 30-byte fixed
                    // header, the name and the extra field. For example, a header at 1000 with a
                    // 10-byte name and a 4-byte extra field gives data at 1044.
                    int extraLength = ZipFileReader.readShort(28, (byte[]) reader.headerBuffer);
                    int nameLength = entry2.nameLength;
                    filePosition = entry2.localHeaderOffset + 30 + extraLength + nameLength;
                } else {
                    throw new ZipException("file name length mismatch: " + ((String) reader.path));
                }
            }
            int method = entry2.method;
            long compressedSize = entry2.compressedSize;
            // The unsigned 32-bit compressed size is passed as a length limit.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new DescriptorInputStream((ParcelFileDescriptor) reader.descriptor, filePosition, compressedSize & 0xFFFFFFFFL));
            if (method == 0) {
                return bufferedInputStream;
            } else if (method == 8) {
                // Passing true to Inflater expects raw deflate data with no zlib header or
                // checksum, which is how zip entries store it.
                return new InflaterInputStream(bufferedInputStream, new Inflater(true));
            } else {
                throw new ZipException("Unknown compression method " + method);
            }
        }
    }

    /**
     * Five fixed folder names, matched by exact case-sensitive string comparison, map to localized
     * labels. Any other name is treated as a package name and resolved to that app's label. If
     * that lookup fails, for example because the package is not installed, the name is returned
     * unchanged.
     */
    public String getVolumeLabel(String name) {
        Context context = ((StorageHelper) delegate).context;
        if ("DCIM".equals(name)) {
            return context.getResources().getString(R.string.folder_dcim);
        } else if ("Screenshots".equals(name)) {
            return context.getResources().getString(R.string.folder_screenshots);
        } else if ("Download".equals(name)) {
            return context.getResources().getString(R.string.folder_download);
        } else if ("Backups".equals(name)) {
            return context.getResources().getString(R.string.folder_backups);
        } else if ("SDCards".equals(name)) {
            return context.getResources().getString(R.string.folder_sdcards);
        } else {
            try {
                return context.getPackageManager().getPackageInfo(name, 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return name;
            }
        }
    }

    /**
     * The delegate must be a ContentResolver. The fetcher opens the stream for the given uri
     * through it.
     */
    @Override
    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) delegate, uri);
    }

    /**
     * Posts a message with what = 1 and the two ints as arg1 and arg2 to the service's timeout
     * handler. The handler processes it later on its own thread.
     */
    public void sendProgressMessage(int arg1, int arg2) {
        Handler handler = (((RemoteFtpService) delegate).timeoutHandler);
        handler.sendMessage(handler.obtainMessage(1, arg1, arg2));
    }

    /**
     * The delegate map binds type variables to types. A bound variable is resolved again through
     * bindings, so chained bindings are followed. An unbound variable keeps its identity when it
     * has no bounds. Under nativeOnly it also keeps its identity when resolving its bounds changes
     * nothing. Otherwise it is rebuilt with the same declaration and name but with the resolved
     * bounds.
     */
    public Type resolveTypeVariable(TypeVariable variable, TypeBindings bindings) {
        Type type = (Type) ((ImmutableMap) delegate).get(new VariableKey(variable));
        if (type != null) {
            return bindings.resolveType(type);
        }
        Type[] bounds = variable.getBounds();
        if (bounds.length == 0) {
            return variable;
        }
        Type[] resolvedBounds = bindings.resolveTypes(bounds);
        if (TypeVariableEquality.nativeOnly && Arrays.equals(bounds, resolvedBounds)) {
            return variable;
        }
        return TypeVariableEquality.newVariable(variable.getGenericDeclaration(), variable.getName(), resolvedBounds);
    }

    /**
     * Copies the whole input stream into the file through a 64 KiB buffer borrowed from the pool.
     * The buffer is returned to the pool in every outcome. The method returns true only when every
     * read, every write and the close succeed. An IOException makes it return false instead of
     * throwing. The input stream is left open.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        boolean result = false;
        byte[] buffer;
        InputStream inputStream = (InputStream) data;
        ArrayPool bufferPool = (ArrayPool) delegate;
        buffer = bufferPool.get(65536, byte[].class);
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closes explicitly so a failed flush on close counts as a failure. The second close
            // in finally has no effect on an already closed FileOutputStream.
            fileOutputStream.close();
            result = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    /*ignored*/
                }
            }
            bufferPool.put(buffer);
        }
        return result;
    }

    @Override
    public Executor getBackgroundExecutor() {
        return ((WebViewStartUpConfig) delegate).getBackgroundExecutor();
    }

    @Override
    public ReaderControl2 getControl() {
        return ((ControlHost) delegate).getControl();
    }

    @Override
    public byte getEditType() {
        return (byte) 1;
    }

    @Override
    public Highlight getHighlight() {
        return null;
    }

    @Override
    public Set getProfileNamesToLoad() {
        return ((WebViewStartUpConfig) delegate).getProfilesToLoadDuringStartup();
    }

    /** A live stream whose status gives a seekable range (the served client has no such test of its own). */
    public static boolean isLiveSeekable(RemoteMediaClient client) {
        MediaStatus status = client.getMediaStatus();
        return status != null && status.getLiveSeekableRange() != null;
    }

    /**
     * Returns milliseconds measured from getStreamStart. It returns 0 with no session, or while an
     * ad plays in a stream that is not live. A live stream with a seekable range is first clamped
     * to that range, then every result is clamped to [0, duration]. For example, with stream start
     * 100000 and approximate position 160000, the raw value is 60000. A buffered range of [10000,
     * 50000] then gives 50000.
     */
    public int getCurrentPosition() {
        if (delegate != null && ((RemoteMediaClient) delegate).hasMediaSession()) {
            if (((RemoteMediaClient) delegate).isLiveStream() || !((RemoteMediaClient) delegate).isPlayingAd()) {
                int b = (int) (((RemoteMediaClient) delegate).getApproximateStreamPosition() - getStreamStart());
                if (isLiveSeekable((RemoteMediaClient) delegate)) {
                    int bufferedStart = getBufferedStart();
                    int bufferedPosition = getBufferedPosition();
                    b = Math.min(Math.max(b, bufferedStart), bufferedPosition);
                }
                int duration = getDuration();
                return Math.min(Math.max(b, 0), duration);
            }
        }
        return 0;
    }

    /**
     * Never returns less than 1. In a live stream the end is taken in this order: the section end,
     * then the seekable-range end, then the current approximate position. Each is an absolute
     * stream time, and the stream start is subtracted from it. For example, a section starting at
     * 30000 with duration 60000 gives an end of 90000 and a result of 60000.
     */
    public int getDuration() {
        long streamDuration;
        if (delegate == null || !((RemoteMediaClient) delegate).hasMediaSession()) {
            streamDuration = 1;
        } else if (!((RemoteMediaClient) delegate).isLiveStream()) {
            if (((RemoteMediaClient) delegate).isPlayingAd()) {
                // During an ad in a stream that is not live, the duration comes from the current
                // queue item's media, or is 1 if there is none.
                MediaQueueItem mediaQueueItem = ((RemoteMediaClient) delegate).getCurrentItem();
                MediaInfo mediaInfo = mediaQueueItem == null ? null : mediaQueueItem.getMedia();
                streamDuration = mediaInfo == null ? 1 : Math.max(mediaInfo.getStreamDuration(), 1);
            } else {
                streamDuration = Math.max(((RemoteMediaClient) delegate).getStreamDuration(), 1);
            }
        } else {
            Long sectionDuration = getSectionDuration();
            if (sectionDuration != null) {
                streamDuration = sectionDuration.longValue();
            } else {
                Long liveEnd = getLiveEnd();
                streamDuration = liveEnd != null ? liveEnd.longValue() : Math.max(((RemoteMediaClient) delegate).getApproximateStreamPosition(), 1);
            }
        }

        return Math.max((int) (streamDuration - getStreamStart()), 1);
    }

    /**
     * For content that is not live, or with no session, everything counts as buffered, so the full
     * duration is returned. For a live stream without a seekable range, it returns 0. Otherwise it
     * returns the live end relative to the stream start, clamped to [0, duration].
     */
    public int getBufferedPosition() {
        if (delegate == null || !((RemoteMediaClient) delegate).hasMediaSession() || !((RemoteMediaClient) delegate).isLiveStream()) {
            return getDuration();
        }

        if (!isLiveSeekable((RemoteMediaClient) delegate)) {
            return 0;
        }

        Long liveEnd = getLiveEnd();
        DisplayUtil.checkNotNull(liveEnd);
        int bufferedPosition = (int) (liveEnd - getStreamStart());
        int duration = getDuration();
        return Math.min(Math.max(bufferedPosition, 0), duration);
    }

    /**
     * Returns 0 unless a live session has a seekable range. In that case it returns the value from
     * getSeekableEnd relative to the stream start, clamped to [0, duration]. getCurrentPosition
     * uses this as its lower clamp.
     */
    public int getBufferedStart() {
        if (delegate == null) {
            return 0;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() ||
                !((RemoteMediaClient) delegate).isLiveStream() ||
                !isLiveSeekable((RemoteMediaClient) delegate)) {
            return 0;
        }

        Long seekableEnd = getSeekableEnd();
        DisplayUtil.checkNotNull(seekableEnd);
        int bufferedStart = (int) (seekableEnd - getStreamStart());
        int duration = getDuration();
        return Math.min(Math.max(bufferedStart, 0), duration);
    }

    /**
     * Sets the origin that every relative position is measured from. It is 0 for content that is
     * not live. For a live stream it is the section start, then the value from getSeekableEnd,
     * then the current approximate position. In the last case the current position therefore reads
     * as 0.
     */
    public long getStreamStart() {
        if (delegate == null) {
            return 0;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() || !((RemoteMediaClient) delegate).isLiveStream()) {
            return 0;
        }

        Long sectionStart = getSectionStart();
        if (sectionStart != null) {
            return sectionStart;
        }
        Long seekableEnd = getSeekableEnd();
        if (seekableEnd != null) {
            return seekableEnd;
        }
        return ((RemoteMediaClient) delegate).getApproximateStreamPosition();
    }

    /**
     * Returns an absolute stream time in milliseconds, or null unless a live session has a
     * seekable range. getDuration and getBufferedPosition read it.
     */
    public Long getLiveEnd() {
        if (delegate == null) {
            return null;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() ||
                !((RemoteMediaClient) delegate).isLiveStream() ||
                !isLiveSeekable((RemoteMediaClient) delegate)) {
            return null;
        }

        // The status is checked here and read again by the client. If it is cleared in between,
        // the method returns 0 rather than null.
        MediaStatus status = ((RemoteMediaClient) delegate).getMediaStatus();
        if (status == null || status.getLiveSeekableRange() == null) {
            return null;
        }

        // The end of the seekable range, projected to now while the window moves.
        long liveEnd = ((RemoteMediaClient) delegate).getApproximateLiveSeekableRangeEnd();
        return liveEnd;
    }

    /**
     * Takes the range start, moved forward while the window moves and capped at the range end once
     * the live event is done. The same 0-instead-of-null case as getLiveEnd applies.
     */
    public Long getSeekableEnd() {
        if (delegate == null) {
            return null;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() || !((RemoteMediaClient) delegate).isLiveStream() || !isLiveSeekable((RemoteMediaClient) delegate)) {
            return null;
        }

        MediaStatus status = ((RemoteMediaClient) delegate).getMediaStatus();
        if (status == null || status.getLiveSeekableRange() == null) {
            return null;
        }

        // The start of the seekable range, projected to now while the window moves and capped at
        // its end once the live event is done.
        return ((RemoteMediaClient) delegate).getApproximateLiveSeekableRangeStart();
    }

    @Override
    public void onComplete(Task task) {
        // Passes the launch task's result to the owning session handler, tagged as the
        // "launchApplication" step.
        CastSessionHandler.handleTaskResult((CastSessionHandler) ((CastConnection) delegate).owner, "launchApplication", task);
    }

    /**
     * Returns the section end as section start plus SECTION_DURATION, not the duration alone. It
     * returns null unless a live session's metadata holds SECTION_DURATION and a section start is
     * available. For example, a start of 30000 and a duration of 60000 give 90000.
     */
    public Long getSectionDuration() {
        if (delegate == null) {
            return null;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() || !((RemoteMediaClient) delegate).isLiveStream()) {
            return null;
        }

        MediaMetadata metadata = null;
        RemoteMediaClient session = (RemoteMediaClient) delegate;
        if (session != null && session.hasMediaSession()) {
            MediaInfo mediaInfo = ((RemoteMediaClient) delegate).getMediaInfo();
            if (mediaInfo != null) {
                metadata = mediaInfo.getMetadata();
            }
        }

        if (metadata == null ||
                !metadata.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
            return null;
        }

        Long sectionStart = getSectionStart();
        if (sectionStart == null) {
            return null;
        }

        long result = sectionStart;
        return result + metadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION");
    }

    /**
     * Requires both the media info and its metadata. SECTION_START_TIME_IN_MEDIA is used only when
     * SECTION_DURATION is also present or the stream has a seekable range. Otherwise it returns
     * null, and getStreamStart falls back to the seekable range or the current position.
     */
    public Long getSectionStart() {
        if (delegate == null) {
            return null;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() ||
                !((RemoteMediaClient) delegate).isLiveStream()) {
            return null;
        }

        MediaInfo mediaInfo = ((RemoteMediaClient) delegate).getMediaInfo();


        MediaMetadata metadata = null;
        RemoteMediaClient session = (RemoteMediaClient) delegate;
        if (session != null &&
                session.hasMediaSession()) {
            MediaInfo mediaInfo2 = ((RemoteMediaClient) delegate).getMediaInfo();
            if (mediaInfo2 != null) {
                metadata = mediaInfo2.getMetadata();
            }
        }


        if (mediaInfo == null ||
                metadata == null) {
            return null;
        }


        if (metadata.containsKey("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA") &&
                (metadata.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION") ||
                        isLiveSeekable((RemoteMediaClient) delegate))) {
            return Long.valueOf(metadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA"));
        }

        return null;
    }

    public Long getAbsoluteStartTime() {
        if (delegate == null) {
            return null;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() ||
                !((RemoteMediaClient) delegate).isLiveStream()) {
            return null;
        }

        MediaInfo mediaInfo = ((RemoteMediaClient) delegate).getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }

        // A value of -1 means no absolute start is set, so null is returned.
        long absoluteTime = mediaInfo.getStartAbsoluteTime();
        if (absoluteTime == -1L) {
            return null;
        }

        return absoluteTime;
    }

    /**
     * Picks one of three formats. A live stream with an absolute start shows the wall-clock time
     * of that start plus value, in the default locale's time format. A live stream with no section
     * start formats value as elapsed time, unchanged. Every other case formats value minus the
     * stream start, which is 0 for content that is not live. It returns null with no session.
     */
    public String formatClockTime(long value) {
        if (delegate == null || !((RemoteMediaClient) delegate).hasMediaSession()) {
            return null;
        }

        RemoteMediaClient session = (RemoteMediaClient) delegate;
        // Live streams with a known absolute start show wall-clock time
        boolean showClockTime = session.hasMediaSession()
                && session.isLiveStream()
                && getAbsoluteStartTime() != null;

        if (showClockTime) {
            Long timeOffset = getAbsoluteStartTime();
            DisplayUtil.checkNotNull(timeOffset);
            Date realTime = new Date(timeOffset + value);

            DateFormat timeFormatter = DateFormat.getTimeInstance();
            return timeFormatter.format(realTime);
        }

        if (session.isLiveStream() && getSectionStart() == null) {
            return formatElapsed(value);
        }

        return formatElapsed(value - getStreamStart());
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((WebViewStartUpConfig) delegate).shouldRunUiThreadStartUpTasks();
    }

    /**
     * Works only for streams with a seekable range. Position is an absolute stream time, so the
     * stream start is added back to the buffered position to get the absolute live end. For
     * example, a start of 100000 and a buffered position of 50000 give an end of 150000. Position
     * 141000 is then 9000 ms short of the end, which is under 10 seconds, so the method returns
     * true.
     */
    public boolean isNearEnd(long position) {
        if (delegate == null) {
            return false;
        }

        if (!((RemoteMediaClient) delegate).hasMediaSession() ||
                !isLiveSeekable((RemoteMediaClient) delegate)) {
            return false;
        }

        long videoDuration = getBufferedPosition();

        return ((videoDuration + getStreamStart()) - position < 10 * 1000);
    }
}
