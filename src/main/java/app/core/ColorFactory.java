/*
 * Holds one object whose role is chosen by the constructor that builds it: a kind number plus
 * three general slots, payload, extra and state, whose meaning changes with that role. The roles
 * include a tagged logger, a string splitter, a colour or gradient parsed from XML, a lazily built
 * folder index, a media load-event dispatcher, a reader for book header fields and records, an
 * RTSP request sender, a file-event batcher, a lifecycle-callback registry, a block-keyed XOR byte
 * decoder, line and curve segment iterators, a FLAC frame seeker, a thumbnail-load counter and
 * asynchronous success handlers. Each method casts the slots to the types its own constructor
 * stored there. Calling a method meant for another role therefore fails with a ClassCastException
 * or reads unrelated data. State is the only slot many roles mutate, as a counter, cursor,
 * sequence number or cached index.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import androidx.core.R;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.core.content.res.ColorStateListInflaterCompat;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.CharMatcher;
import com.google.common.collect.Multimap;
import com.google.common.util.concurrent.FutureCallback;
import com.zalratec.office.java.awt.geom.AffineTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.InflaterInputStream;

import okhttp3.Protocol;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements several callback interfaces at once, so one instance can be handed to different APIs.
 * Each method takes the meaning of payload, extra and state from the constructor that produced the
 * instance. The final kind field selects a branch only in getSampleCount, currentSegmentCoords,
 * currentSegmentCoordsF, isDone, next, onSuccess and toString.
 */
public final class ColorFactory implements StreamCipher, LoadCallback, ResultListener, FileEventListener, TimestampSeeker, FutureCallback, OnSuccessListener {
    /**
     * Singleton created by getInstance for the folder index. It is volatile so that the
     * double-checked lock publishes a fully initialised object to other threads.
     */
    public static volatile ColorFactory instance;
    /**
     * Role tag fixed at construction: 12 logger, 21 splitter, 3 complex colour, 17 RTSP, 8 file
     * watcher, 25 lifecycle registry, 1 decoder, 11 line, 9 FLAC seeker, 2 thumbnails, 14 session,
     * 22 status line, among others.
     */
    public final int kind;
    /**
     * Primary object of the role, for example the log tag, the Shader, the last RtspRequest, the
     * callback map, the 8-byte key buffer, the curve or line, or the FlacStreamMetadata.
     */
    public Object payload;
    /**
     * Role-specific integer: the lowest loggable level, next RTSP sequence number, segment index,
     * FLAC frame-start code, load or user counter, cached key-block index, or the SparseArray
     * cursor.
     */
    public int state;
    /** The saved states of the parts replayed to state (a Bundle), or null. */
    public Object savedState;
    /**
     * Secondary object of the role, for example the log prefix, the ColorStateList, the
     * RtspClient, the FileWatcher, the listener list, the AffineTransform or the key source.
     */
    public Object extra;
    /** Kind 19 (a state colour): the stroke colour; the fill is extra, the tint is state. */
    public int strokeColor;

    /**
     * Builds a kind-12 logger whose payload is the tag and whose extra is a prefix made from the
     * global tags. For example, {"net","io"} becomes "[net,io] ", and an empty array gives an
     * empty prefix. A tag longer than 23 characters is rejected before Log.isLoggable is ever
     * queried.
     */
    public ColorFactory(String tag, String[] globalTags) {
        this.kind = 12;
        String str = "";
        if (globalTags.length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            int length = globalTags.length;
            for (int i = 0; i < length; i++) {
                String str2 = globalTags[i];
                // A length above 1 means an entry already follows the opening bracket, so the
                // comma separates entries and is never written before the first one.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(str2);
            }
            sb.append("] ");
            str = sb.toString();
        }
        this.extra = str;
        this.payload = tag;
        int length2 = tag.length();
        Object[] objArr = {tag, 23};
        if (length2 > 23) {
            WindowInsetsHelper.throwFormattedArgument("tag \"%s\" is longer than the %d character maximum", objArr);
            throw null;
        }
        // lowest loggable level from VERBOSE (2) to ASSERT (7); 8 when none is loggable
        int level;
        for (level = 2; level <= 7 && !Log.isLoggable((String) this.payload, level); level++) {
        }
        // logDebug compares against this value. If only INFO (4) and higher are loggable, state is
        // 4 and debug output is dropped.
        this.state = level;
    }

    /**
     * Generic constructor taking state first, then payload, extra and kind. The constructor
     * further down takes payload and extra before state, so the argument order matters when
     * choosing between the two.
     */
    public ColorFactory(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.state = i;
        this.payload = obj;
        this.extra = obj2;
    }

    /**
     * Builds a kind-21 splitter on a single character. The CharMatcher is wrapped in a
     * MultiCallbackHandler, which becomes the strategy that splitToList iterates.
     */
    public static ColorFactory ofChar(char separatorChar) {
        CharMatcher binaryReaderSource = CharMatcher.is(separatorChar);
        MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(binaryReaderSource, 2);
        return new ColorFactory(multiCallbackHandler);
    }

    public static ColorFactory ofString(String separator) {
        // An empty separator is rejected. A one-character string is routed to ofChar, so "," and
        // ',' give the same kind of splitter, and longer separators use SeparatorStrategy.
        ToastUtils.checkArgument("The separator may not be the empty string.", separator.length() != 0);
        if (separator.length() == 1) {
            return ofChar(separator.charAt(0));
        }
        return new ColorFactory(new SeparatorStrategy(separator, 3));
    }

    /**
     * Generic constructor taking payload and extra before state. parseComplexColor uses it with
     * kind 3, in two forms: a Shader with no colour list, or no Shader with a ColorStateList and
     * its default colour.
     */
    public ColorFactory(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.extra = obj2;
        this.state = i;
    }

