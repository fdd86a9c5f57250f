/*
 * A static registry that maps a class to its registered subtypes in insertion order. The static
 * initializer registers ColorMath and ColorConverter. Every read and write of the map happens
 * while holding its lock.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SubtypeRegistry {
    public final static HashMap<Class<?>, Set<Class<?>>> subtypes = new HashMap<>();
    static {
        new HashMap<>();
        register(ColorMath.class);
        register(ColorConverter.class);
    }

    public static void register(Class<?> subtype) {
        synchronized (subtypes) {
            // Every class is filed under Object.class whatever its real supertype, so the map
            // holds a single key. The LinkedHashSet keeps registration order and ignores
            // duplicates.
            Class<?> parent = Object.class;
            Set<Class<?>> childs = subtypes.get(parent);
            if (childs == null) {
                childs = new LinkedHashSet<>();
                subtypes.put(parent, childs);
            }
            childs.add(subtype);
        }
    }
}
