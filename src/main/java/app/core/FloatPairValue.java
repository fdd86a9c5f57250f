package app.core;

/** Two floats packed into one long (PointPacker.pack), e.g. a scale pair. */
public final class FloatPairValue {
    public long packed;

    public FloatPairValue(long packed) {
        this.packed = packed;
    }

    public float getFirst() {
        return Float.intBitsToFloat((int) (this.packed >> 32));
    }

    public float getSecond() {
        return Float.intBitsToFloat((int) this.packed);
    }
}
