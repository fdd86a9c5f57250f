/*
 * An array-backed RandomAccess list: elements holds the items in slots 0 to size - 1, and the rest
 * of the array is spare capacity. Every mutator first calls ensureMutable from BaseMutableList and
 * then increments modCount. Both add methods grow a full array to a length chosen by
 * StringHelpers.growSize. Bad indices are reported through Logger3.indexOutOfBounds.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * 一个基于 Object[] 数组的 {@link FieldList} 的实现
 */
public final class ObjectArrayList extends BaseMutableList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Built with mutable false, so its mutators go through ensureMutable; copyWithCapacity gives a
     * mutable copy.
     */
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);

    /**
     * 用于存储列表元素的后端数组
     */
    public Object[] elements;

    /**
     * 列表中的元素数量
     */
    public int size;

    public ObjectArrayList(Object[] elements, int length, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = length;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();

        // An index equal to size is allowed and appends. If the report call returns, nothing is
        // inserted.
        if (index < 0 || index > size) {
            Logger3.indexOutOfBounds(StringHelpers.format(index, size, "Index:", ", Size:"));
            return;
        }

        // With room left, the tail from index moves up one slot in place; for example, size 3,
        // capacity 5 and index 1 move slots 1 and 2 to 2 and 3.
        if (size < elements.length) {
            // 数组未满。执行简单的复制空间操作。
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // 数组已满。必须创建一个新数组。
            Object[] newArray = new Object[StringHelpers.growSize(elements.length, 3, 2, 1, 10)];
            // 从原始数组复制前半部分，为新元素腾出空间
            System.arraycopy(elements, 0, newArray, 0, index);
            // 从原始数组复制后半部分，将插入点向上移动一个位置的空间。
            System.arraycopy(elements, index, newArray, index + 1, size - index);
            this.elements = newArray;
        }

        elements[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final FieldList copyWithCapacity(int capacity) {
        if (capacity < size) {
            ArgumentChecks.fail();
            return null;
        }

        // A capacity of 0 is reachable only when size is 0, and it reuses the shared empty array;
        // Arrays.copyOf pads any extra slots with null.
        Object[] newElements = (capacity == 0) ? EMPTY_ARRAY : Arrays.copyOf(elements, capacity);
        return new ObjectArrayList(newElements, size, true);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();

        checkIndex(index);
        Object value = elements[index];

        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(
                    elements, index + 1, elements, index,
                    size - index - 1);
        }

        size--;
        modCount++;
        return value;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();

        checkIndex(index);
        Object oldValue = elements[index];
        elements[index] = element;
        modCount++;

        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }


    @Override
    public final boolean add(Object element) {
        ensureMutable();

        int thisSize = size;
        Object[] thisElements = elements;
        // Grows only when every slot is in use, and Arrays.copyOf keeps the items in order.
        if (thisSize == thisElements.length) {
            Object[] array = Arrays.copyOf(thisElements, StringHelpers.growSize(thisElements.length, 3, 2, 1, 10));
            elements = array;
            thisElements = array;
        }

        thisElements[thisSize] = element;
        size = thisSize + 1;
        modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        // Valid indices run from 0 to size - 1.
        if (index >= 0 && index < size) {
            return;
        }
        Logger3.indexOutOfBounds(StringHelpers.format(index, size, "Index:", ", Size:"));
    }
}
