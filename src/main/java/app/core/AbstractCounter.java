/*
 * Base type that gives every subclass one mutable public int count, which starts at zero.
 */
package app.core;

public abstract class AbstractCounter {
    public int count;
}
