/*
 * Map provider that copies its source map into a new TreeMap on each call, so each result is a
 * separate snapshot in natural key order.
 */
package app.core;

import java.util.Map;
import java.util.TreeMap;

public final class SortedMapView extends MapProvider {
    public final com.google.common.collect.e2 source;

    public SortedMapView(com.google.common.collect.e2 source) {
        this.source = source;
    }

    @Override
    public final Map toSortedMap() {
        return new TreeMap(this.source);
    }
}
