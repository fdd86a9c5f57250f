/*
 * Snapshot of runtime free, max and total memory plus a web view count, serialized by Gson under
 * the annotated JSON keys. Every field is a nullable boxed number that starts null, and Gson
 * leaves null fields out of its output by default. Equality, hashing and printing cover all four
 * fields.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public final class MemorySignals {

    /**
     * The JSON key comes from the annotation, so renaming the Java field leaves the serialized
     * form unchanged.
     */
    @SerializedName("runtime_free")
    public Long freeMemory;

    @SerializedName("runtime_max")
    public Long maxMemory;

    @SerializedName("runtime_total")
    public Long totalMemory;

    @SerializedName("web_view_count")
    public Integer webViewCount;

    /**
     * The int argument is ignored; all four values start null.
     */
    public MemorySignals(int i) {
        freeMemory = null;
        maxMemory = null;
        totalMemory = null;
        webViewCount = null;
    }

    /**
     * Objects.equals treats two nulls as equal, so partly filled snapshots compare without
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemorySignals)) {
            return false;
        }
        MemorySignals memorySignals = (MemorySignals) other;
        if (!java.util.Objects.equals(freeMemory, memorySignals.freeMemory)) {
            return false;
        }
        if (!java.util.Objects.equals(maxMemory, memorySignals.maxMemory)) {
            return false;
        }
        if (!java.util.Objects.equals(totalMemory, memorySignals.totalMemory)) {
            return false;
        }
        if (!java.util.Objects.equals(webViewCount, memorySignals.webViewCount)) {
            return false;
        }
        return true;
    }

    /**
     * A null field adds 0. With every field null the hash is 0, since each step is 0 times 31.
     */
    public final int hashCode() {
        Long free = this.freeMemory;
        int hashCode = ((free == null ? 0 : free.hashCode()) + 0) * 31;
        Long max = this.maxMemory;
        int hashCode2 = (hashCode + (max == null ? 0 : max.hashCode())) * 31;
        Long total = this.totalMemory;
        int hashCode3 = (hashCode2 + (total == null ? 0 : total.hashCode())) * 31;
        Integer count = this.webViewCount;
        return hashCode3 + (count != null ? count.hashCode() : 0);
    }

    /**
     * Labels use runtimeFreeMemory-style names, not the JSON keys.
     */
    public final String toString() {
        Long free = this.freeMemory;
        Long max = this.maxMemory;
        Long total = this.totalMemory;
        Integer count = this.webViewCount;
        StringBuilder sb = new StringBuilder("MemorySignals(runtimeFreeMemory=");
        sb.append(free);
        sb.append(", runtimeMaxMemory=");
        sb.append(max);
        sb.append(", runtimeTotalMemory=");
        sb.append(total);
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Gives a no-argument constructor that delegates to the int one for the all-null start.
     */
    public MemorySignals() {
        this(0);
    }
}
