package app.core;

/** A category of a media scan (FileCategory): its name, and whether a found file belongs to it. */
public abstract class FileCategoryBase {
    public final String name;

    public FileCategoryBase(String name) {
        this.name = name;
    }

    public abstract boolean match(ScannedMediaFile fileInfo);
}
