/*
 * Writes through to its backing store: removing a key drops it from the delegate, and for the
 * multimap it also drops every value under that key. The chosen constructor fixes mode, and every
 * method switches on mode and casts delegate to the matching type. Iteration goes through
 * MultimapKeyIterator for the multimap and through a KeyIterator over the map's entries for the
 * map. In the map form, clear and isEmpty go straight to the map, while the multimap form uses the
 * inherited versions.
 */
package app.core;

import com.google.common.collect.LinkedListMultimap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

// Key set backed by a LinkedListMultimap (mode 0) or by a Map (mode 1)
public class MultimapView extends AbstractSetBase {
        public final int mode;
        public final Object delegate;

        public MultimapView(LinkedListMultimap multimap) {
         super();
         this.mode = 0;
         this.delegate = multimap;
        }

        public MultimapView(Map map) {
         super();
         this.mode = 1;
         // Only the map form checks for null here. The multimap constructor stores whatever it is
         // given.
         Objects.requireNonNull(map);
         delegate = (Map)map;
        }

        @Override
        public Iterator iterator() {
            switch (mode) {
                case 0:
                    return new MultimapKeyIterator((LinkedListMultimap) delegate);
                default:
                    final Iterator entries = getMap().entrySet().iterator();
                    return new KeyIterator(entries);
            }
        }

        @Override
        public boolean contains(Object key) {
            switch (mode) {
                case 0:
                    return ((LinkedListMultimap) delegate).containsKey(key);
                default:
                    return getMap().containsKey(key);
            }
        }

        @Override
        public final int size() {
            switch (mode) {
                case 0:
                    // Counts distinct keys through keyToKeyList, not values, so a key holding
                    // three values counts once.
                    return ((LinkedListMultimap) delegate).keyToKeyList.size();
                default:
                    return this.getMap().size();
            }
        }

        @Override
        public boolean remove(Object o) {
            boolean removed = true;
            switch (mode) {
                case 0:
                    // removeAll returns the values it removed, so a non-empty list means the key
                    // was present.
                    return !((LinkedListMultimap) delegate).removeAll(o).isEmpty();
                default:
                    // contains is checked first because the return value of Map.remove cannot tell
                    // a missing key from one mapped to null.
                    if (this.contains(o)) {
                        this.getMap().remove(o);
                    } else {
                        removed = false;
                    }

                    return removed;
            }
        }

    /**
     * Valid only in mode 1. In mode 0 the delegate is a LinkedListMultimap, and this cast throws
     * ClassCastException.
     */
    public Map getMap() {
        return (Map)delegate;
    }

    @Override
    public void clear() {
        switch (mode) {
            case 1:
                getMap().clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean isEmpty() {
        switch (mode) {
            case 1:
                return getMap().isEmpty();
            default:
                return super.isEmpty();
        }
    }

}
