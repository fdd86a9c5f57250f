/*
 * Holds one shared ValueProvider, built with 17 when the class loads.
 */
package app.core;

public abstract class FileDefaults {
    public static final ValueProvider defaults = new ValueProvider(17);
}
