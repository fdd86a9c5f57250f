package app.core;

/**
 * A panel of items, one selected at a time, with an action view on each row (ItemActionListener's
 * host; no built screen shows one). listView is its rows' selection, payload what it shows with them.
 */
public final class ItemListPanel {
    public final ItemListAdapter adapter = new ItemListAdapter();
    public final ItemListAdapter listView = adapter;
    public Object payload;

    public void deselect(int position) {
        adapter.getItem(position).selected = false;
    }

    /** Shows the row at index selected, with payload. */
    public void refresh(int index, Object payload) {
        this.payload = payload;
        listView.setSelectedItem(index);
    }
}
