package app.core;

/** Two ints in one long: the first in the high 32 bits, the second in the low 32 bits. */
public final class PackedInts {
    private PackedInts() {
    }

    public static long pack(int first, int second) {
        return ((long) first << 32) | (second & 0xffffffffL);
    }

    public static int first(long packed) {
        return (int) (packed >> 32);
    }

    public static int second(long packed) {
        return (int) (packed & 0xffffffffL);
    }

    /** "first x second", e.g. "3 x 6". */
    public static String format(long packed) {
        return first(packed) + " x " + second(packed);
    }
}
