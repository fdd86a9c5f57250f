/*
 * Collects elements into an ImmutableSortedSet under a required comparator. The add methods
 * delegate to the base builder's storage. b() builds the set from the buffered array and count,
 * then stores the resulting size and sets the c flag.
 */
package app.core;

import com.google.common.collect.ImmutableSortedSet;

import java.util.Comparator;
import java.util.Objects;

public final class SortedSetBuilder extends com.google.common.collect.x0 {
  public final Comparator comparator;

  public SortedSetBuilder(final Comparator comparator) {
    super(4);
    // A null comparator fails here with NullPointerException rather than at build time.
    Objects.requireNonNull(comparator);
    this.comparator = (Comparator) comparator;
  }

  @Override
  public final CollectionBuilder a( final Object element) {
    super.h_3(element);
    return this;
  }

  @Override
  public final com.google.common.collect.x0 h_3( final Object element) {
    super.h_3(element);
    return this;
  }

  @Override
  public final com.google.common.collect.x0 i(final Iterable iterable) {
    throw null;
  }

  @Override
  public final com.google.common.collect.x0 k(final com.google.common.collect.x0 x0) {
    super.k(x0);
    return this;
  }

  public final void addUnchecked( final Object element) {
    super.h_3(element);
  }

  public final void addAllFromBuilder( final SortedSetBuilder other) {
    super.k(other);
  }

  @Override
  public final ImmutableSortedSet b() {
    final int i = this.b;
    Object[] contents = this.a;
    ImmutableSortedSet result = ImmutableSortedSet.construct(this.comparator, i, contents);
    // The count shrinks to the built set's size; for example, five adds containing two
    // comparator-equal duplicates leave 3.
    this.b = result.size();
    this.c = true;
    return result;
  }
}
