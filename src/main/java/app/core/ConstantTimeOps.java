package app.core;

/** Branch-free helpers for the Ed25519 point code of StorageUtils. */
public final class ConstantTimeOps {

    private ConstantTimeOps() {
    }

    /** Copies in into out when flag is 1 and leaves out as it is when flag is 0, in the same time either way. */
    public static void copyIf(long[] out, long[] in, int flag) {
        long mask = -flag;
        for (int i = 0; i < out.length; i++) {
            out[i] ^= mask & (out[i] ^ in[i]);
        }
    }
}
