package caldevia;

/**
 * One open editor tab: its title, the file path it edits (null for a new text) and whether it holds unsaved changes.
 */
public class TabInfo {
    private final String title;
    private final String path;
    private final boolean changed;

    public TabInfo(String title, String path, boolean changed) {
        this.title = title;
        this.path = path;
        this.changed = changed;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isChanged() {
        return changed;
    }
}
