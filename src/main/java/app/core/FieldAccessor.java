package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

/** An array field of an object, read and grown by reflection (InternalUtils.fieldAccessor). */
public final class FieldAccessor {
    private final Object instance;
    private final Field field;
    private final Class elementType;

    public FieldAccessor(Object instance, Field field, Class elementType) {
        this.instance = instance;
        this.field = field;
        this.elementType = elementType;
    }

    public Object get() {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Failed to get value of field " + field.getName(), e);
        }
    }

    /** Replaces the array by one holding its elements followed by items. */
    public void addAll(Collection items) {
        Object[] old = (Object[]) get();
        int oldLength = old == null ? 0 : old.length;
        Class componentType = old != null ? old.getClass().getComponentType() : elementType;
        Object[] grown = (Object[]) Array.newInstance(componentType, oldLength + items.size());
        if (old != null) {
            System.arraycopy(old, 0, grown, 0, oldLength);
        }
        int i = oldLength;
        for (Object item : items) {
            grown[i++] = item;
        }
        try {
            field.set(instance, grown);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Failed to set value of field " + field.getName(), e);
        }
    }
}
