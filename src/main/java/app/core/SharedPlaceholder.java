/*
 * Abstract holder of one static final field, which is always null.
 */
package app.core;

import java.util.HashSet;

/** @noinspection ALL*/
public abstract class SharedPlaceholder {
    public static final Object placeholder = null;

    static {
        new HashSet<>();
    }
}
