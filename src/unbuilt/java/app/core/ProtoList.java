/*
 * Base for protobuf messages that keep a memoized size. It also provides a helper that appends a
 * source list to a target list after growing the target's capacity, and that undoes the append if
 * it meets a null element.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ProtoList implements ProtoMessage {
    protected int memoizedSize;

    public static void appendAll(ArrayList source, List target) {
        Charset charset = ProtoCharsets.CHARSET;
        int size = source.size();
        if (target instanceof ArrayList) {
            ((ArrayList) target).ensureCapacity(target.size() + size);
        } else if (target instanceof ObjectArrayList) {
            ObjectArrayList objectArrayList = (ObjectArrayList) target;
            int required = objectArrayList.size + size;
            int length = objectArrayList.elements.length;
            // Grows only when too small. A non-empty array is enlarged step by step through
            // growCapacity until it fits; an empty one gets at least 10 slots, so a need of 3
            // gives 10.
            if (required > length) {
                if (length != 0) {
                    while (length < required) {
                        length = StringHelpers.growCapacity(length, 3, 2, 1, 10);
                    }
                    objectArrayList.elements = Arrays.copyOf(objectArrayList.elements, length);
                } else {
                    objectArrayList.elements = new Object[Math.max(required, 10)];
                }
            }
        }
        int originalSize = target.size();
        int count = source.size();
        for (int index = 0; index < count; index++) {
            Object element = source.get(index);
            // If source index 2 is null after two elements went in, the message names index 2 (the
            // count appended so far). The loop then removes from the end back down to originalSize
            // before reporting, so the target ends up as it was.
            if (element == null) {
                String message = StringJoinUtils.wrapInt(target.size() - originalSize, "Element at index ", " is null.");
                int position = target.size();
                // roll back the elements added so far
                while (true) {
                    position--;
                    if (position < originalSize) {
                        Logger3.reportNull(message);
                        return;
                    }
                    target.remove(position);
                }
            } else {
                target.add(element);
            }
        }
    }

    public abstract int computeSerializedSize(ProtoSchema schema);
}
