package app.core;

import java.math.BigInteger;

/**
 * Arithmetic in the field of integers modulo 2^255 - 19, with elements held as ten limbs of 26
 * and 25 bits in turn (limb i is worth 2^ceil(25.5 * i)), as the curve code keeps them.
 */
public final class FieldArithmetic {
    private static final BigInteger PRIME = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final int[] SHIFT = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    /** out = a * b mod p, as reduced limbs; out may be a or b. */
    public static void multiply(long[] out, long[] a, long[] b) {
        BigInteger product = toInteger(a).multiply(toInteger(b)).mod(PRIME);
        for (int i = 0; i < 10; i++) {
            int width = (i & 1) == 0 ? 26 : 25;
            out[i] = product.shiftRight(SHIFT[i]).longValue() & ((1L << width) - 1);
        }
    }

    private static BigInteger toInteger(long[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            value = value.add(BigInteger.valueOf(limbs[i]).shiftLeft(SHIFT[i]));
        }
        return value;
    }
}
