package app.core;

import java.util.List;

/** A source of entries that a browser page lists at its root, under a title. */
public abstract class FileProvider {
    public String title;

    public abstract List listFiles();
}
