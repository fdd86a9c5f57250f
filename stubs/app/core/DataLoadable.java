// Stand-in for media3-exoplayer-rtsp's RTP data loadable (RTSP is not served): the load of one track's RTP data.
package app.core;

public class DataLoadable {
  public final MediaTrack track;
  public volatile boolean canceled;

  public DataLoadable(MediaTrack track) {
    this.track = track;
  }

  public void cancelLoad() {
    canceled = true;
  }
}
