package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * The split-install local testing config (local_testing_config.xml): the error code every install
 * fails with (null: none), and per-module error codes.
 */
public final class ConfigResult {
    public static final ConfigResult defaultConfig = new ConfigResult(null, Collections.emptyMap());

    public final Integer defaultErrorCode;
    public final Map errorCodeByModule;

    public ConfigResult(Integer defaultErrorCode, Map errorCodeByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodeByModule = errorCodeByModule;
    }
}
