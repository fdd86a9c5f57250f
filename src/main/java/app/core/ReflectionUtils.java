package app.core;

import java.lang.reflect.Field;

/** Reflection helpers. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The field name declared by cls or a superclass, made accessible; null when there is none. */
    public static Field findField(Class cls, String name) {
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | RuntimeException e) {
                // look further up
            }
        }
        return null;
    }
}
