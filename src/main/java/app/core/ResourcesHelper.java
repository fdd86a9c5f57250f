package app.core;

import android.util.TypedValue;

/** Resource look-up helpers: a per-thread TypedValue to resolve attributes and resources into. */
public final class ResourcesHelper {
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private ResourcesHelper() {
    }
}
