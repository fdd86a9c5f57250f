package app.core;

import java.util.List;

/** Loads the page images of a viewer; once released it pushes no more images. */
public final class BitmapLoader {
    public interface Viewer {
        void updateViewImages(List images);

        void showProgressBar(boolean show);
    }

    public static final class Host {
        public Viewer viewer;
    }

    public final Host host;
    public volatile boolean released;

    public BitmapLoader(Host host) {
        this.host = host;
    }
}
