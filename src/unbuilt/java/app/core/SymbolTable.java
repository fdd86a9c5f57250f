/*
 * Ordered registry of string keys beside a lookup map. One path groups bindings under keys and
 * searches them for target classes that fit a requested key and value type; the other gives each
 * new key the next position in the keys list. getOrCreateList and findAssignableValues are
 * synchronized, while getOrAddIndex is not.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SymbolTable {
    public ArrayList keys;
    public HashMap indexByKey;

    /**
     * Registers the key once and returns its live list, created on first use, so the caller's
     * additions land in the table.
     */
    public synchronized List getOrCreateList(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List existing = (List) indexByKey.get(key);
        if (existing == null) {
            existing = new ArrayList();
            indexByKey.put(key, existing);
        }
        return existing;
    }

    /**
     * Walks keys in insertion order and collects each binding's target class when its source
     * accepts keyClass and its target fits valueClass. Each class appears once, in first-seen
     * order.
     */
    public synchronized ArrayList findAssignableValues(Class keyClass, Class valueClass) {
        ArrayList result;
        result = new ArrayList<>();
        for (String key : (ArrayList<String>) keys) {
            List bindings = (List) indexByKey.get(key);
            if (bindings == null) {
                continue;
            }
            for (TypeBinding binding : (List<TypeBinding>) bindings) {
                boolean assignable;
                if (binding.sourceClass.isAssignableFrom(keyClass) && valueClass.isAssignableFrom(binding.targetClass)) {
                    assignable = true;
                } else {
                    assignable = false;
                }
                if (assignable && !result.contains(binding.targetClass)) {
                    result.add(binding.targetClass);
                }
            }
        }
        return result;
    }

    /**
     * Returns the key's stored index, or appends a record and maps the key to the list size before
     * the append. With 3 entries, a new key gets index 3.
     */
    public int getOrAddIndex(int kind, String key) {
        ArrayList keys = this.keys;
        HashMap indexByKey = this.indexByKey;
        Integer existing = (Integer) indexByKey.get(key);
        if (existing == null) {
            IndexRecord record = new IndexRecord();
            record.kind = kind;
            record.key = key;
            int index = keys.size();
            keys.add(record);
            indexByKey.put(key, index);
            return index;
        }
        return existing.intValue();
    }
}
