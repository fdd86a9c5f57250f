package app.core;

/**
 * The default buffer size of a buffered channel: the "kotlinx.coroutines.channels.defaultBuffer"
 * system property, 64 when it is not set, at least 1.
 */
public final class ChannelDefaults {
    public static final int bufferCapacity = Math.max(1, Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64));
}
