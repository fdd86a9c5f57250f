/*
 * Immutable value holding two long settings and a set of flags, compared by value: equals and
 * hashCode both use all three fields, so equal instances hash alike.
 */
package app.core;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigValue)) {
            return false;
        }
        ConfigValue other = (ConfigValue) obj;
        return this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags);
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, then mixed in with the
        // multiplier 1000003; the flags hash is XORed in last.
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        return this.flags.hashCode() ^ ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003;
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
