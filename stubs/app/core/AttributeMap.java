// Stand-in for the office document engine's word-layout model: an element's attributes by short
// key; a missing key answers Integer.MIN_VALUE, or the parent's value when inherited.
package app.core;

import java.util.HashMap;

public class AttributeMap {
    public final HashMap<Short, Integer> values = new HashMap<>();
    public AttributeMap parent;

    public int getAttribute(short key, boolean inherit) {
        Integer value = values.get(key);
        if (value != null) {
            return value;
        }
        return inherit && parent != null ? parent.getAttribute(key, true) : Integer.MIN_VALUE;
    }
}
