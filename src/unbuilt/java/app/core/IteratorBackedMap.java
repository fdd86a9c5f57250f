/*
 * Abstract map whose entries come from the subclass's entryIterator. entrySet wraps this map in a
 * MapBackedCollection with mode 1, and clear hands a fresh iterator to FloatMath.clearAll.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

public abstract class IteratorBackedMap extends AbstractMap {
    @Override
    public void clear() {
        FloatMath.clearAll(entryIterator());
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        return new MapBackedCollection(this, 1);
    }

    public abstract Iterator entryIterator();
}
