/*
 * Presents a multi-value map as an ordinary Map keyed by the same keys. Reads, clear and emptiness
 * checks go straight to the wrapped map, and the entry set is a MapBackedCollection over this
 * view.
 */
package app.core;

import java.util.Set;

public final class MapWrapper2 extends CachingMapView {
    public final WorkerBase wrapped;

    public MapWrapper2(WorkerBase worker) {
        this.wrapped = worker;
    }

    @Override
    public final Set createEntrySet() {
        return new MapBackedCollection(this, 2);
    }

    @Override
    public final void clear() {
        this.wrapped.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.wrapped.containsKey(key);
    }

    @Override
    public final Object get(Object key) {
        // A missing key returns null without calling the wrapped get.
        MultiValueMap container = this.wrapped;
        if (container.containsKey(key)) {
            return container.get(key);
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return this.wrapped.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.wrapped.keySet();
    }

    @Override
    public final Object remove(Object key) {
        MultiValueMap container = this.wrapped;
        if (container.containsKey(key)) {
            // Removing a key drops all of its values at once and returns what removeAll gives
            // back; an absent key returns null.
            return container.removeAll(key);
        }
        return null;
    }

    @Override
    public final int size() {
        // Counts distinct keys, not stored values, so a key holding three values adds one.
        return this.wrapped.keySet().size();
    }
}
