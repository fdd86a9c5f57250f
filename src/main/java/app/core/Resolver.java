/*
 * Single-method contract that maps a Request to a resolved object.
 */
package app.core;

public interface Resolver {
    Object resolve(Request request);
}
