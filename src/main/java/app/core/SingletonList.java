/*
 * Read-only list of exactly one element, built on AbstractList so that iteration and every other
 * read come from get and size.
 */
package app.core;

import java.util.AbstractList;

public final class SingletonList extends AbstractList {
    public final Object element;

    public SingletonList(Object element) {
        this.element = element;
    }

    @Override
    public final Object get(int index) {
        if (index == 0) {
            return this.element;
        }
        // For index 1 or -1 this throws IndexOutOfBoundsException.
        com.google.common.base.Preconditions.checkElementIndex(index, 1);
        // Not reached: checkElementIndex throws for any index but 0.
        return null;
    }

    @Override
    public final int size() {
        return 1;
    }
}
