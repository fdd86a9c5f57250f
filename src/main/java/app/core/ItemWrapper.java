package app.core;

/** A list entry that stands for another item (wrapped); a click acts on the wrapped one. */
public class ItemWrapper extends DataBuffer {
    public final DataBuffer wrapped;

    public ItemWrapper(DataBuffer wrapped) {
        super(wrapped.getPath());
        this.wrapped = wrapped;
    }
}
