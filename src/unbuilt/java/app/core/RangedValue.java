/*
 * Immutable holder pairing a Payload with a start time and an end time.
 */
package app.core;

public final class RangedValue {
    public final Payload value;
    public final long endTime;
    public final long startTime;

    /**
     * The arguments come as start then end, the reverse of the field declaration order.
     */
    public RangedValue(Payload value, long startTime, long endTime) {
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
