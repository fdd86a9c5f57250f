package app.core;

/** A played stream in a list: its address and title. */
public final class LinkItem extends FileItem {
    public final String url;
    public final String title;

    public LinkItem(String url, String title) {
        super(url);
        this.url = url;
        this.title = title;
    }

    @Override
    public FileItem getParentFile() {
        return null;
    }
}
