package caldevia;

import android.util.TypedValue;

/** Per-thread TypedValue for resolving colours. */
public final class ColorProvider {
    public static final ThreadLocal<TypedValue> typedValueCache = ThreadLocal.withInitial(TypedValue::new);
}
