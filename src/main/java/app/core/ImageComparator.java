package app.core;

import java.text.Collator;
import java.util.Comparator;

/** Orders the image viewer's list by file name, with the source's collator (PlayerSource.extra). */
public final class ImageComparator implements Comparator<ImageEntry> {
    public final PlayerSource source;
    public final int kind;

    public ImageComparator(PlayerSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public int compare(ImageEntry a, ImageEntry b) {
        return ((Collator) this.source.extra).compare(nameOf(a.getPath()), nameOf(b.getPath()));
    }

    private static String nameOf(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }
}
