/*
 * SortedSet view over the keys of a map held by MultimapView. comparator, first and last read the
 * backing SortedMap, and each range view wraps the matching headMap, subMap or tailMap in a new
 * SortedKeySet. The map passed in must be a SortedMap, because every sorted operation casts it.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends MultimapView implements SortedSet {
    public SortedKeySet(Map map) {
        super(map);
    }

    public SortedMap backingSortedMap() {
        // Throws ClassCastException at the first sorted call if the constructor received a plain
        // Map.
        return (SortedMap) map;
    }

    @Override
    public final Comparator comparator() {
        return backingSortedMap().comparator();
    }

    @Override
    public final Object first() {
        // Like firstKey and lastKey, first and last throw NoSuchElementException when the backing
        // map is empty.
        return backingSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object obj) {
        return new SortedKeySet(backingSortedMap().headMap(obj));
    }

    @Override
    public final Object last() {
        return backingSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        return new SortedKeySet(backingSortedMap().subMap(obj, obj2));
    }

    @Override
    public SortedSet tailSet(Object obj) {
        return new SortedKeySet(backingSortedMap().tailMap(obj));
    }

    @Override
    public Map getMap() {
        return backingSortedMap();
    }
}
