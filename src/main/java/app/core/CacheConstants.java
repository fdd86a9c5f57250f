/*
 * Holds one shared ThreadLocalRef, created with the argument 12.
 */
package app.core;

public abstract class CacheConstants {
    public static final ThreadLocalRef pool = new ThreadLocalRef(12);
}
