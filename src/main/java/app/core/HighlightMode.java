package app.core;

/** A syntax-highlighting mode of the note editor: the editor's mode name and its shown name. */
public final class HighlightMode {
    public final String modeName;
    public final String displayName;

    public HighlightMode(String modeName, String displayName) {
        this.modeName = modeName;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
