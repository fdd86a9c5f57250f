// Stand-in for media3-exoplayer-rtsp's media track (RTSP is not served): a playable media section and its control Uri.
package app.core;

import android.net.Uri;

public final class MediaTrack {
  public final MediaSection mediaDescription;
  public final Uri uri;

  public MediaTrack(RtspHeaders headers, MediaSection mediaDescription, Uri sessionUri) {
    this.mediaDescription = mediaDescription;
    String control = mediaDescription.attributes.get("control");
    String base = headers == null ? null : headers.get("Content-Base");
    Uri baseUri = base == null ? sessionUri : Uri.parse(base);
    this.uri = control == null || "*".equals(control) ? baseUri
        : control.contains("://") ? Uri.parse(control) : baseUri.buildUpon().appendEncodedPath(control).build();
  }
}
