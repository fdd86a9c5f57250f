package app.core;

/** A row of a sectioned list and the section it is in. */
public final class SectionChild extends AbstractCounter {
    public final SectionHeader header;
    public final Object item;
    /** ExpandableSectionAdapter's row data (a SelectableFile). */
    public Object data;

    public SectionChild(SectionHeader header, Object item) {
        this.header = header;
        this.item = item;
    }
}
