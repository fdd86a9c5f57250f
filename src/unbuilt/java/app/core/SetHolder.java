/*
 * Builds one shared, mutable hash set from the default resource list items.
 */
package app.core;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SetHolder {
    public static final HashSet entries = new HashSet<>(Arrays.asList(ResourceList.DEFAULT.items()));
}
