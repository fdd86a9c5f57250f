package app.core;

/** A point whose x and y floats are packed into one long (PointPacker.pack). */
public final class PointValue {
    public long packed;

    public PointValue(long packed) {
        this.packed = packed;
    }

    public float getX() {
        return Float.intBitsToFloat((int) (this.packed >> 32));
    }

    public float getY() {
        return Float.intBitsToFloat((int) this.packed);
    }
}
