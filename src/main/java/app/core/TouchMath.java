package app.core;

/** Reads an (x, y) pair packed in one long: x in the high 32 bits, y in the low, as float bits. */
public final class TouchMath {
    private TouchMath() {
    }

    /** How far the pair reaches across, whichever way. */
    public static float horizontalOffset(long packed) {
        return Math.abs(Float.intBitsToFloat((int) (packed >> 32)));
    }

    /** How far the pair reaches up or down, whichever way. */
    public static float verticalOffset(long packed) {
        return Math.abs(Float.intBitsToFloat((int) packed));
    }
}
