package app.core;

/**
 * The ABIs of native libraries by code: a code's last digit indexes abiLabels; 10 is added when an
 * APK holds libraries of more than one ABI.
 */
public final class AbiConstants {
    public static final int MULTI_ARCH = 10;
    public static final String[] abiLabels = {"arm64-v8a", "armeabi-v7a", "armeabi", "x86_64", "x86", "mips64", "mips", "riscv64"};
}
