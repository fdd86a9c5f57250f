package app.core;

/** Connection mode of the native tool's loopback link, read where a connection attempt ends. */
public final class NetUtils {
    public static volatile int mode;
}
