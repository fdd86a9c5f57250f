/*
 * Gives a live list view of the values stored under one key of a LinkedListMultimap. Iteration is
 * delegated to KeyValueListIterator, and the size comes from that key's entry in keyToKeyList.
 */
package app.core;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class LinkedValueList<V> extends AbstractSequentialList<V> {

    public final Object key;

    public final LinkedListMultimap multimap;

    public LinkedValueList(LinkedListMultimap multimap, Object key) {
        this.key = key;
        this.multimap = multimap;
    }

    @Override
    public ListIterator<V> listIterator(int index) {
        return new KeyValueListIterator(this.multimap, this.key, index);
    }

    @Override
    public int size() {
        MultimapKeyList keyList = (MultimapKeyList) this.multimap.keyToKeyList.get(this.key);
        // A key with no entries has no key list and reports 0, so an empty list never needs a
        // stored node.
        return (keyList == null) ? 0 : keyList.count;
    }
}
