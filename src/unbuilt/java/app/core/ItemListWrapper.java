/*
 * Holds an ordered list of ListElement objects and offers it as a TransformProvider, choosing a
 * simple or a composite Transform based on the first element.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemListWrapper implements TransformProvider {
    public final ArrayList items;

    public ItemListWrapper() {
        this.items = new ArrayList<>();
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean isSingleItem() {
        // True only for exactly one element that is itself simple; an empty list or a list of
        // several elements gives false.
        ArrayList arrayList = this.items;
        return arrayList.size() == 1 && ((ListElement) arrayList.get(0)).isSimple();
    }

    @Override
    public final Transform createIterator() {
        ArrayList arrayList = this.items;
        // Only the first element decides; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if (((ListElement) arrayList.get(0)).isSimple()) {
            return new SimpleTransform(arrayList, 1);
        }
        return new CompositeTransform(arrayList);
    }

    public ItemListWrapper(ArrayList items) {
        // Keeps the caller's list itself, so later changes made by either side are shared.
        this.items = items;
    }
}
