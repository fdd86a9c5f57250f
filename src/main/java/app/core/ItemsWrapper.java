package app.core;

/** A dialog's handle on the ItemsHolder it edits. */
public final class ItemsWrapper {
    public final ItemsHolder holder;

    public ItemsWrapper(ItemsHolder holder) {
        this.holder = holder;
    }
}
