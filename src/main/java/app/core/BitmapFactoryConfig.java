/*
 * An abstract class that declares no members, so it cannot be instantiated directly.
 */
package app.core;

public abstract class BitmapFactoryConfig {
}
