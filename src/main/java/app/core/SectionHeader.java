package app.core;

/** A section of a sectioned list, by its title. */
public final class SectionHeader {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
