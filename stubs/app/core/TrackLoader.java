// Stand-in for media3-exoplayer-rtsp's track loading info (RTSP is not served): one track, its loadable and its loader.
package app.core;

public class TrackLoader {
  /** The track's data source: the loadable that fetches its RTP packets. */
  public static final class DataSource {
    public final DataLoadable loadable;

    DataSource(DataLoadable loadable) {
      this.loadable = loadable;
    }
  }

  /** Starts loadables; without an RTP engine it records what was started. */
  public static final class Loader {
    public DataLoadable current;
    public SessionListener callback;

    public void startLoading(DataLoadable loadable, SessionListener callback, int defaultMinRetryCount) {
      this.current = loadable;
      this.callback = callback;
    }
  }

  public final StreamPeriod period;
  public final MediaTrack track;
  public final int trackId;
  public final Object channelFactory;
  public final DataSource dataSource;
  public final Loader loader = new Loader();

  public TrackLoader(StreamPeriod period, MediaTrack track, int trackId, Object channelFactory) {
    this.period = period;
    this.track = track;
    this.trackId = trackId;
    this.channelFactory = channelFactory;
    this.dataSource = new DataSource(new DataLoadable(track));
  }
}
