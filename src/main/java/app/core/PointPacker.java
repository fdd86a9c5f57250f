package app.core;

/** Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits. */
public final class PointPacker {

    private PointPacker() {
    }

    public static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
