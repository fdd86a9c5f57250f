/*
 * Abstract ListIterator built on UnmodifiableIterator. Its add and set always throw
 * UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public abstract class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
