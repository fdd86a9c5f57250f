package app.core;

/** Shared constants of the task runner: the empty byte array and the prefix of its thread names. */
public final class CommonUtil {
    public static final byte[] emptyBytes = new byte[0];
    public static final String threadNamePrefix = "Ace";
}
