// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls 1.11.1 is not served): the called types only.
package androidx.media3.exoplayer.hls.playlist;

/** A multivariant playlist; DEFAULT is the empty one a media playlist is parsed against when none was loaded. */
public final class HlsMultivariantPlaylist extends HlsPlaylist {
    public static final HlsMultivariantPlaylist DEFAULT = new HlsMultivariantPlaylist("");

    public HlsMultivariantPlaylist(String baseUri) {
        super(baseUri);
    }
}
