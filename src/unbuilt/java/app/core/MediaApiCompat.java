/*
 * Groups static helpers that call newer Android platform APIs for media playback, notifications,
 * networking, background jobs and fonts. Several forward straight to one platform method. Others
 * add checks or conversion, such as clamping a job stop reason, sampling and rotating a decoded
 * image by its EXIF orientation, filtering audio descriptors, or skipping log-session setup for
 * the empty session id. The class holds no state, and no helper calls another.
 */
package app.core;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioDescriptor;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.media.session.MediaSession;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.media3.common.ParserException;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public abstract class MediaApiCompat {
    /**
     * Stop reasons 0 through 15 are returned unchanged; any other value becomes -512.
     */
    public static int getJobStopReason(JobParameters jobParameters) {
        int stopReason = jobParameters.getStopReason();
        int ignored = SystemJobService.e;
        switch (stopReason) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return stopReason;
            default:
                return -512;
        }
    }

    /**
     * Decodes length bytes of data, optionally downsampled, then rotated upright according to its
     * EXIF orientation. A maxDimension of -1 skips the bounds pass and decodes at full size.
     */
    public static Bitmap decodeScaledBitmap(int length, int maxDimension, byte[] data) throws IOException {
        BitmapFactory.Options options;
        if (maxDimension != -1) {
            options = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int iMax = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the halved longer side fits. For example, a 4000x3000
            // image with maxDimension 1000 goes from 4000 to 2000 to 1000, giving inSampleSize 4
            // and a 1000x750 bitmap.
            while (iMax > maxDimension) {
                options.inSampleSize *= 2;
                iMax /= 2;
            }
        } else {
            options = null;
        }
        Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options != null) {
            options.inSampleSize = 1;
        }
        // A null bitmap means the bytes could not be decoded, and it is reported as a malformed
        // container.
        if (bitmapDecodeByteArray == null) {
            throw ParserException.createForMalformedContainer("Could not decode image data", new IllegalStateException());
        }
        ExifReader exif;
        // EXIF is read from the whole data array, independent of length.
        try (InputStream stream = new ByteArrayInputStream(data)) {
            exif = new ExifReader(stream);
        }
        // Rotation for each EXIF orientation; mirrored variants share the angle of their rotation.
        int rotation = 0;
        // Orientation 1 and any value not listed fall through to no rotation.
        switch (exif.getOrientation(1)) {
            case 3:
            case 4:
                rotation = 180;
                break;
            case 5:
            case 8:
                rotation = 270;
                break;
            case 6:
            case 7:
                rotation = 90;
                break;
            default:
                break;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // For 90 and 270 degrees, the returned bitmap has width and height swapped relative to
            // the decoded one.
            return Bitmap.createBitmap(bitmapDecodeByteArray, 0, 0, bitmapDecodeByteArray.getWidth(), bitmapDecodeByteArray.getHeight(), matrix, false);
        }
        return bitmapDecodeByteArray;
    }

    /**
     * Registers a display callback on the monitor's executor and unregisters it right away. Any
     * RuntimeException from these calls makes the monitor fall back to network type 5.
     */
    public static void listenTelephonyState(Context context, NetworkTypeMonitor monitor) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // Throws NullPointerException, caught below as a RuntimeException, when the service
            // lookup returns null.
            telephonyManager.getClass();
            TelephonyDisplayCallback callback = new TelephonyDisplayCallback(monitor);
            Executor executor = (Executor) monitor.executor;
            telephonyManager.registerTelephonyCallback(executor, callback);
            telephonyManager.unregisterTelephonyCallback(callback);
        } catch (RuntimeException unused) {
            monitor.updateNetworkType(5);
        }
    }

    public static ImmutableList collectAudioSads(List list) {
        // Below API 31, or for a null list, the result is empty.
        if (Build.VERSION.SDK_INT < 31 || list == null) {
            return ImmutableList.of();
        }
        // Sorted in descending order of the KeyExtractor(0) key, and entries that compare equal
        // are kept only once.
        TreeSet treeSet = new TreeSet(Comparator.comparing(new KeyExtractor(0)).reversed());
        for (Object item : list) {
            AudioDescriptor audioDescriptor = AudioDescriptorCompat.toAudioDescriptor(item);
            // Only descriptors of standard 1 are parsed, and each must be exactly three bytes; any
            // other length is logged and skipped.
            if (audioDescriptor.getStandard() == 1) {
                byte[] descriptor = audioDescriptor.getDescriptor();
                if (descriptor.length != 3) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Invalid SAD length: ");
                    sb.append(descriptor.length);
                    Logger3.logWarning(sb.toString());
                } else {
                    // Bits 3 to 6 of the first byte hold the format, and bits 0 to 2 hold the
                    // channel count minus one. A first byte of 0x0F yields format 1 and 8
                    // channels.
                    int format = (descriptor[0] >> 3) & 15;
                    int channelCount = (descriptor[0] & 7) + 1;
                    if (format == 1) {
                        treeSet.add(ResourceStrings.fromChannelCount(channelCount));
                    }
                }
            }
        }
        return ImmutableList.copyOf(treeSet);
    }

    public static boolean isActionAuthRequired(Notification.Action action) {
        return action.isAuthenticationRequired();
    }

    public static boolean requiresSecureDecoder(MediaDrm mediaDrm, String str, int i) {
        return mediaDrm.requiresSecureDecoder(str, i);
    }

    public static void setAuthRequired(Notification.Action.Builder builder, boolean z) {
        builder.setAuthenticationRequired(z);
    }

    public static void setForegroundBehavior(Notification.Builder builder, int i) {
        builder.setForegroundServiceBehavior(i);
    }

    public static void setMediaButtonReceiver(MediaSessionHolder mediaSessionHolder, ComponentName componentName) {
        try {
            MediaSession mediaSession = ((LegacyMediaSessionImpl) mediaSessionHolder.impl).session;
            mediaSession.getClass();
            mediaSession.setMediaButtonBroadcastReceiver(componentName);
        } catch (IllegalArgumentException e) {
            // The exception is rethrown on every manufacturer except motorola, where it is only
            // logged.
            if (!Build.MANUFACTURER.equals("motorola")) {
                throw e;
            }
            Logger3.logException("caught IllegalArgumentException on a motorola device when attempting to set the media button broadcast receiver. See https://github.com/androidx/media/issues/1730 for details.", e);
        }
    }

    public static Typeface createWeightedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = WindowInsetsHelper.getFontWeightAdjustment(configuration);
            // When the adjustment is Integer.MAX_VALUE or 0, or typeface is null, null is
            // returned. Otherwise the summed weight is clamped to 1 through 1000: 400 plus 300
            // gives 700, and 900 plus 300 gives 1000.
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                return Typeface.create(typeface, CommonAppUtils.clampInt(typeface.getWeight() + WindowInsetsHelper.getFontWeightAdjustment(configuration), 1, 1000), typeface.isItalic());
            }
        }
        return null;
    }

    public static int[] getNetworkCapabilities(NetworkRequest networkRequest) {
        // The getClass calls throw NullPointerException on a null request or a null result array.
        networkRequest.getClass();
        int[] capabilities = networkRequest.getCapabilities();
        capabilities.getClass();
        return capabilities;
    }

    public static int[] getTransportTypes(NetworkRequest networkRequest) {
        networkRequest.getClass();
        int[] transportTypes = networkRequest.getTransportTypes();
        transportTypes.getClass();
        return transportTypes;
    }

    public static void setFormatLogSession(MetadataBuilder metadataBuilder, PlayerSessionId sessionId) {
        LogSessionId logSessionId = sessionId.getLogSessionId();
        // Nothing is set when the session carries the empty log session id.
        if (logSessionId.equals(SourceUtils.emptyLogSessionId())) {
            return;
        }
        ((MediaFormat) metadataBuilder.format).setString("log-session-id", logSessionId.getStringId());
    }

    public static void setPlaybackLogSession(MediaDrm mediaDrm, byte[] sessionKey, PlayerSessionId sessionId) {
        LogSessionId logSessionId = sessionId.getLogSessionId();
        if (logSessionId.equals(SourceUtils.emptyLogSessionId())) {
            return;
        }
        MediaDrm.PlaybackComponent playbackComponent = mediaDrm.getPlaybackComponent(sessionKey);
        playbackComponent.getClass();
        // getClass throws NullPointerException if the DRM session has no playback component.
        playbackComponent.setLogSessionId(logSessionId);
    }

    public static Bitmap asSharedBitmap(Bitmap bitmap) {
        // Below API 31 the bitmap is returned unchanged.
        return Build.VERSION.SDK_INT >= 31 ? bitmap.asShared() : bitmap;
    }
}
