// Stand-in for media3-exoplayer-rtsp's media description (RTSP is not served): one media section and its rtpmap.
package app.core;

import java.util.HashMap;

public final class MediaSection {
  /** The rtpmap attribute: payload type, encoding name and clock rate. */
  public static final class RtpMap {
    public final int payloadType;
    public final String encoding;
    public final int clockRate;

    public RtpMap(int payloadType, String encoding, int clockRate) {
      this.payloadType = payloadType;
      this.encoding = encoding;
      this.clockRate = clockRate;
    }
  }

  public final String mediaType;
  public final RtpMap rtpMap;
  public final HashMap<String, String> attributes = new HashMap<>();

  public MediaSection(String mediaType, RtpMap rtpMap) {
    this.mediaType = mediaType;
    this.rtpMap = rtpMap;
  }
}
