package app.core;

import java.math.BigInteger;

/**
 * Constants of the Ed25519 curve -x² + y² = 1 + d·x²·y² over GF(2^255 - 19), in the ten-limb form
 * of the point code: D, and B_TABLE[i][j] = (j + 1)·256^i·B for the base point B, worked out once
 * from B's y = 4/5.
 */
public final class CurveConstants {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D_VALUE = BigInteger.valueOf(-121665).mod(P).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private static final BigInteger D2_VALUE = D_VALUE.shiftLeft(1).mod(P);
    private static final int[] SHIFT = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    public static final long[] D = limbs(D_VALUE);
    public static final CachedPoint[][] B_TABLE = new CachedPoint[32][8];

    static {
        BigInteger y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P);
        BigInteger[] b = {recoverX(y), y};
        BigInteger[] bi = b;
        for (int i = 0; i < 32; i++) {
            BigInteger[] bij = bi;
            for (int j = 0; j < 8; j++) {
                B_TABLE[i][j] = cached(bij);
                bij = add(bij, bi);
            }
            for (int j = 0; j < 8; j++) {
                bi = add(bi, bi);
            }
        }
    }

    private CurveConstants() {
    }

    // The even x of the point with this y: x² = (y² - 1) / (d·y² + 1).
    private static BigInteger recoverX(BigInteger y) {
        BigInteger y2 = y.multiply(y).mod(P);
        BigInteger xx = y2.subtract(BigInteger.ONE).multiply(D_VALUE.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P);
        BigInteger x = xx.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P);
        if (!x.multiply(x).subtract(xx).mod(P).equals(BigInteger.ZERO)) {
            BigInteger sqrtMinusOne = BigInteger.valueOf(2).modPow(P.subtract(BigInteger.ONE).shiftRight(2), P);
            x = x.multiply(sqrtMinusOne).mod(P);
        }
        return x.testBit(0) ? P.subtract(x) : x;
    }

    // Affine Edwards addition.
    private static BigInteger[] add(BigInteger[] p, BigInteger[] q) {
        BigInteger dxy = D_VALUE.multiply(p[0]).multiply(q[0]).multiply(p[1]).multiply(q[1]).mod(P);
        BigInteger x = p[0].multiply(q[1]).add(q[0].multiply(p[1])).multiply(BigInteger.ONE.add(dxy).modInverse(P)).mod(P);
        BigInteger y = p[1].multiply(q[1]).add(p[0].multiply(q[0])).multiply(BigInteger.ONE.subtract(dxy).mod(P).modInverse(P)).mod(P);
        return new BigInteger[]{x, y};
    }

    private static CachedPoint cached(BigInteger[] p) {
        return new CachedPoint(limbs(p[1].add(p[0]).mod(P)), limbs(p[1].subtract(p[0]).mod(P)),
                limbs(D2_VALUE.multiply(p[0]).multiply(p[1]).mod(P)));
    }

    private static long[] limbs(BigInteger v) {
        long[] out = new long[10];
        for (int i = 0; i < 10; i++) {
            int bits = (i & 1) == 0 ? 26 : 25;
            out[i] = v.shiftRight(SHIFT[i]).longValue() & ((1L << bits) - 1);
        }
        return out;
    }
}
