package app.core;

/** Names shown for media files that carry none. */
public final class MediaNames {
    private MediaNames() {
    }

    /** The file name without folder and extension: "/m/a b.mp3" gives "a b". */
    public static String titleFromPath(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
