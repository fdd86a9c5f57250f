/*
 * Collects key-value pairs through the inherited put methods and turns them into an
 * ImmutableSetMultimap, holding each key's values in an ImmutableSet builder.
 */
package app.core;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class ImmutableSetMultimapBuilder extends com.google.common.collect.s0 {
   /**
    * Sizes a value builder: a Set gives its own size but never less than 4, and any other iterable
    * gives 4. A 10-element set yields 10 and a 2-element set yields 4.
    */
   @Override
   public final int b(Iterable iterable) {
      int expectedSize;
      if (iterable instanceof Set) {
         expectedSize = Math.max(4, ((Set) iterable).size());
      } else {
         expectedSize = 4;
      }

      return expectedSize;
   }

   @Override
   public final ValueCollectionBuilder c(int expectedSize) {
      return ImmutableSet.builderWithExpectedSize(expectedSize);
   }

   /**
    * Returns this, so calls can be chained on the subclass type.
    */
   @Override
   public final com.google.common.collect.s0 d(Object key, Object value) {
      super.d(key, value);
      return this;
   }

   /**
    * Field a stays null until something is added, so an untouched builder yields the shared empty
    * multimap.
    */
   public final ImmutableSetMultimap buildMultimap() {
      Map entries = this.a;
      ImmutableSetMultimap multimap;
      if (entries == null) {
         multimap = ImmutableSetMultimap.of();
      } else {
         multimap = ImmutableSetMultimap.fromMapBuilderEntries(entries.entrySet(), null);
      }

      return multimap;
   }

   public final void putUnchecked(Object key, Object value) {
      super.d(key, value);
   }

   /**
    * Arrays.asList wraps the varargs array without copying it, and passing no values gives an
    * empty list.
    */
   public final void putAllValues(Object key, Object... values) {
      super.f(key, Arrays.asList(values));
   }

   public ImmutableSetMultimapBuilder() {}

   public ImmutableSetMultimapBuilder(int expectedKeys) {
      super(expectedKeys);
   }
}
