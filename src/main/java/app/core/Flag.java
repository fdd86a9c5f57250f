/*
 * Mutable boolean box, so a flag can be changed through a shared reference.
 */
package app.core;

public final class Flag {
    public boolean value;
}
