package app.core;

/** Told the album events of an album view (ImageGalleryAdapter's album role). */
public interface AlbumEventListener {
    void onAlbumEvent(String albumId, int event);
}
