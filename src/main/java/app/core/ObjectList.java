/*
 * A List that also exposes one extra value through getValue().
 */
package app.core;

import java.util.List;

public interface ObjectList<E> extends List<E> {
    public abstract Object getValue();
}
