// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls 1.11.1 is not served): the called types only.
package androidx.media3.exoplayer.hls.playlist;

/** An HLS playlist (multivariant or media) and the URI its relative URIs resolve against. */
public abstract class HlsPlaylist {
    public final String baseUri;

    protected HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
