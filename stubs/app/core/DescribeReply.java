// Stand-in for media3-exoplayer-rtsp's DESCRIBE response (RTSP is not served): its headers and session description.
package app.core;

public final class DescribeReply {
  public final Object headers;
  public final Object description;

  public DescribeReply(RtspHeaders headers, SdpDescription description) {
    this.headers = headers;
    this.description = description;
  }
}
