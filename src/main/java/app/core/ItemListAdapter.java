package app.core;

import java.util.ArrayList;

/** The rows of an ItemListPanel; one row at a time is selected. */
public final class ItemListAdapter {
    public final ArrayList<Item> items = new ArrayList<>();

    public static final class Item {
        public final Object value;
        public boolean selected;

        public Item(Object value) {
            this.value = value;
        }
    }

    public int getCount() {
        return items.size();
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    public int getLastIndex() {
        return items.size() - 1;
    }

    /** Selects the row at position and no other. */
    public void setSelectedItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
    }
}
