package app.core;

import com.google.crypto.tink.internal.Field25519;

import java.math.BigInteger;

/**
 * Arithmetic in GF(2^255 - 19) on the ten-limb form MultiRoleHolder's Ed25519 points use (limbs of
 * 26 and 25 bits alternately, as Tink's Field25519 lays them out). Tink keeps mult and square to
 * its own package, so they are done here on the whole number; contract is Tink's public one.
 */
public final class Curve25519Field {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final int[] SHIFT = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    private Curve25519Field() {
    }

    private static BigInteger value(long[] limbs) {
        BigInteger v = BigInteger.ZERO;
        for (int i = 0; i < SHIFT.length; i++) {
            v = v.add(BigInteger.valueOf(limbs[i]).shiftLeft(SHIFT[i]));
        }
        return v;
    }

    private static void store(long[] out, BigInteger v) {
        v = v.mod(P);
        for (int i = 0; i < SHIFT.length; i++) {
            int bits = (i & 1) == 0 ? 26 : 25;
            out[i] = v.shiftRight(SHIFT[i]).longValue() & ((1L << bits) - 1);
        }
    }

    /** out = a * b. */
    public static void mult(long[] out, long[] a, long[] b) {
        store(out, value(a).multiply(value(b)));
    }

    /** out = a * a. */
    public static void square(long[] out, long[] a) {
        mult(out, a, a);
    }

    /** The 32-byte little-endian encoding of a field element. */
    public static byte[] contract(long[] limbs) {
        return Field25519.contract(limbs);
    }
}
