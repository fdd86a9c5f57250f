/*
 * Looks up a TypeInfo by class, with has reporting whether one is available.
 */
package app.core;

public interface ServiceLocator {
    TypeInfo get(Class<?> cls);

    boolean has(Class<?> cls);
}
