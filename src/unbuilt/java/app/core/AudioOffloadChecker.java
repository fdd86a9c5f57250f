/*
 * Decides whether an audio format can be played with hardware offload on this device, returning
 * UNSUPPORTED as soon as any step fails. The platform query used depends on the API level:
 * direct-playback flags from 33 up, the offload-level call on 31 and 32, and a yes/no call on 29
 * and 30. Support for variable-rate offload is asked of the audio manager once, then cached in
 * offloadVariableRateCache for the life of the instance.
 */
package app.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;

import androidx.media3.common.Format;

public final class AudioOffloadChecker implements OffloadSupportProvider {

    public Boolean offloadVariableRateCache;
    public final Context context;

    public AudioOffloadChecker(Context context) {
        // Only the application context is kept; a null context is allowed and later counts as no
        // variable-rate support.
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public final OffloadSupport resolveOffloadSupport(Format format, PlaybackState4 state4) {
        format.getClass();
        int sampleRate = format.sampleRate;
        state4.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 29, or when the sample rate is unknown (-1), the result is UNSUPPORTED without
        // any query.
        if (sdkInt >= 29 && sampleRate != -1) {
            boolean isVariableRate;
            Boolean cached = this.offloadVariableRateCache;
            if (cached != null) {
                isVariableRate = cached;
            } else {
                Context context = this.context;
                if (context != null) {
                    String parameters = AudioSessions.getAudioManager(context).getParameters("offloadVariableRateSupported");
                    // Only the exact reply offloadVariableRateSupported=1 counts as true; null or
                    // any other reply caches false.
                    this.offloadVariableRateCache = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                } else {
                    this.offloadVariableRateCache = Boolean.FALSE;
                }
                isVariableRate = this.offloadVariableRateCache;
            }
            String mimeType = format.o;
            mimeType.getClass();
            // EncodingLookup maps format.o and format.k to an encoding; a result of 0, or an API
            // level below that encoding's minimum, means UNSUPPORTED.
            int encoding = EncodingLookup.getEncoding(mimeType, format.k);
            if (encoding != 0 && sdkInt >= ResourceStrings.getMinSdkForEncoding(encoding)) {
                int channelMask = ResourceStrings.getChannelMask(format.channelCount);
                // A channel count with no mask, signalled by 0, cannot be offloaded.
                if (channelMask == 0) {
                    return OffloadSupport.UNSUPPORTED;
                }
                AudioFormat audioFormat;
                try {
                    audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
                } catch (IllegalArgumentException exception) {
                    // The builder rejects invalid combinations with IllegalArgumentException,
                    // which becomes UNSUPPORTED instead of being thrown.
                    return OffloadSupport.UNSUPPORTED;
                }
                if (sdkInt >= 33) {
                    int directPlaybackSupport = AudioManager.getDirectPlaybackSupport(audioFormat, state4.getPlatformAttributes());
                    // Bit 1 of the direct-playback result must be set; gapless needs bits 1 and 2
                    // together, so a result of 3 gives gapless and a result of 1 does not.
                    if ((directPlaybackSupport & 1) == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    builder.formatSupported = true;
                    builder.gaplessSupported = (directPlaybackSupport & 3) == 3;
                    builder.variableRateSupported = isVariableRate;
                    return builder.build();
                }
                if (sdkInt >= 31) {
                    int offloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, state4.getPlatformAttributes());
                    // A result of 0 means no offload; any other value marks the format as
                    // supported.
                    if (offloadSupport == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    builder.formatSupported = true;
                    builder.gaplessSupported = sdkInt > 32 && offloadSupport == 2;
                    builder.variableRateSupported = isVariableRate;
                    return builder.build();
                }
                // The yes/no call gives no gapless information, so gaplessSupported is left at the
                // builder's own value.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, state4.getPlatformAttributes())) {
                    return OffloadSupport.UNSUPPORTED;
                }
                OffloadSupportBuilder builder = new OffloadSupportBuilder();
                builder.formatSupported = true;
                builder.variableRateSupported = isVariableRate;
                return builder.build();
            }
            return OffloadSupport.UNSUPPORTED;
        }
        return OffloadSupport.UNSUPPORTED;
    }
}
