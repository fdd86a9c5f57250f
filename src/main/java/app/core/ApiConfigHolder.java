package app.core;

/** Holds the callback (ApiConfig) of a module request. */
public class ApiConfigHolder {
    public final ApiConfig config;

    public ApiConfigHolder(ApiConfig config) {
        this.config = config;
    }
}
