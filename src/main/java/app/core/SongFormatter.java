package app.core;

/** Texts of a song row. */
public final class SongFormatter {
    private SongFormatter() {
    }

    /** The song's artist, or "<unknown>" when its tags name none. */
    public static String artistOf(SongItem song) {
        String artist = song.artist;
        return artist == null || artist.isEmpty() ? "<unknown>" : artist;
    }
}
