/*
 * Immutable pair of an event type and a timestamp, with value equality over both fields and a
 * matching hash.
 */
package app.core;

public final class EventRecord {
    public final long eventTimestamp;
    public final int eventType;

    public EventRecord(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EventRecord) {
            EventRecord evt = (EventRecord) other;
            if (this.eventType == evt.eventType && this.eventTimestamp == evt.eventTimestamp) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the type with the constant 1000003, then XORs in the timestamp folded to 32 bits.
        // For example, timestamp 4294967301 (2^32+5) gives 1 ^ 4294967301 = 4294967300, which
        // becomes 4 as an int.
        return ((eventType ^ 1000003) * 1000003) ^ ((int) ((eventTimestamp >>> 32) ^ eventTimestamp));
    }

    @Override
    public final String toString() {
        return "EventRecord{eventType=" + eventType + ", eventTimestamp=" + eventTimestamp + "}";
    }
}
