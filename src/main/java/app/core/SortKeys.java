package app.core;

/** Sort keys of file names: folders before files, then the name itself. */
public final class SortKeys {

    private SortKeys() {
    }

    public static String forName(String name, boolean directory) {
        return (directory ? "0" : "1") + (name == null ? "" : name);
    }
}
