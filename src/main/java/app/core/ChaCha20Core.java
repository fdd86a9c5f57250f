package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * ChaCha20 核心算法实现
 *
 */
public abstract class ChaCha20Core {

    // 状态开头的常量字
    public static final int[] SIGMA = ChaCha20Core.toIntArray(
            new byte[]{}
    );


    /**********************************
     * 生成加密块
     * @param key 密钥
     * @param nonce 随机数
     */
    public static int[] hChaCha20(final int[] key, final int[] nonce) {

        final int[] x = new int[16];

        System.arraycopy(SIGMA, 0, x, 0, SIGMA.length);

        System.arraycopy(key, 0, x, SIGMA.length, 8);

        x[12] = nonce[0];
        x[13] = nonce[1];
        x[14] = nonce[2];
        x[15] = nonce[3];

        // 20 次运算
        doubleRound(x);

        x[4] = x[12];
        x[5] = x[13];
        x[6] = x[14];
        x[7] = x[15];

        return Arrays.copyOf(x, 8);
    }


    /**
     * 四分之一圈
     *
     * @param x 数组
     * @param a 数值下标 0
     * @param b 数值下标 1
     * @param c 数值下标 2
     * @param d 数值下标 3
     */
    public static void quarterRound(
            final int[] x, final int a, final int b, final int c, final int d) {

        // a += b, d ^= a, d <<<= 16, c += d, b ^= c, b <<<= 12, a += b, d ^= a, d <<<= 8, c += d, b ^= c, b <<<= 7

        x[a] += x[b];
        int t = x[d] ^ x[a];
        x[d] = t >>> -16 | t << 16;

        x[c] += x[d];
        t = x[b] ^ x[c];
        x[b] = t >>> -12 | t << 12;

        x[a] += x[b];
        t = x[d] ^ x[a];
        x[d] = t >>> -8 | t << 8;

        x[c] += x[d];
        t = x[b] ^ x[c];
        x[b] = t >>> -7 | t << 7;
    }


    /**
     * 两阶段
     *
     * @param x 数组
     */
    public static void doubleRound(final int[] x) {

        for (int i = 0; i < 10; i++) {
            quarterRound(x, 0, 4, 8, 12);
            quarterRound(x, 1, 5, 9, 13);
            quarterRound(x, 2, 6, 10, 14);
            quarterRound(x, 3, 7, 11, 15);
            quarterRound(x, 0, 5, 10, 15);
            quarterRound(x, 1, 6, 11, 12);
            quarterRound(x, 2, 7, 8, 13);
            quarterRound(x, 3, 4, 9, 14);
        }
    }


    /**
     * 将字节数组按小端序转换为整型数组
     * @param bs 字节数组
     */
    public static int[] toIntArray(byte[] bs) {

        if (bs.length % 4 != 0) {
            ErrorLogger.report("invalid input length");
            return null;
        }
        IntBuffer buffer = ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] result = new int[buffer.remaining()];
        buffer.get(result);
        return result;
    }
}
