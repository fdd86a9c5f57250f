package app.core;

import java.util.HashMap;
import java.util.Map;

/** Resolves a key to an instance of the class chosen for it, made once and kept per key. */
public final class ClassResolver {
    public final Map<ClassKey, Object> resolved = new HashMap<>();

    public synchronized Object resolve(ClassKey key, Class type) {
        Object instance = resolved.get(key);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            resolved.put(key, instance);
        }
        return instance;
    }
}
