package app.core;

import java.io.File;

/** One queued item of the player: its media (type 1 audio, 2 video) and whether it can be played. */
public final class PlaylistEntry {
    public static final class Media {
        public final String path;
        public final String title;
        public final int mediaType;

        public Media(String path, String title, int mediaType) {
            this.path = path;
            this.title = title;
            this.mediaType = mediaType;
        }
    }

    public final Media media;

    public PlaylistEntry(Media media) {
        this.media = media;
    }

    /** A local file that is there, or any remote address. */
    public boolean isPlayable() {
        String path = media.path;
        return path != null && (!PathUtils.isLocalPath(path) || new File(PathUtils.unwrapPath(path)).isFile());
    }
}
