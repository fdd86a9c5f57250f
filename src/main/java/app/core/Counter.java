/*
 * Immutable holder for a single int value fixed at construction.
 */
package app.core;

public final class Counter {

   public final int value;

   public Counter(int value) {
      this.value = value;
   }
}
