/*
 * Combines several unrelated roles in one class. It acts as a media extractor factory that yields
 * a single transport-stream extractor, and as a window-insets listener that turns side and bottom
 * system insets into padding. It also serves as a scheduling callback that logs failures. Its
 * static helpers build a message and throw, so none of them returns normally. Five shared
 * instances differ only in value.
 */
package app.core;

import com.google.android.datatransport.TransportScheduleCallback;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.TsExtractor;

import com.google.common.collect.ImmutableList;

import java.nio.file.LinkOption;
import java.util.NoSuchElementException;

import org.bouncycastle.crypto.DataLengthException;

public final class WindowInsetsHelper implements ExtractorsFactory, OnApplyWindowInsetsListener, TransportScheduleCallback {
    public static final WindowInsetsHelper INSTANCE_1;
    public static final WindowInsetsHelper INSTANCE_2;
    public static final WindowInsetsHelper INSTANCE_3;
    public static final WindowInsetsHelper INSTANCE_4;
    public static final WindowInsetsHelper INSTANCE_5;
    public final int value;

    static {
        INSTANCE_1 = new WindowInsetsHelper(1);
        INSTANCE_2 = new WindowInsetsHelper(2);
        INSTANCE_3 = new WindowInsetsHelper(3);
        INSTANCE_4 = new WindowInsetsHelper(4);
        INSTANCE_5 = new WindowInsetsHelper(5);
    }

    public WindowInsetsHelper(int value) {
        this.value = value;
    }

    /** Kind 6: the result of an analytics send (ColorFactory); a failure is only logged. */
    @Override
    public void onSchedule(Exception error) {
        // A null error means the event was scheduled, so nothing is logged.
        if (error != null) {
            android.util.Log.w("WindowInsetsHelper", "analytics event not scheduled", error);
        }
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        // This Configuration field exists only from API level 31.
        return configuration.fontWeightAdjustment;
    }

    public static LinkOption noFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }

    public static void preventInstantiation() {
        // Always throws an AssertionError with no message.
        throw new AssertionError();
    }

    public static void throwWriteFailure(int character, int index) {
        // The int is cast to char, e.g. 65 prints as A, so index 7 gives "Failed writing A at
        // index 7".
        String message = "Failed writing " + (char) character + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public static void throwWriteFailureLong(int character, long index) {
        // Same message as throwWriteFailure, but the index is a long so offsets beyond int range
        // print in full.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwUtf8LengthOverflow(long length) {
        String message = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwConcatenatedArgument(String prefix, Object first, Object second, Object third) {
        // Appends the three objects right after prefix with no separators; a null argument appears
        // as "null".
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwConcatenatedArgumentLong(String prefix, Object first, Object second, Object third, Object fourth, Object fifth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).append(fifth)
                .toString());
    }

    public static void throwFormattedArgument(String format, Object[] args) {
        // If format and args do not match, String.format throws its own IllegalFormatException
        // instead of this one.
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwIllegalState(StringBuilder builder, Object value) {
        // The caller's builder is changed before the throw and keeps the appended value.
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwAppendedArgument(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwWriteFailureAtIndex(int character, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwDataLength(String message) {
        throw new DataLengthException(message);
    }

    @Override
    public Extractor[] createExtractors() {
        // Builds the extractor with a zero timestamp offset, a payload reader factory with flags 0
        // and an empty format list, and subtitle parsing unsupported.
        TimestampAdjuster timestampOffset = new TimestampAdjuster(0L);
        ImmutableList list = ImmutableList.of();
        DefaultTsPayloadReaderFactory readerFactory = new DefaultTsPayloadReaderFactory(0, list);
        SubtitleParser.Factory parserFactory = SubtitleParser.Factory.UNSUPPORTED;
        // A new single-element array is built on each call, so each caller gets its own extractor.
        return new Extractor[]{new TsExtractor(1, 1, parserFactory, timestampOffset, readerFactory, 112800)};
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Side and bottom insets become padding; the top is left out here and handed on through
        // the rebuilt insets below.
        Insets systemInsets = windowInsetsCompat.getInsets(647);
        view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsCompat.Builder builder;
        // Every branch builds the same Builder from the incoming insets, so the result does not
        // depend on the SDK level.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (sdk >= Build.VERSION_CODES.S) {
            builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (sdk >= Build.VERSION_CODES.R) {
            builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (sdk >= Build.VERSION_CODES.Q) {
            builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else {
            builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        }
        // The insets for this mask are replaced by only the top value read above, so consumers
        // further down see just that top inset for those types.
        builder.setInsets(519, Insets.of(0, systemInsets.top, 0, 0));
        return builder.build();
    }
}
