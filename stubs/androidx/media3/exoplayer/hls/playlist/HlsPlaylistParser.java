// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls 1.11.1 is not served): HLS
// playback is not rebuilt here, so parsing a playlist fails with a ParserException the player reports.
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
    public final HlsMultivariantPlaylist multivariantPlaylist;
    public final HlsMediaPlaylist previousMediaPlaylist;

    public HlsPlaylistParser() {
        this(HlsMultivariantPlaylist.DEFAULT, null);
    }

    public HlsPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousMediaPlaylist = previousMediaPlaylist;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        throw ParserException.createForUnsupportedContainerFeature("HLS playlists are not supported: " + uri);
    }
}
