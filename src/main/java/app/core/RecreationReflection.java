package app.core;

import android.os.IBinder;

import java.lang.reflect.Method;

/** ActivityThread's stop methods, looked up once, for stopping an activity that is being recreated. */
public final class RecreationReflection {
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private RecreationReflection() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
