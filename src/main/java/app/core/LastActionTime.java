package app.core;

/** When the user last acted, in milliseconds. */
public final class LastActionTime {
    public long timestamp;
}
