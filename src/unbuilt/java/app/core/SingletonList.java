package app.core;

import java.util.AbstractList;

/**
 * add and set throw UnsupportedOperationException, inherited from AbstractList.
 */
public final class SingletonList extends AbstractList {
    public final Object element;

    public SingletonList(Object element) {
        this.element = element;
    }

    @Override
    public final Object get(int index) {
        // Only index 0 is valid, since size is always 1.
        if (index == 0) {
            return this.element;
        }
        Errors.fail(new StringBuffer().append(index).append(" != 0"));
        // Reached only if Errors.fail returns instead of throwing.
        return null;
    }

    @Override
    public final int size() {
        return 1;
    }
}
