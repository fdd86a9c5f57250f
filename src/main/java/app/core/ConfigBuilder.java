package app.core;

import java.util.Map;

/** The values of a ConfigResult as the local testing config parser finds them. */
public final class ConfigBuilder {
    public Integer defaultErrorCode;
    public Map errorCodeByModule;
}
