/*
 * Wraps a single int, fixed at construction, in an immutable object.
 */
package app.core;

public final class IntHolder{
public final int value;
public IntHolder(int v) {
    this.value = v;
}
}
