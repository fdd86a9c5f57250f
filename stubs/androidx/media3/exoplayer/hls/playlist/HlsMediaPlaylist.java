// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls 1.11.1 is not served): the called types only.
package androidx.media3.exoplayer.hls.playlist;

/** A media playlist (the segments of one variant). */
public final class HlsMediaPlaylist extends HlsPlaylist {
    public HlsMediaPlaylist(String baseUri) {
        super(baseUri);
    }
}
