package app.core;

/** A row of a sectioned list and the section it is in. */
public final class SectionChild {
    public final SectionHeader header;
    public final Object item;

    public SectionChild(SectionHeader header, Object item) {
        this.header = header;
        this.item = item;
    }
}
