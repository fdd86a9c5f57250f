package app.core;

/** A heading of the markdown viewer's outline: its level (1 for #), its text and where it starts (a character
 * offset of the rendered text, or a line of a large file's list). */
public final class TocEntry {
    public final int level;
    public final String title;
    public final int position;

    public TocEntry(int level, String title, int position) {
        this.level = level;
        this.title = title;
        this.position = position;
    }
}
