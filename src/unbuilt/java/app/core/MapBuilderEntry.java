/*
 * Map entry that reads one slot of a Kotlin MapBuilder by index. It records the builder's modCount
 * when made, and any key or value access throws ConcurrentModificationException once the builder
 * has changed since. setValue writes straight into the builder's values array after the builder
 * confirms it is mutable.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderEntry<K, V> implements Map.Entry<K, V>, LineReadable {

    public final MapBuilder<K, V> builder;
    public final int expectedModCount;
    public final int index;

    public MapBuilderEntry(MapBuilder<K, V> builder, int valueIndex) {
        this.builder = builder;
        this.index = valueIndex;
        // Snapshot compared by every read and by setValue.
        this.expectedModCount = builder.modCount;
    }

    public final void checkModification() {
        if (this.builder.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        // Any Map.Entry with an equal key and value counts as equal, whatever its class.
        Map.Entry that = (Map.Entry) other;
        return Intrinsics.areEqual(that.getKey(), getKey()) && Intrinsics.areEqual(that.getValue(), getValue());
    }

    @Override
    public K getKey() {
        checkModification();
        return (K) builder.keysArray[index];
    }

    @Override
    public V getValue() {
        checkModification();
        V[] vArr = builder.valuesArray;
        return vArr[index];
    }

    public int hashCode() {
        K key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        V value = getValue();
        // Key and value hashes are XORed, with null as 0: a null key and value "a" give 0 ^ 97 =
        // 97.
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public V setValue(V newValue) {
        checkModification();
        MapBuilder<K, V> map = builder;
        map.checkIsMutable$kotlin_stdlib();
        V[] values = map.allocateValuesArray();
        V oldValue = values[index];
        values[index] = newValue;
        return oldValue;
    }

    public String toString() {
        return getKey() + "=" + getValue();
    }
}
