// Stand-in for media3-exoplayer-rtsp's RtspMediaPeriod (RTSP is not served): the period's track loaders and its source.
package app.core;

import java.util.ArrayList;

public class StreamPeriod {
  /** Points at the source whose timeline the period updates. */
  public static final class TimelineHolder {
    public Object target;
  }

  public final ArrayList<TrackLoader> loaders = new ArrayList<>();
  public final TimelineHolder timelineHolder = new TimelineHolder();
  public Object channelFactory;
  public SessionListener callback = new SessionListener(this);

  public StreamPeriod(androidx.media3.exoplayer.rtsp.RtspMediaSource source) {
    timelineHolder.target = source;
  }
}
