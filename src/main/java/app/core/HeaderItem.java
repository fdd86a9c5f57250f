package app.core;

/** The header row placed first in a stream list (it holds the view-mode switch). */
public final class HeaderItem extends FileItem {
    public HeaderItem() {
        super("");
    }

    @Override
    public FileItem getParentFile() {
        return null;
    }
}
