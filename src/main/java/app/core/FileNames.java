package app.core;

/** Parts of a file name. */
public final class FileNames {
    private FileNames() {
    }

    /** The text after the name's last dot ("tar.gz" gives "gz"), or null when the name has no dot. */
    public static String getExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }
}
