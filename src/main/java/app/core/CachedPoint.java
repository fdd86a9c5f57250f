package app.core;

/**
 * An Ed25519 point in the cached form the base-point table holds (affine, Z = 1): Y+X, Y-X and
 * 2·d·T, each a ten-limb field element. A new point is the neutral element.
 */
public final class CachedPoint {
    public final long[] yPlusX;
    public final long[] yMinusX;
    public final long[] t2d;

    public CachedPoint() {
        this(new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L}, new long[]{1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L}, new long[10]);
    }

    public CachedPoint(long[] yPlusX, long[] yMinusX, long[] t2d) {
        this.yPlusX = yPlusX;
        this.yMinusX = yMinusX;
        this.t2d = t2d;
    }

    /** Takes other's coordinates when icopy is 1, in constant time. */
    public void copyConditional(CachedPoint other, int icopy) {
        ConstantTimeOps.copyIf(yPlusX, other.yPlusX, icopy);
        ConstantTimeOps.copyIf(yMinusX, other.yMinusX, icopy);
        ConstantTimeOps.copyIf(t2d, other.t2d, icopy);
    }

    /** output = in · Z; Z is 1 in this form, so this is a copy. */
    public void multByZ(long[] output, long[] in) {
        System.arraycopy(in, 0, output, 0, 10);
    }
}
