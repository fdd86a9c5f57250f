// Stand-in for the MEGA SDK's request/transfer result (nz.mega.sdk, native, not on Maven).
package nz.mega.sdk;

public class MegaError {
    public static final int API_OK = 0;
    public static final int API_EFAILED = -4;
    public static final int API_EARGS = -2;
    public static final int API_ENOENT = -9;
    public static final int API_EREAD = -21;
    public static final int API_EINCOMPLETE = -13;
    public static final int API_EACCESS = -11;

    private final int errorCode;

    public MegaError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
