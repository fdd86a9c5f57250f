package app.core;

/** A colour theme of the note editor: its editor name and shown title. */
public final class Theme {
    public final String name;
    public final String title;
    public final boolean dark;

    public Theme(String name, String title, boolean dark) {
        this.name = name;
        this.title = title;
        this.dark = dark;
    }

    @Override
    public String toString() {
        return title;
    }
}
