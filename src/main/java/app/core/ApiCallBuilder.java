package app.core;

import com.google.android.gms.common.Feature;

/** Describes one call to the Cast module's API (what runs it, the features it needs, its method key). */
public final class ApiCallBuilder {
    public Object executor;
    public Feature[] features;
    public boolean autoResolvable = true;
    public int methodKey;

    public static ApiCallBuilder builder() {
        return new ApiCallBuilder();
    }

    public ApiCallBuilder build() {
        if (executor == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
