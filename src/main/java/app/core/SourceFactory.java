package app.core;

/**
 * Makes the parsers of a streamed source's playlists: one for the first playlist, one for a media
 * playlist read after a multivariant playlist (ObjectHolder wraps a factory so that its parsers
 * keep only the chosen stream keys).
 */
public interface SourceFactory {

    Object createDataSource();

    Object createDataSourceWith(Object multivariantPlaylist, Object previousMediaPlaylist);
}
