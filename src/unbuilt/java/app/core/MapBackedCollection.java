/*
 * Entry collection over one of three map kinds, chosen by kind: 0 is an IndexedMap, 1 an
 * IteratorBackedMap, and any other value a MapWrapper2. backingMap and iterator dispatch on kind,
 * and source must match that type or the casts throw ClassCastException.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapBackedCollection extends MapSetView {
    public final int kind;
    public final Map source;

    public MapBackedCollection(Map source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Map backingMap() {
        Map map = this.source;
        switch (this.kind) {
            case 0:
                return (IndexedMap) map;
            case 1:
                return (IteratorBackedMap) map;
            default:
                return (MapWrapper2) map;
        }
    }

    @Override
    public final Iterator iterator() {
        Map map = this.source;
        switch (this.kind) {
            case 0:
                return ((IndexedMap) map).entries.entryIterator();
            case 1:
                return ((IteratorBackedMap) map).entryIterator();
            default:
                // Kind 2 passes the wrapped map's key-set iterator and an EntryFunction bound to
                // this collection to the helper class.
                return new com.google.common.collect.x1(((MapWrapper2) map).wrapped.keySet().iterator(), new EntryFunction(this, 1));
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (this.kind) {
            // Only kind 2 removes here. A contained entry is removed by its key from the wrapped
            // map's key set and returns true; anything not contained returns false.
            case 2:
                boolean removed = false;
                if (this.contains(o)) {
                    Map.Entry entry = (Map.Entry) o;
                    Objects.requireNonNull(entry);
                    MapWrapper2 wrapper = (MapWrapper2) this.source;
                    Object key = entry.getKey();
                    wrapper.wrapped.keySet().remove(key);
                    removed = true;
                }

                return removed;
            default:
                return super.remove(o);
        }
    }
}
