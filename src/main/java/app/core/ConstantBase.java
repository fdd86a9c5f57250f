/*
 * Abstract BaseHelper subclass that exposes one shared flag constant set to zero.
 */
package app.core;

public abstract class ConstantBase extends BaseHelper {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
