package app.core;

import java.util.HashMap;

/** A class file's constant pool: each distinct UTF-8 string gets one entry, numbered from 1. */
public class ConstantPool {
    public final HashMap<String, Integer> utf8Entries = new HashMap<>();
    public int size = 1;

    /** The index of value's entry, adding the entry if the pool has none yet. */
    public int addUtf8(String value) {
        Integer index = utf8Entries.get(value);
        if (index == null) {
            index = size++;
            utf8Entries.put(value, index);
        }
        return index;
    }
}