    /**
     * Reads a colour resource whose root must be gradient or selector; any other root throws. A
     * selector yields payload null, extra the ColorStateList and state its default colour. A
     * gradient yields payload a Shader, extra null and state 0.
     */
    public static ColorFactory parseComplexColor(int resId, Resources.Theme theme, Resources resources)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips the prolog and whitespace to the first start tag. A document with no element
        // reaches END_DOCUMENT and throws.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag "
                        + name);
            }
            ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            return new ColorFactory(null, colorStateList, colorStateList.getDefaultColor(), 3);
        }
        String gradientName = parser.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag "
                    + gradientName);
        }
        String androidNs = "http://schemas.android.com/apk/res/android";
        TypedArray array = CommonUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor);
        // Each attribute is read from the typed array only when the raw parser reports it present;
        // otherwise 0 is used. A missing startColor therefore gives colour 0, and a missing type
        // gives 0, the linear branch.
        float startX = parser.getAttributeValue(androidNs, "startX") != null ? array.getFloat(8, 0.0F) : 0.0F;
        float startY = parser.getAttributeValue(androidNs, "startY") != null ? array.getFloat(9, 0.0F) : 0.0F;
        float endX = parser.getAttributeValue(androidNs, "endX") != null ? array.getFloat(10, 0.0F) : 0.0F;
        float endY = parser.getAttributeValue(androidNs, "endY") != null ? array.getFloat(11, 0.0F) : 0.0F;
        float centerX = parser.getAttributeValue(androidNs, "centerX") != null ? array.getFloat(3, 0.0F) : 0.0F;
        float centerY = parser.getAttributeValue(androidNs, "centerY") != null ? array.getFloat(4, 0.0F) : 0.0F;
        int gradientType = parser.getAttributeValue(androidNs, "type") != null ? array.getInt(2, 0) : 0;
        int startColor = parser.getAttributeValue(androidNs, "startColor") != null ? array.getColor(0, 0) : 0;
        // Decides between a three-stop and a two-stop fallback when the gradient has no item
        // children.
        boolean hasCenterColor = parser.getAttributeValue(androidNs, "centerColor") != null;
        int centerColor = parser.getAttributeValue(androidNs, "centerColor") != null ? array.getColor(7, 0) : 0;
        int endColor = parser.getAttributeValue(androidNs, "endColor") != null ? array.getColor(1, 0) : 0;
        int tileMode = parser.getAttributeValue(androidNs, "tileMode") != null ? array.getInt(6, 0) : 0;
        float gradientRadius = parser.getAttributeValue(androidNs, "gradientRadius") != null
                ? array.getFloat(5, 0.0F) : 0.0F;
        // The typed array is returned here, before the child walk, which obtains a separate array
        // per item.
        array.recycle();
        // Direct children sit one level below the gradient tag. The loop ends at the END_TAG whose
        // depth drops below this value, which is the gradient's own closing tag.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<Float> offsets = new ArrayList<>(20);
        ArrayList<Integer> colors = new ArrayList<>(20);
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            }
            // Only item elements at child depth are read, and each one must carry both color and
            // offset or parsing throws.
            if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemArray = CommonUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = itemArray.getColor(0, 0);
                float itemOffset = itemArray.getFloat(1, 0.0F);
                itemArray.recycle();
                // Colours and offsets are appended together in document order, so the two lists
                // stay parallel for ColorStops.
                colors.add(Integer.valueOf(itemColor));
                offsets.add(Float.valueOf(itemOffset));
            }
        }
        ColorStops stops;
        // Explicit items take priority. The start, center and end attributes are used only when no
        // item was read.
        if (colors.size() > 0) {
            stops = new ColorStops(colors, offsets);
        } else {
            stops = null;
        }
        if (stops == null) {
            if (hasCenterColor) {
                stops = new ColorStops(startColor, centerColor, endColor);
            } else {
                stops = new ColorStops(startColor, endColor);
            }
        }
        Shader shader;
        // Type 1 is radial, type 2 is sweep, and any other value is linear. Tile mode 1 is REPEAT,
        // 2 is MIRROR and anything else is CLAMP; the sweep branch does not use it. For example,
        // type 1 with gradientRadius 0 throws rather than building a shader.
        if (gradientType != 1) {
            shader = gradientType != 2
                    ? new LinearGradient(startX, startY, endX, endY, stops.colors, stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                            : Shader.TileMode.REPEAT)
                    : new SweepGradient(centerX, centerY, stops.colors, stops.offsets);
        } else {
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, stops.colors,
                    stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                            : Shader.TileMode.REPEAT);
        }
        return new ColorFactory(shader, null, 0, 3);
    }

    /**
     * Lazy double-checked singleton. Only the first caller's array is stored as payload for
     * buildIndex; later calls return the existing instance and ignore their argument. The (int,
     * byte) constructor leaves extra null, so getCachedIndex builds the index on first use.
     */
    public static ColorFactory getInstance(String[] strArr) {
        if (instance == null) {
            synchronized (ColorFactory.class) {
                if (instance == null) {
                    ColorFactory temperatureLogger = new ColorFactory(0, (byte) 0);
                    temperatureLogger.state = 0;
                    temperatureLogger.payload = strArr;
                    instance = temperatureLogger;
                }
            }
        }
        return instance;
    }

    /**
     * Error shortcut that fills the unknown fields: track type -1, no format, selection reason 0
     * and media3's C.TIME_UNSET for both times. Util.usToMs passes C.TIME_UNSET through unchanged.
     */
    public final void notifyLoadError(LoadEventInfo loadInfo, int i, IOException iOException, boolean z) {
        dispatchLoadError(loadInfo, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
    }

    /**
     * Converts the media start and end times from microseconds to milliseconds. It wraps the load
     * data with the last argument in a LoadStartedEvent for every listener.
     */
    public final void notifyLoadStarted(LoadEventInfo loadInfo, int i, int i2, androidx.media3.common.Format trackFormat, int i3, Object obj, long j, long j2, int i4) {
        MediaLoadData resultCallback4 = new MediaLoadData(i, i2, trackFormat, i3, obj, Util.usToMs(j), Util.usToMs(j2));
        forEachListener(new LoadStartedEvent(this, loadInfo, resultCallback4, i4));
    }

    /**
     * Reads one record of type s and length i2 into the MenuState in payload. Type 129 is skipped,
     * 130 stores cover bytes, and 131 reads i2/4 ints. Type 132 either reads length-prefixed
     * blocks or inflates zlib data, depending on whether state, set earlier by readField, equals
     * i. Other types read nothing, so the caller must skip their bytes.
     */
    public final void readSubRecord(short s, int i, int i2, BinaryReader binaryReader) throws IOException {
        if (s == 129) {
            binaryReader.readBytes(i2);
            return;
        }
        int i3 = 0;
        if (s != 130) {
            if (s != 131) {
                if (s == 132) {
                    PrintStream printStream = System.out;
                    printStream.println(this.state);
                    printStream.println(i);
                    // When state matches i, count blocks are read, each prefixed by a short
                    // length. count comes from an earlier 131 record or from field 11 in
                    // readField.
                    if (this.state == i) {
                        for (int i4 = 0; i4 < ((MenuState) this.payload).count; i4++) {
                            byte[] block = binaryReader.readBytes(binaryReader.readShort());
                            ((ArrayList) ((MenuState) ((MenuState) this.payload).content).blocks).add(block);
                        }
                        return;
                    }
                    printStream.println(i2);
                    OutputStream outputStream = (ByteArrayOutputStream) ((MenuState) ((MenuState) this.payload).content).data;
                    byte[] compressed = binaryReader.readBytes(i2);
                    int mode = GbkDecoder.mode;
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
                    InflaterInputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Inflates in 8192-byte chunks until the stream reports -1. The result is
                    // appended to the shared output stream, so successive 132 records accumulate
                    // in order.
                    byte[] bArr = new byte[8192];
                    while (true) {
                        int read = inflaterInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(bArr, 0, read);
                    }
                    inflaterInputStream.close();
                    byteArrayOutputStream.flush();
                    outputStream.write(byteArrayOutputStream.toByteArray());
                    ((ByteArrayOutputStream) ((MenuState) ((MenuState) this.payload).content).data).flush();
                    return;
                }
                return;
            }
            PrintStream printStream2 = System.out;
            // Each entry is a 4-byte int, so i2 = 12 reads three values. With i2 = 14 the trailing
            // 2 bytes are left unread.
            int i6 = i2 / 4;
            printStream2.println(i6);
            ((MenuState) this.payload).count = i6;
            while (i3 < i6) {
                MenuState content = (MenuState) ((MenuState) this.payload).content;
                Integer value = binaryReader.readInt();
                ((ArrayList) content.content).add(value);
                i3++;
            }
            return;
        }
        // Type 130: the whole record body becomes the cover bytes, replacing any earlier cover.
        MenuState menuState = (MenuState) this.payload;
        byte[] coverBytes = binaryReader.readBytes(i2);
        SplitInstallManager splitInstallManager = new SplitInstallManager();
        splitInstallManager.bytes = coverBytes;
        menuState.data = splitInstallManager;
    }

    /**
     * Decodes one header field of tag s and length s2. Text fields 2 to 9 go through GbkDecoder
     * into bookInfoHolder. Field 11 stores a count in the nested MenuState. Tags 129 to 132 store
     * an int in state for readSubRecord to compare later. Tags 10, 13, 240 and 241 consume
     * nothing.
     */
    public final void readField(short s, short s2, BinaryReader binaryReader, BookInfoHolder bookInfoHolder) throws IOException {
        if (s != 135) {
            if (s != 240 && s != 241) {
                switch (s) {
                    case 1:
                        // Tag 1 is one type byte followed by two bytes that are discarded, three
                        // bytes in all, whatever s2 says.
                        bookInfoHolder.type = binaryReader.readByte();
                        binaryReader.readBytes(2);
                        return;
                    case 2:
                        bookInfoHolder.title = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 3:
                        bookInfoHolder.author = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 4:
                        bookInfoHolder.year = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 5:
                        bookInfoHolder.month = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 6:
                        bookInfoHolder.day = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 7:
                        bookInfoHolder.gender = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 8:
                        bookInfoHolder.publisher = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 9:
                        bookInfoHolder.vendor = GbkDecoder.decode(binaryReader.readBytes(s2));
                        return;
                    case 10:
                    case 13:
                        return;
                    case 11:
                        int value = binaryReader.readInt();
                        ((MenuState) ((MenuState) this.payload).content).count = value;
                        return;
                    case 12:
                        binaryReader.readInt();
                        return;
                    case 14:
                        binaryReader.readByte();
                        return;
                    case 15:
                        binaryReader.readBytes(s2);
                        return;
                    default:
                        switch (s) {
                            case 129:
                            case 131:
                                // Tags 129 and 131 read the int directly, 130 first skips one
                                // byte, and 132 reads it like 129. The value is matched against
                                // the i argument of readSubRecord.
                                this.state = binaryReader.readInt();
                                return;
                            case 130:
                                binaryReader.readByte();
                                this.state = binaryReader.readInt();
                                return;
                            case 132:
                                this.state = binaryReader.readInt();
                                return;
                            default:
                                // Unknown tags skip their declared length; a zero or negative
                                // length consumes nothing.
                                if (s2 > 0) {
                                    binaryReader.readBytes(s2);
                                    return;
                                }
                                return;
                        }
                }
            }
            return;
        }
        // Tag 135 consumes 2 + 2 + 4 = 8 bytes and keeps none of them.
        binaryReader.readShort();
        binaryReader.readShort();
        binaryReader.readBytes(4);
    }

    /**
     * Rebuilds the last sent request (payload) with the same method and URI and the client's
     * current session id, then sends it through storeResponse. CSeq, User-Agent, Session and
     * Authorization are dropped because buildRequest supplies the user agent, session and a new
     * sequence number itself, and adds Authorization when auth info exists. For a repeated header
     * name, only its last value is kept.
     */
    public final void handleRequestHeaders() {
        Multimap multimap = ((RtspRequest) this.payload).headers.values;
        HashMap hashMap = new HashMap();
        for (String str : (Set<String>) multimap.keySet()) {
            if (!str.equals("CSeq") && !str.equals("User-Agent") && !str.equals("Session") && !str.equals("Authorization")) {
                hashMap.put(str, (String) ColorMath.lastOf(multimap.get(str)));
            }
        }
        RtspRequest lastRequest = (RtspRequest) this.payload;
        storeResponse(buildRequest(lastRequest.method, ((RtspClient) this.extra).sessionId, hashMap, lastRequest.uri));
    }

    /**
     * Counts each message and sends it at once. On the 10th message a what=2 message follows and
     * the count resets to 0. While the count is non-zero, the flush task is pushed back to 3000 ms
     * after the latest message. For example, three quick events leave the count at 3, and the
     * flush runs 3 s after the third.
     */
    public final void postMessage(Message message) {
        FileWatcher watcher = (FileWatcher) this.extra;
        FlushRunnable flushTask = watcher.flushTask;
        AtomicInteger atomicInteger = watcher.eventCount;
        atomicInteger.incrementAndGet();
        Handler handler = watcher.handler;
        handler.sendMessage(message);
        if (atomicInteger.get() >= 10) {
            handler.sendMessage(Message.obtain((Handler) null, 2));
            atomicInteger.set(0);
        }
        if (atomicInteger.get() != 0) {
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, 3000L);
        }
    }

    /**
     * Registers and sends a request. Its CSeq header must be present and numeric, a missing one
     * fails on getClass. No request with the same sequence number may still be pending. The
     * request is kept as payload so that handleRequestHeaders can resend it.
     */
    public final void storeResponse(RtspRequest request) {
        String b = request.headers.get("CSeq");
        b.getClass();
        int parseInt = Integer.parseInt(b);
        RtspClient client = (RtspClient) this.extra;
        SparseArray sparseArray = client.pendingRequests;
        ToastUtils.checkState(sparseArray.get(parseInt) == null);
        sparseArray.append(parseInt, request);
        client.messageChannel.send(RtspMessageUtil.serializeRequest(request));
        this.payload = request;
    }

    /**
     * Stores the status boxed in payload, replacing whatever that slot held.
     */
    public final void setStatus(int i) {
        this.payload = Integer.valueOf(i);
    }

    public final void setMode(int mode) {
        this.extra = Integer.valueOf(mode);
    }

    /**
     * Collects every piece from the strategy's iterator into a list that cannot be modified. A
     * null input fails before splitting starts.
     */
    public final List splitToList(CharSequence charSequence) {
        charSequence.getClass();
        Iterator iterator = ((SplitStrategy) this.extra).split(this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (true) {
            Iterator splittingIterator = iterator;
            if (!splittingIterator.hasNext()) {
                break;
            }
            arrayList.add((String) splittingIterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Reports discarded upstream media with data type 1 for track type i, and converts the start
     * and end times to milliseconds. The period id in payload must be non-null; a null one fails
     * on getClass before any listener is called.
     */
    public final void notifyUpstreamDiscarded(int i, long j, long j2) {
        MediaLoadData resultCallback4 = new MediaLoadData(1, i, null, 3, null, Util.usToMs(j), Util.usToMs(j2));
        MediaSource.MediaPeriodId result = (MediaSource.MediaPeriodId) this.payload;
        result.getClass();
        forEachListener(new IndexedTask(15, (Object) this, (Object) result, (Object) resultCallback4));
    }

    /**
     * Keeps one callback per tag. A duplicate tag is reported and the first registration stays.
     * The StringBuilder capacity adds 59, the combined length of the two fixed message parts (27 +
     * 32). If dispatchCreate has already run (state > 0), a task carrying this registry, the
     * callback and the tag is posted to the main looper.
     */
    public final void registerCallback(String str, LifecycleCallback callback) {
        Map map = (Map) this.payload;
        if (map.containsKey(str)) {
            int length = str.length();
            ErrorLogger.report(StringJoinUtils.appendAll("LifecycleCallback with tag ", str, " already added to this fragment.", new StringBuilder(length + 59)));
            return;
        }
        map.put(str, callback);
        if (this.state > 0) {
            new LooperHandler(Looper.getMainLooper(), 5).post(new PlaylistLoaderTask(24, this, callback, str, false));
        }
    }

    /**
     * Marks the registry as created (state 1) and keeps the saved bundle in extra. Each callback
     * receives the sub-bundle stored under its own tag, or null when there is no saved state.
     */
    public final void dispatchCreate(Bundle bundle) {
        this.state = 1;
        this.extra = bundle;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    /**
     * Mirror of dispatchCreate. Each callback writes into a fresh bundle stored under its tag, so
     * the keys match what dispatchCreate later looks up. A null target bundle saves nothing.
     */
    public final void dispatchSaveState(Bundle bundle) {
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
                Bundle bundle2 = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    @Override
    public final byte decryptByte(ads_mobile_sdk.zt3 data, int i) {
        // Output byte = input byte XOR key[i % 8]. Positions that give the same value after the
        // shift share one 8-byte key block. The key source in extra refills the buffer only when
        // that block index differs from the one cached in state. The shift left then right by 24
        // keeps the value within byte range.
        byte[] bArr = (byte[]) this.payload;
        int i2 = i >>> (AnimatorAdapter.mix(~143154913 & 0x3b285280 | 0x1a31be66, 0x8885ee1 & 0x61084082 | 0x4846107f, -122082883,
                1967905751) ^ 2033018190 % 70061690);
        if (i2 != this.state) {
            ((ads_mobile_sdk.mu3) this.extra).a(i2, bArr);
            this.state = i2;
        }
        return (byte) ((data.a(i) ^ bArr[i % 8]) << 24 >> 24);
    }

    /**
     * Returns 1 for every kind; the switch has the same result in each branch.
     */
    public final int getSampleCount() {
        switch (this.kind) {
            case 4:
                return 1;
            case 11:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Re-arms the MultiItemCallback built by the FileWatcher constructor 30 s from now, cancelling
     * any pending post first.
     */
    public final void scheduleRetry() {
        Handler handler = ((FileWatcher) this.extra).handler;
        MultiItemCallback multiItemCallback = (MultiItemCallback) this.payload;
        handler.removeCallbacks(multiItemCallback);
        handler.postDelayed(multiItemCallback, 30000L);
    }

    @Override
    public final void onFileEvent(int i, int i2, int i3, String str) {
        FileWatcher watcher = (FileWatcher) this.extra;
        CopyOnWriteArrayList pendingPaths = watcher.pendingPaths;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int i4 = 1;
        if (i == 1 && !pendingPaths.isEmpty()) {
            Iterator it = pendingPaths.iterator();
            while (true) {
                if (it.hasNext()) {
                    String str2 = (String) it.next();
                    if (str.startsWith(str2)) {
                        pendingPaths.remove(str2);
                        Bundle bundle = new Bundle();
                        bundle.putInt("event_id", 99);
                        bundle.putString("path", str2);
                        Message obtain = Message.obtain((Handler) null, 1);
                        obtain.setData(bundle);
                        postMessage(obtain);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.state = i3;
        // Type 0 is resolved from the file system except for operations 64, 512 and 1024. A path
        // that is neither a directory nor a file ends the call with no message. For example,
        // operation 256 on a new directory gives type 1.
        if (i3 == 0 && i2 != 512 && i2 != 64 && i2 != 1024) {
            File file = new File(str);
            if (file.isDirectory()) {
                this.state = 1;
            } else {
                if (!file.isFile()) {
                    return;
                }
                this.state = 2;
            }
        }
        int i5 = this.state;
        if (i5 != 2) {
            if (i5 == 1) {
                // For directories, operations 128 and 256 also start a PathTask on the executor.
                // For paths whose type is neither 1 nor 2, operations 64 and 512 notify the
                // watcher's move callback if one is set.
                if (i2 == 128 || i2 == 256) {
                    AppExecutors.execute(new PathTask(17, this, str));
                }
            } else if (i2 == 64 || i2 == 512) {
                MoveCallback moveCallback = watcher.moveCallback;
                if (moveCallback != null) {
                    moveCallback.onMoved(str);
                }
            }
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt("operate", i2);
        // Maps operations to event ids: 4 or 8 give 2, 64 or 512 give 3, 128 or 256 keep the
        // initial 1, and any other value gives 0.
        if (i2 != 4 && i2 != 8) {
            if (i2 != 64) {
                if (i2 != 128 && i2 != 256) {
                    if (i2 != 512) {
                        i4 = 0;
                    } else {
                        i4 = 3;
                    }
                }
            } else {
                i4 = 3;
            }
        } else {
            i4 = 2;
        }
        bundle2.putInt("event_id", i4);
        bundle2.putString("path", str);
        bundle2.putInt("path_type", this.state);
        Message obtain2 = Message.obtain((Handler) null, 0);
        obtain2.setData(bundle2);
        postMessage(obtain2);
    }

    /**
     * Path-iterator step that fills dArr with the current segment and returns the
     * java.awt.geom.PathIterator code: 0 for the start point, then 3 (cubic, six values), 2 (quad,
     * four values) or 1 (line, two values). The array must hold that many values. The optional
     * transform in extra is applied in place to the same number of points. Any kind other than 4
     * and 11 is treated as a quad.
     */
    public final int currentSegmentCoords(double[] dArr) {
        switch (this.kind) {
            case 4: {
                CubicCurve curve = (CubicCurve) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("cubic iterator iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        dArr[0] = curve.getX1();
                        dArr[1] = curve.getY1();
                    } else {
                        dArr[0] = curve.getCtrlX1();
                        dArr[1] = curve.getCtrlY1();
                        dArr[2] = curve.getCtrlX2();
                        dArr[3] = curve.getCtrlY2();
                        dArr[4] = curve.getX2();
                        dArr[5] = curve.getY2();
                        currentSegment = 3;
                    }
                    AffineTransform affineTransform = (AffineTransform) this.extra;
                    if (affineTransform != null) {
                        // Transforms one point for the start segment and three points (two
                        // controls and the end) for the cubic segment.
                        affineTransform.transform(dArr, 0, dArr, 0, this.state == 0 ? 1 : 3);
                    }
                }
                return currentSegment;
            }
            case 11: {
                Line line = (Line) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("line iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        dArr[0] = line.getX1();
                        dArr[1] = line.getY1();
                        currentSegment = 0;
                    } else {
                        dArr[0] = line.getX2();
                        dArr[1] = line.getY2();
                        currentSegment = 1;
                    }
                    AffineTransform affineTransform2 = (AffineTransform) this.extra;
                    if (affineTransform2 != null) {
                        affineTransform2.transform(dArr, 0, dArr, 0, 1);
                    }
                }
                return currentSegment;
            }
            default: {
                QuadCurve curve = (QuadCurve) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("quad iterator iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        dArr[0] = curve.getX1();
                        dArr[1] = curve.getY1();
                    } else {
                        dArr[0] = curve.getCtrlX();
                        dArr[1] = curve.getCtrlY();
                        dArr[2] = curve.getX2();
                        dArr[3] = curve.getY2();
                        currentSegment = 2;
                    }
                    AffineTransform affineTransform3 = (AffineTransform) this.extra;
                    if (affineTransform3 != null) {
                        affineTransform3.transform(dArr, 0, dArr, 0, this.state == 0 ? 1 : 2);
                    }
                }
                return currentSegment;
            }
        }
    }

    /**
     * Float version of currentSegmentCoords with the same segment order, codes and array sizes.
     * Coordinates are narrowed to float before the transform.
     */
    public final int currentSegmentCoordsF(float[] fArr) {
        switch (this.kind) {
            case 4: {
                CubicCurve curve = (CubicCurve) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("cubic iterator iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        fArr[0] = (float) curve.getX1();
                        fArr[1] = (float) curve.getY1();
                    } else {
                        fArr[0] = (float) curve.getCtrlX1();
                        fArr[1] = (float) curve.getCtrlY1();
                        fArr[2] = (float) curve.getCtrlX2();
                        fArr[3] = (float) curve.getCtrlY2();
                        fArr[4] = (float) curve.getX2();
                        fArr[5] = (float) curve.getY2();
                        currentSegment = 3;
                    }
                    AffineTransform affineTransform = (AffineTransform) this.extra;
                    if (affineTransform != null) {
                        affineTransform.transform(fArr, 0, fArr, 0, this.state == 0 ? 1 : 3);
                    }
                }
                return currentSegment;
            }
            case 11: {
                Line line = (Line) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("line iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        fArr[0] = (float) line.getX1();
                        fArr[1] = (float) line.getY1();
                        currentSegment = 0;
                    } else {
                        fArr[0] = (float) line.getX2();
                        fArr[1] = (float) line.getY2();
                        currentSegment = 1;
                    }
                    AffineTransform affineTransform2 = (AffineTransform) this.extra;
                    if (affineTransform2 != null) {
                        affineTransform2.transform(fArr, 0, fArr, 0, 1);
                    }
                }
                return currentSegment;
            }
            default: {
                QuadCurve curve = (QuadCurve) this.payload;
                int currentSegment = 0;
                if (isDone()) {
                    throw new java.util.NoSuchElementException("quad iterator iterator out of bounds");
                } else {
                    if (this.state == 0) {
                        fArr[0] = (float) curve.getX1();
                        fArr[1] = (float) curve.getY1();
                    } else {
                        fArr[0] = (float) curve.getCtrlX();
                        fArr[1] = (float) curve.getCtrlY();
                        fArr[2] = (float) curve.getX2();
                        fArr[3] = (float) curve.getY2();
                        currentSegment = 2;
                    }
                    AffineTransform affineTransform3 = (AffineTransform) this.extra;
                    if (affineTransform3 != null) {
                        affineTransform3.transform(fArr, 0, fArr, 0, this.state == 0 ? 1 : 2);
                    }
                }
                return currentSegment;
            }
        }
    }

    @Override
    public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long j) throws IOException {
        long position = input.getPosition();
        long findElementOffset = findElementOffset(input);
        long r = input.getPeekPosition();
        input.advancePeekPosition(Math.max(6, ((FlacStreamMetadata) this.payload).minFrameSize));
        long findElementOffset2 = findElementOffset(input);
        long r2 = input.getPeekPosition();
        // A j between the two frames is found at the first frame's peek position.
        return (findElementOffset > j || findElementOffset2 <= j) ? findElementOffset2 <= j ? BinarySearchSeeker.TimestampSearchResult.underestimatedResult(findElementOffset2, r2) : BinarySearchSeeker.TimestampSearchResult.overestimatedResult(findElementOffset, position) : BinarySearchSeeker.TimestampSearchResult.targetFoundResult(r);
    }

    @Override
    public final void onLoaded(DataBuffer dataBuffer) {
        ThumbnailManager thumbnailManager = (ThumbnailManager) this.extra;
        boolean initialized = App.isInitialized;
        thumbnailManager.handle(dataBuffer, null);
        int i = this.state + 1;
        this.state = i;
        if (i > 3) {
            this.state = 0;
            String str = (String) this.payload;
            thumbnailManager.getClass();
            MainActivity mainActivity = MainActivity.instance;
            if (mainActivity != null) {
                mainActivity.refreshPath(str);
            }
        }
    }

    /**
     * The iterator ends once state passes 1, that is after two next calls, one for the start point
     * and one for the segment.
     */
    public final boolean isDone() {
        switch (this.kind) {
            case 4:
                return this.state > 1;
            case 11:
                return this.state > 1;
            default:
                return this.state > 1;
        }
    }

    /**
     * Formats and logs only when the constructor found DEBUG (3) or a lower level loggable.
     */
    public final void logDebug(String str, Object... objArr) {
        if (this.state <= 3) {
            format(str, objArr);
        }
    }

    /**
     * Decrements the user count taken by getCachedIndex. Each time it reaches zero or below, a
     * TaskRunnable is scheduled 120000 ms (two minutes) later. The method is synchronized with
     * getCachedIndex so the count stays consistent.
     */
    public final synchronized void release() {
        int i = this.state - 1;
        this.state = i;
        if (i <= 0) {
            TaskRunnable taskRunnable = new TaskRunnable(this, 12);
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = SharedExecutors.scheduler;
            AppExecutors.postDelayed(taskRunnable, 120000L);
        }
    }

    public final void forEachListener(Consumer event) {
        // Iterates a snapshot of the copy-on-write list, so listeners added or removed during
        // dispatch do not disturb this pass. Util.postOrRun runs the event directly when the
        // listener's handler belongs to the current thread and posts it otherwise.
        Iterator it = ((CopyOnWriteArrayList) this.extra).iterator();
        while (it.hasNext()) {
            ListenerHolder holder = (ListenerHolder) it.next();
            MediaSourceEventListener listener = (MediaSourceEventListener) holder.listener;
            Util.postOrRun(holder.handler, new TaskDispatcher(12, event, listener));
        }
    }

    /**
     * Reports a format change with data type 1 and a start time in milliseconds. The end time is
     * C.TIME_UNSET, passed without conversion.
     */
    public final void notifyDownstreamFormatChanged(int i, androidx.media3.common.Format trackFormat, int i2, Object obj, long j) {
        MediaLoadData resultCallback4 = new MediaLoadData(1, i, trackFormat, i2, obj, Util.usToMs(j), -9223372036854775807L);
        forEachListener(new ActionCallback(29, this, resultCallback4));
    }

    /**
     * Advances the segment index. Each branch does the same increment.
     */
    public final void next() {
        switch (this.kind) {
            case 4:
                this.state++;
                return;
            case 11:
                this.state++;
                return;
            default:
                this.state++;
                return;
        }
    }

    /**
     * Advances the peek position one byte at a time until a 2-byte big-endian value equal to state
     * passes FlacFrameReader.checkAndReadFrameHeader. The peek position is then left at the start of that frame. Scanning
     * stops 6 bytes short of the end.
     */
    public final long findElementOffset(ExtractorInput input) throws IOException {
        // sizeHolder receives the sample number of the frame header accepted below. state is the
        // expected 2-byte frame-start code set by the FLAC constructor.
        FlacFrameReader.SampleNumberHolder sizeHolder = (FlacFrameReader.SampleNumberHolder) this.extra;
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.payload;
        while (input.getPeekPosition() < input.getLength() - 6) {
            int i = this.state;
            long r = input.getPeekPosition();
            // 17 bytes: the two code bytes plus up to 15 more header bytes for
            // checkAndReadFrameHeader.
            ParsableByteArray scratch = new ParsableByteArray(17);
            byte[] bArr = scratch.getData();
            boolean z = false;
            int i2 = 0;
            input.peekFully(bArr, 0, 2);
            // On a mismatch the peek is rewound to r, and the single-byte advance below moves the
            // scan on by one byte.
            if ((((bArr[0] & 0xFF) << 8) | (bArr[1] & 0xFF)) != i) {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (r - input.getPosition()));
            } else {
                byte[] bArr2 = scratch.getData();
                int read;
                // Short reads are retried until 15 bytes arrive or the input ends, and the limit
                // reflects what was actually read.
                for (; i2 < 15; i2 += read) {
                    read = input.peek(bArr2, 2 + i2, 15 - i2);
                    if (read == -1) {
                        break;
                    }
                }
                scratch.setLimit(i2 + 2);
                // Rewinding to r before the check leaves a successful scan with the peek at the
                // frame start, which searchForTimestamp uses as a position.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (r - input.getPosition()));
                z = FlacFrameReader.checkAndReadFrameHeader(scratch, streamInfo, i, sizeHolder);
            }
            if (z) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // If no frame was accepted before the end, the peek moves to the end of the input and
        // totalSamples is returned, so the seeker treats the target as lying past the last frame.
        if (input.getPeekPosition() >= input.getLength() - 6) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return streamInfo.totalSamples;
        }
        return sizeHolder.sampleNumber;
    }

    /**
     * Refreshes the path when loads arrived since the last refresh. For example, after six loads
     * onLoaded refreshed at the fourth, state is 2, and this call refreshes again.
     */
    public final void onComplete() {
        if (this.state > 0) {
            ThumbnailManager thumbnailManager = (ThumbnailManager) this.extra;
            String str = (String) this.payload;
            thumbnailManager.getClass();
            MainActivity mainActivity = MainActivity.instance;
            if (mainActivity != null) {
                mainActivity.refreshPath(str);
            }
        }
    }

    /**
     * Failures are ignored; no state changes.
     */
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 14: {
                List list = (List) obj;
                SessionDispatcher dispatcher = ((SessionManager) this.extra).dispatcher;
                Handler handler = dispatcher.handler;
                SessionRequest request = (SessionRequest) this.payload;
                int state = this.state;
                SessionResultTask task = new SessionResultTask(state, 0, this, list, request);
                Util.postOrRun(handler, new TaskDispatcher(dispatcher, request, task));
                return;
            }
            default: {
                AnalyticsReporter reporter = (AnalyticsReporter) this.payload;
                AnalyticsProto proto = (AnalyticsProto) this.extra;
                int i = this.state;
                if (((Boolean) obj).booleanValue()) {
                    AnalyticsProtoBuilder builder = AnalyticsProto.newBuilder(proto);
                    String str = reporter.id;
                    builder.copyOnWrite();
                    AnalyticsProto.setId(builder.instance, str);
                    builder.copyOnWrite();
                    AnalyticsProto.setTag(builder.instance, str);
                    Long elapsed = reporter.elapsed;
                    if (elapsed != null) {
                        // The elapsed value is narrowed to int, so values above Integer.MAX_VALUE
                        // wrap.
                        int intValue = (int) elapsed.longValue();
                        builder.copyOnWrite();
                        AnalyticsProto.setCount(builder.instance, intValue);
                    }
                    AnalyticsProto builtProto = (AnalyticsProto) builder.build();
                    int eventType = reporter.eventType;
                    int ordinal = eventType - 1;
                    byte[] bArr = null;
                    if (eventType == 0) {
                        throw null;
                    }
                    Event<AnalyticsProto> record;
                    // eventType 1 selects Event.ofTelemetry and 2 selects Event.ofData, each with
                    // code state - 1. For example, state 5 with eventType 2 gives Event.ofData(4,
                    // proto). Other types leave record null and fail the null check.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            record = null;
                        } else {
                            i--;
                            record = Event.ofData(i, builtProto);
                        }
                    } else {
                        i--;
                        record = Event.ofTelemetry(i, builtProto);
                    }
                    AnalyticsReporter.LOGGER.debug("analytics event: %s", record);
                    DisplayUtil.checkNotNull(record);
                    BookCache bookCache = reporter.transport;
                    if (bookCache != null) {
                        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(6);
                        TransportRuntime runtime = (TransportRuntime) bookCache.runtime;
                        TransportContext eventFilter = (TransportContext) bookCache.context;
                        String str3 = (String) bookCache.eventName;
                        Object transformer = bookCache.transformer;
                        Encoding encoding = (Encoding) bookCache.encoding;
                        Priority priority = record.getPriority();
                        // Without a priority the event is reported as null and nothing is sent.
                        if (priority != null) {
                            AnalyticsProto message = record.getPayload();
                            try {
                                int i2 = message.getSerializedSize();
                                byte[] bArr2 = new byte[i2];
                                CodedOutputStream output = CodedOutputStream.newInstance(bArr2, 0, i2);
                                message.writeTo(output);
                                // The buffer is sized from getSerializedSize, so any space left
                                // means fewer bytes were written than promised.
                                if (output.spaceLeft() != 0) {
                                    throw new IllegalStateException("Did not write as much data as expected.");
                                }
                                bArr = bArr2;
                            } catch (IOException e) {
                                NoSuchElementThrower.rethrow(StringJoinUtils.concat("Serializing ", AnalyticsProto.class.getName(),
                                        " to a byte array threw an IOException (should never happen)."), e);
                            }
                            // The runtime stamps the clocks, sets the priority on the context and
                            // schedules the encoded payload under the record's code.
                            byte[] payload = bArr;
                            Destination destination = new Destination() {
                                @Override
                                public String getName() {
                                    return eventFilter.getBackendName();
                                }

                                @Override
                                public byte[] getExtras() {
                                    return eventFilter.getExtras();
                                }
                            };
                            // The transformer ignores its input and returns the bytes serialized
                            // above. str3 names the transport, and the destination forwards the
                            // backend name and extras of the stored context.
                            runtime.newFactory(destination).getTransport(str3, AnalyticsProto.class, encoding, built -> payload)
                                    .schedule(record, windowInsetsHelper);
                        } else {
                            Logger3.reportNull("Null priority");
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Formats with Locale.US only when arguments are given, so a message containing a percent sign
     * is logged unchanged when no arguments follow. The prefix in extra is prepended and payload
     * is the tag.
     */
    public final void format(String str, Object... objArr) {
        if (objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        Log.d((String) this.payload, ((String) this.extra).concat(str));
    }

    /**
     * Returns the value whose key is the largest key not above i, moving a cursor kept in state
     * back and forth from its last position. An i below the first key gives the first value. With
     * keys {0, 100, 250}, i = 180 returns the value at 100, and a later i = 50 steps back to 0.
     * Expects at least one entry.
     */
    public final Object valueForKey(int i) {
        SparseArray sparseArray = (SparseArray) this.payload;
        if (this.state == -1) {
            this.state = 0;
        }
        while (true) {
            int i2 = this.state;
            if (i2 <= 0 || i >= sparseArray.keyAt(i2)) {
                break;
            }
            this.state--;
        }
        while (true) {
            int i3 = this.state;
            if (i3 >= sparseArray.size() - 1 || i < sparseArray.keyAt(this.state + 1)) {
                break;
            }
            this.state++;
        }
        return sparseArray.valueAt(this.state);
    }

    /**
     * Counts a user (paired with release) and builds the index on the first call. Later calls
     * return the cached instance.
     */
    public final synchronized MoveCallback getCachedIndex() {
        this.state++;
        if (((MoveCallback) this.extra) == null) {
            this.extra = buildIndex();
        }
        return (MoveCallback) this.extra;
    }

    /**
     * Uses state as the sequence number and then increments it, so the first request gets 0. With
     * auth info present, credentials must be non-null. A parse failure is sent to the client as a
     * playback error, and the request is still built without that header. The body is empty.
     */
    public final RtspRequest buildRequest(int i, String str, Map map, Uri uri) {
        RtspClient client = (RtspClient) this.extra;
        int i2 = this.state;
        this.state = i2 + 1;
        TypedHolder typedHolder = new TypedHolder(client.userAgent, str, i2);
        if (client.authenticationInfo != null) {
            client.credentials.getClass();
            try {
                typedHolder.addHeader("Authorization", client.authenticationInfo.getAuthorizationHeader(client.credentials, uri, i));
            } catch (ParserException e) {
                RtspClient.dispatchError(client, new RtspMediaSource.RtspPlaybackException(e));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            typedHolder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return new RtspRequest(uri, i, new RtspHeaders(typedHolder), "");
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 22:
                StringBuilder sb = new StringBuilder();
                sb.append((Protocol) this.payload == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(this.state);
                sb.append(' ');
                sb.append((String) this.extra);
                return sb.toString();
            case 24:
                return "UmdReader{book=" + ((MenuState) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Maps normalized names of the subfolders under each existing root in payload to their real
     * names, and normalized storage names to their real names. A root that does not exist or
     * cannot be listed is skipped. When two names normalize alike, the later one wins.
     */
    public final MoveCallback buildIndex() {
        MoveCallback moveCallback = new MoveCallback(28, false);
        moveCallback.folderMap = new HashMap();
        String[] strArr = (String[]) this.payload;
        if (strArr != null) {
            for (String str : strArr) {
                File file = new File(str);
                if (file.exists()) {
                    String[] list = file.list();
                    if (list != null) {
                        for (String str2 : list) {
                            if (new File(file, str2).isDirectory()) {
                                ((HashMap) moveCallback.folderMap).put(AnimatorAdapter.normalize(str2), str2);
                            }
                        }
                    }
                }
            }
        }
        ArrayList names = AnalyticsTracker.getNames();
        int size = names.size();
        moveCallback.storageMap = new HashMap(size);
        for (int i = 0; i < size; i++) {
            String str3 = (String) names.get(i);
            ((HashMap) moveCallback.storageMap).put(AnimatorAdapter.normalize(str3), str3);
        }
        moveCallback.rootPath = ClipboardLabel.getDefaultPath();
        return moveCallback;
    }

    /**
     * True when this instance holds a selector colour rather than a gradient and its list changes
     * with view state. A gradient with a non-null Shader returns false.
     */
    public final boolean hasStatefulColor() {
        ColorStateList colorStateList;
        return ((Shader) this.payload) == null && (colorStateList = (ColorStateList) this.extra) != null && colorStateList.isStateful();
    }

    /**
     * Same conversion as dispatchLoadCompleted, but LoadEvent receives 1 instead of 0, which
     * selects a different event for the same load data.
     */
    public final void notifyLoadCompleted(LoadEventInfo loadInfo, int i, int i2, androidx.media3.common.Format trackFormat, int i3, Object obj, long j, long j2) {
        MediaLoadData resultCallback4 = new MediaLoadData(i, i2, trackFormat, i3, obj, Util.usToMs(j), Util.usToMs(j2));
        forEachListener(new LoadEvent(this, loadInfo, resultCallback4, 1));
    }

    /**
     * Fills the unknown fields as notifyLoadError does and goes through dispatchLoadCompleted, so
     * it produces a LoadEvent with 0.
     */
    public final void notifyLoadCanceled(LoadEventInfo loadInfo, int i) {
        dispatchLoadCompleted(loadInfo, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public final void dispatchLoadCompleted(LoadEventInfo loadInfo, int i, int i2, androidx.media3.common.Format trackFormat, int i3, Object obj, long j, long j2) {
        MediaLoadData resultCallback4 = new MediaLoadData(i, i2, trackFormat, i3, obj, Util.usToMs(j), Util.usToMs(j2));
        forEachListener(new LoadEvent(this, loadInfo, resultCallback4, 0));
    }

    public final void dispatchLoadError(LoadEventInfo loadInfo, int i, int i2, androidx.media3.common.Format trackFormat, int i3, Object obj, long j, long j2, IOException iOException, boolean z) {
        MediaLoadData resultCallback4 = new MediaLoadData(i, i2, trackFormat, i3, obj, Util.usToMs(j), Util.usToMs(j2));
        forEachListener(new LoadErrorEvent(this, loadInfo, resultCallback4, iOException, z));
    }

    @Override
    public final ads_mobile_sdk.zt3 decryptRange(ads_mobile_sdk.zt3 data, int i, int i2) {
        if (i < 0 || i > i2 || i2 > data.a.length) {
            NoSuchElementThrower.fail();
            return null;
        }
        int i3 = i2 - i;
        byte[] bArr = new byte[i3];
        int i4 = 0;
        while (i < i2) {
            bArr[i4] = decryptByte(data, i);
            i++;
            i4++;
        }
        byte[] bArr2;
        if (i3 == 0) {
            bArr2 = new byte[0];
        } else {
            bArr2 = new byte[i3];
            System.arraycopy(bArr, 0, bArr2, 0, i3);
        }
        return new ads_mobile_sdk.zt3(bArr2);
    }

    @Override
    public final StreamCipher copy() {
        return new ColorFactory((ads_mobile_sdk.mu3) this.extra);
    }

    /**
     * Kind-25 lifecycle registry: a synchronized map from tag to callback. State 0 means
     * dispatchCreate has not run yet.
     */
    public ColorFactory() {
        this.kind = 25;
        this.payload = Collections.synchronizedMap(new androidx.collection.ArrayMap(0));
        this.state = 0;
    }

    /**
     * Kind-1 decoder: an 8-byte key buffer filled by keySource, and a starting block index
     * computed here and compared by decryptByte.
     */
    public ColorFactory(ads_mobile_sdk.mu3 keySource) {
        this.kind = 1;
        this.state = AnimatorAdapter.mix(~1539942439 & 0x7b6460e3 | 0x419f187d, 0x5bc9a827 & 0xba78e09a | 0x801c9e39, 164110942, 67728125)
                ^ 1143565421 % 981914693;
        this.payload = new byte[8];
        this.extra = keySource;
    }

    /**
     * Sets only the kind; every slot keeps its default of null or 0.
     */
    public ColorFactory(int i, byte b) {
        this.kind = i;
    }

    /**
     * Kind-22 status line of protocol, code and message. A null protocol fails on getClass.
     */
    public ColorFactory(Protocol protocol, int i, String str) {
        this.kind = 22;
        protocol.getClass();
        this.payload = protocol;
        this.state = i;
        this.extra = str;
    }

    /**
     * Kind-11 line iterator starting at segment 0. The transform may be null, in which case
     * coordinates are returned untransformed.
     */
    public ColorFactory(Line line, AffineTransform affineTransform) {
        this.kind = 11;
        this.payload = line;
        this.extra = affineTransform;
    }

    /** Kind 19: the fill colour. */
    public final void setColor(int color) {
        this.extra = Integer.valueOf(color);
    }

    /** Kind 19: the tint colour, black until set. */
    public final void setTintColor(int color) {
        this.state = color;
    }

    /**
     * Kind 26 keeps the value in state. Any other kind takes it as the fill colour in extra and
     * starts the tint as 0xFF000000.
     */
    public ColorFactory(int i, int i2) {
        this.kind = i2;
        switch (i2) {
            case 26:
                this.state = i;
                return;
            default:
                this.state = -16777216;
                this.extra = Integer.valueOf(i);
                return;
        }
    }

    /**
     * Kind-20 lookup with an empty SparseArray and cursor -1, which valueForKey resets to 0 on
     * first use.
     */
    public ColorFactory(IndexSource source) {
        this.kind = 20;
        this.payload = new SparseArray();
        this.extra = source;
        this.state = -1;
    }

    /**
     * Kind-9 FLAC seeker. i is the 2-byte frame-start code that findElementOffset compares
     * against, and the holder receives each accepted frame's sample number.
     */
    public ColorFactory(FlacStreamMetadata streamInfo, int i) {
        this.kind = 9;
        this.payload = streamInfo;
        this.state = i;
        this.extra = new FlacFrameReader.SampleNumberHolder();
    }

    /**
     * Kind 5: wraps the config with a decoder state whose count is 3, and state starts at 1.
     */
    public ColorFactory(DecoderConfig config) {
        this.kind = 5;
        DecoderState decoderState = new DecoderState();
        decoderState.helper = new MediaCodecHelper(3);
        decoderState.count = 3;
        this.extra = decoderState;
        this.payload = config;
        this.state = 1;
    }

    /**
     * Kind 23: k must lie between 0 and 1073741823 so that 2k fits in an int, for example k = 5
     * allocates 10 slots. The fill count in state starts at 0.
     */
    public ColorFactory(com.google.common.collect.ImmutableMap mapInterface, int i) {
        this.kind = 23;
        ToastUtils.checkArgumentValue(i, "k (%s) must be >= 0", i >= 0);
        ToastUtils.checkArgumentValue(i, "k (%s) must be <= Integer.MAX_VALUE / 2", i <= 1073741823);
        long j = i * 2L;
        int i2 = (int) j;
        CommonUtils.checkOverflowLog(i, 2, "checkedMultiply", j == i2);
        this.payload = new Object[i2];
        this.state = 0;
        this.extra = null;
    }

    /**
     * Kind-21 splitter with the given strategy, CharMatcher.none() as the trimmer and
     * Integer.MAX_VALUE in state.
     */
    public ColorFactory(SplitStrategy strategy) {
        this.kind = 21;
        CharMatcher trimmer = CharMatcher.none();
        this.extra = strategy;
        this.payload = trimmer;
        this.state = Integer.MAX_VALUE;
    }

    /**
     * Kind-15 media event dispatcher: listener list in extra, the int in state and the period id
     * that notifyUpstreamDiscarded requires.
     */
    public ColorFactory(CopyOnWriteArrayList copyOnWriteArrayList, int i, MediaSource.MediaPeriodId result) {
        this.kind = 15;
        this.extra = copyOnWriteArrayList;
        this.state = i;
        this.payload = result;
    }

    /**
     * Kind-8 file-event handler whose MultiItemCallback is the task that scheduleRetry re-arms.
     */
    public ColorFactory(FileWatcher watcher) {
        this.kind = 8;
        this.extra = watcher;
        this.state = 0;
        this.payload = new MultiItemCallback(this, 28);
    }

    /**
     * Kind-17 RTSP sender. State starts at 0, so the first request built carries CSeq 0.
     */
    public ColorFactory(RtspClient client) {
        this.kind = 17;
        this.extra = client;
    }

    /**
     * Kind 7: extra holds a loader made by AppUtils.createLoader around an ItemBridge on this
     * instance.
     */
    public ColorFactory(LoaderHost host) {
        this.kind = 7;
        this.extra = AppUtils.createLoader(150, new ItemBridge(this));
        this.payload = host;
    }

    /**
     * Kind-2 thumbnail counter for one path. State counts loads toward the refresh on the fourth.
     */
    public ColorFactory(ThumbnailManager manager, String str) {
        this.kind = 2;
        this.extra = manager;
        this.payload = str;
        this.state = 0;
    }

    /**
     * Kind 13: holds a track format, an int and a string. No method shown here reads kind 13.
     */
    public ColorFactory(androidx.media3.common.Format trackFormat, int i, String str) {
        this.kind = 13;
        this.payload = trackFormat;
        this.state = i;
        this.extra = str;
    }

    /**
     * Kind-14 session handler. onSuccess posts its result with this request and state.
     */
    public ColorFactory(SessionManager manager, SessionRequest request, int i) {
        this.kind = 14;
        this.extra = manager;
        this.payload = request;
        this.state = i;
    }
}
