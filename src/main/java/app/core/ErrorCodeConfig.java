package app.core;

import java.util.Map;

/**
 * Split-install error codes of the local testing configuration: the default code and the code
 * per module (module name to code; null until the map is set).
 */
public final class ErrorCodeConfig {
    public Integer defaultErrorCode;
    public Map errorCodesByModule;
}
