/*
 * Holds a label, int flags, a string value and a set of tags in final fields. The constructor
 * takes them in a different order from the field declarations.
 */
package app.core;

import java.util.Set;

public final class TaggedValue {
    public final String value;
    public final Set tags;
    public final int flags;
    public final String label;

    public TaggedValue(String label, int flags, String value, Set tags) {
        this.value = value;
        this.tags = tags;
        this.flags = flags;
        this.label = label;
    }
}
