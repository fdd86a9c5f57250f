/*
 * Value object carrying three optional device tier numbers, each serialized under its annotated
 * short key. All three start as null. Equality, hashing and the text form consider exactly these
 * three fields.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class DeviceTierSignals {
    /**
     * Null means the tier was never set. The serialized key differs from the field name.
     */
    @SerializedName("ad_mem_tier")
    public Integer advertisedMemoryTier = null;
    @SerializedName("avai_mem_tier")
    public Integer availableMemoryTier = null;
    @SerializedName("avai_proc_tier")
    public Integer availableProcessorsTier = null;

    /**
     * The int argument is ignored; the no-argument constructor passes 0.
     */
    public DeviceTierSignals(int flags) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTierSignals)) {
            return false;
        }
        DeviceTierSignals deviceTierSignals = (DeviceTierSignals) obj;
        // The instanceof check is enough because the class is final, so no subclass can make
        // equality asymmetric.
        return Objects.equals(this.advertisedMemoryTier, deviceTierSignals.advertisedMemoryTier) && Objects.equals(this.availableMemoryTier, deviceTierSignals.availableMemoryTier) && Objects.equals(this.availableProcessorsTier, deviceTierSignals.availableProcessorsTier);
    }

    @Override
    public final int hashCode() {
        Integer num = this.advertisedMemoryTier;
        int i = 0;
        // Uses the usual 31-multiplier hash, with null counting as 0. For example, tiers 1, 2 and
        // 3 give (1 × 31 + 2) × 31 + 3 = 1026.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.availableMemoryTier;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.availableProcessorsTier;
        if (num3 != null) {
            i = num3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        Integer num = this.advertisedMemoryTier;
        Integer num2 = this.availableMemoryTier;
        Integer num3 = this.availableProcessorsTier;
        return "DeviceTierSignals(advertisedMemoryTier=" + num + ", availableMemoryTier=" + num2 + ", availableProcessorsTier=" + num3 + ")";
    }

    public DeviceTierSignals() {
        this(0);
    }
}
