/*
 * An audio format paired with a channel capacity, given either as a set of channel masks or as a
 * bare maximum channel count. The set constructor works out the maximum from the masks, and equals
 * and hashCode cover all three fields. DEFAULT_PROFILE is chosen once at class load, based on the
 * SDK level.
 */
package app.core;

import android.os.Build;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT_PROFILE;
    public final int format;
    public final int maxChannelCount;
    public final ImmutableSet channelMasks;

    /**
     * The set is copied into an ImmutableSet, and maxChannelCount is the largest bit count among
     * the masks. For example, masks 0x3 (2 bits) and 0x3F (6 bits) give 6, and an empty set gives
     * 0.
     */
    public AudioProfile(int format, Set channelMasks) {
        this.format = format;
        this.channelMasks = ImmutableSet.copyOf(channelMasks);
        int maxCount = 0;
        Iterator it = this.channelMasks.iterator();
        while (it.hasNext()) {
            int mask = ((Integer) it.next()).intValue();
            maxCount = Math.max(maxCount, Integer.bitCount(mask));
        }
        this.maxChannelCount = maxCount;
    }

    /**
     * Leaves channelMasks null, so this profile never equals one built from a set, even when the
     * counts match.
     */
    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile ap = (AudioProfile) obj;
        boolean isEqual = this.format == ap.format && this.maxChannelCount == ap.maxChannelCount && Objects.equals(this.channelMasks, ap.channelMasks);
        return isEqual;
    }

    @Override
    public final int hashCode() {
        int formatMult = this.format * 31;
        int channelCountMult = (formatMult + this.maxChannelCount) * 31;
        ImmutableSet channelMasksSet = this.channelMasks;
        // A null mask set adds 0. For example, format 2 with count 10 and no masks gives (2*31 +
        // 10)*31 = 2232.
        int finalHashCode = channelCountMult + (channelMasksSet == null ? 0 : channelMasksSet.hashCode());
        return finalHashCode;
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }

    static {
        AudioProfile audioProfile;
        // On API 33 and above, the masks from Util.getAudioTrackChannelConfig(1) through
        // getAudioTrackChannelConfig(10) are collected and the count is derived from them; below 33 the count
        // is fixed at 10 with no mask set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(4);
            int i = 1;
            while (i <= 10) {
                int convertedMask = androidx.media3.common.util.Util.getAudioTrackChannelConfig(i);
                builder.add(Integer.valueOf(convertedMask));
                i++;
            }
            audioProfile = new AudioProfile(2, builder.build());
        } else {
            audioProfile = new AudioProfile(2, 10);
        }
        DEFAULT_PROFILE = audioProfile;
    }
}
