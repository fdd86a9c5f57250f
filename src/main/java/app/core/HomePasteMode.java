package app.core;

/**
 * Paste filter of the home page: its virtual entries ("#..." paths such as the home sections) stay
 * behind; real files and folders go to the clipboard.
 */
public final class HomePasteMode implements EntryFilter {

    @Override
    public boolean accept(DataBuffer item) {
        String path = item.getFullPath();
        return path != null && !path.startsWith("#");
    }
}
