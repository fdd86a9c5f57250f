/*
 * Stands for one enum constant's slot in an EnumCounter. The element and count are read from the
 * owner's arrays at index on every call, so they follow later changes.
 */
package app.core;

public final class EnumValueEntry extends CountedEntry {
    public final int index;
    public final EnumCounter owner;

    public EnumValueEntry(EnumCounter owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object getElement() {
        return owner.data.enumConstants[index];
    }

    @Override
    public final int getCount() {
        return owner.data.counts[index];
    }

}
