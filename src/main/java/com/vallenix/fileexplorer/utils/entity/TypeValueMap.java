package com.vallenix.fileexplorer.utils.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed along with a folder load ("back", "refresh", "countChildren" ...).
 */
public class TypeValueMap extends HashMap<String, Object> {
    /** Shared empty map for loads without extras; read only. */
    public static final TypeValueMap EMPTY = new TypeValueMap() {
        @Override
        public Object put(String key, Object value) {
            throw new UnsupportedOperationException("EMPTY is read only");
        }
    };

    public TypeValueMap() {
    }

    public TypeValueMap(Map<String, Object> values) {
        super(values);
    }

    /** True only for a stored Boolean.TRUE. */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
