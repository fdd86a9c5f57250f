/*
 * Holds a static flags constant that is set to zero when the class loads.
 */
package app.core;

public abstract class Defaults2 {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        new ThreadLocal<>();
    }
}
