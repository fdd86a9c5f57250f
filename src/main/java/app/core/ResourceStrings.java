package app.core;

import android.os.Handler;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Player helpers under the names the media code calls; media3's Util does the work. The string
 * constants are the log tag the media classes share.
 */
public final class ResourceStrings {
    public static final String TAG = "Media";
    public static final String tag = TAG;
    public static final String label = TAG;
    public static final String defaultValue = TAG;
    public static final String DEFAULT_STRING = TAG;

    private ResourceStrings() {
    }

    public static String trackTypeName(int trackType) {
        return Util.getTrackTypeString(trackType);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentOrMainLooper(callback);
    }

    public static boolean postToHandler(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }

    public static <T, U> ListenableFuture<T> chainFuture(ListenableFuture<U> future, AsyncFunction<U, T> next) {
        return Util.transformFutureAsync(future, next);
    }

    /** Starts (or resumes) playback as the play button would. */
    public static boolean startPlayback(Player player) {
        return Util.handlePlayButtonAction(player);
    }

    /** A four-character code (an MP4 brand) as text. */
    public static String format(int fourCc) {
        return new String(new char[] {(char) ((fourCc >> 24) & 0xFF), (char) ((fourCc >> 16) & 0xFF), (char) ((fourCc >> 8) & 0xFF), (char) (fourCc & 0xFF)});
    }
}
