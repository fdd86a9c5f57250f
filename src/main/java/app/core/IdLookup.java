/*
 * Lookup by long id and by index: index of an id, time at an index, entry count, and the items for
 * an id.
 */
package app.core;

import java.util.List;

public interface IdLookup {
    int indexOf(long id);

    long timeAt(int index);

    int count();

    List itemsFor(long id);
}
