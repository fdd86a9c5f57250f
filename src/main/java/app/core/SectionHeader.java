package app.core;

/** A section of a sectioned list, by its title. */
public final class SectionHeader extends AbstractCounter {
    public final String title;
    /** ExpandableSectionAdapter's header: the order its rows are in, and whether they show. */
    public java.util.Comparator comparator;
    public boolean expanded;

    public SectionHeader(String title) {
        this.title = title;
    }
}
