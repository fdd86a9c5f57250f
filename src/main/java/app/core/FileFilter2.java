package app.core;

/**
 * Item filter by kind. Kind 0 (EntryFilter.DEFAULT) takes every item. Kinds 3 (media list page)
 * and 6 (video playlist page) are the paste filters of pages that list media files: only the real
 * files on storage go to the clipboard, not the page's folders or virtual entries.
 */
public final class FileFilter2 implements EntryFilter {
    public final int kind;

    public FileFilter2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(DataBuffer item) {
        switch (this.kind) {
            case 0:
                return true;
            default: {
                String path = item.getPath();
                return path != null && path.startsWith("/") && !item.isDirectory();
            }
        }
    }
}
