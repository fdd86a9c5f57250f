package app.core;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import java.util.HashMap;
import java.util.Map;

/** The split-install error codes by the names a local testing config writes them with. */
public final class SplitInstallErrorCodes {
    public static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("NO_ERROR", SplitInstallErrorCode.NO_ERROR);
        CODES.put("ACTIVE_SESSIONS_LIMIT_EXCEEDED", SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED);
        CODES.put("MODULE_UNAVAILABLE", SplitInstallErrorCode.MODULE_UNAVAILABLE);
        CODES.put("INVALID_REQUEST", SplitInstallErrorCode.INVALID_REQUEST);
        CODES.put("SESSION_NOT_FOUND", SplitInstallErrorCode.SESSION_NOT_FOUND);
        CODES.put("API_NOT_AVAILABLE", SplitInstallErrorCode.API_NOT_AVAILABLE);
        CODES.put("NETWORK_ERROR", SplitInstallErrorCode.NETWORK_ERROR);
        CODES.put("ACCESS_DENIED", SplitInstallErrorCode.ACCESS_DENIED);
        CODES.put("INCOMPATIBLE_WITH_EXISTING_SESSION", SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION);
        CODES.put("SERVICE_DIED", SplitInstallErrorCode.SERVICE_DIED);
        CODES.put("INSUFFICIENT_STORAGE", SplitInstallErrorCode.INSUFFICIENT_STORAGE);
        CODES.put("SPLITCOMPAT_VERIFICATION_ERROR", SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR);
        CODES.put("SPLITCOMPAT_EMULATION_ERROR", SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR);
        CODES.put("SPLITCOMPAT_COPY_ERROR", SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR);
        CODES.put("PLAY_STORE_NOT_FOUND", SplitInstallErrorCode.PLAY_STORE_NOT_FOUND);
        CODES.put("APP_NOT_OWNED", SplitInstallErrorCode.APP_NOT_OWNED);
        CODES.put("INTERNAL_ERROR", SplitInstallErrorCode.INTERNAL_ERROR);
    }

    private SplitInstallErrorCodes() {
    }
}
