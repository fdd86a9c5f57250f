/*
 * Supplies an object on each provide call, with its type left to implementers.
 */
package app.core;

public interface ValueProvider {
   Object provide();
}
