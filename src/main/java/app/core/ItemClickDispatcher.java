package app.core;

/**
 * Row taps of a choice list; kind 19 is the file type filter: the tapped type is chosen or
 * unchosen and the select-all box follows.
 */
public final class ItemClickDispatcher {
    public final Object target;
    public final int kind;

    public ItemClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onItemClick(int position) {
        switch (this.kind) {
            case 19: {
                FileTypeSelectDialog dialog = (FileTypeSelectDialog) this.target;
                if (position < 0 || position >= dialog.items.size()) {
                    return;
                }
                Object item = dialog.items.get(position);
                if (!dialog.adapter.selectedItems.remove(item)) {
                    dialog.adapter.selectedItems.add(item);
                }
                dialog.adapter.notifyItemChanged(position);
                dialog.updateCheckBox();
                return;
            }
            default:
        }
    }
}
