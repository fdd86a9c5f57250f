package app.core;

/**
 * A width and height packed into one long: the high 32 bits hold the width, the low 32 bits the
 * height, each as float bits (float sizes) or as an int (pixel sizes; format/describe read those).
 */
public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static boolean sameAs(long first, long second) {
        return first == second;
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }

    /** The pixel size as "WIDTHxHEIGHT". */
    public static String format(long packed) {
        return (int) (packed >> 32) + "x" + (int) packed;
    }

    public static String describe(long packed) {
        return "IntSize(" + format(packed) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedSize && ((PackedSize) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return format(packed);
    }
}
