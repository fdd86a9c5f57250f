package app.core;

import com.vallenix.fileexplorer.MainActivity;

/** The header of one media category (0 books, 1 apps, 2 APKs, 3 pictures, 4 music, 5 video) at its URL. */
public final class DefaultClassifyEntry extends ClassifyEntry {
    public final MainActivity activity;
    public final int kind;
    public final String url;

    public DefaultClassifyEntry(MainActivity activity, int kind, String url) {
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }
}
