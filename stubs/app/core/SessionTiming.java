// Stand-in for media3-exoplayer-rtsp's session timing (RTSP is not served): the "range" attribute of a session description.
package app.core;

import androidx.media3.common.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SessionTiming {
  /** A live session from 0 with no end. */
  public static final SessionTiming DEFAULT = new SessionTiming(0, -9223372036854775807L);
  private static final Pattern NPT_RANGE = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

  public final long startTimeMs;
  public final long stopTimeMs;

  public SessionTiming(long startTimeMs, long stopTimeMs) {
    this.startTimeMs = startTimeMs;
    this.stopTimeMs = stopTimeMs;
  }

  /** Reads an npt range such as "npt=0-30.5" (start "now" is 0; no end means live). */
  public static SessionTiming parse(String range) throws ParserException {
    Matcher matcher = NPT_RANGE.matcher(range);
    if (!matcher.matches()) {
      throw ParserException.createForMalformedManifest(range, null);
    }
    String start = matcher.group(1);
    long startTimeMs = "now".equals(start) ? 0 : (long) (Float.parseFloat(start) * 1000);
    String stop = matcher.group(2);
    long stopTimeMs = stop == null ? -9223372036854775807L : (long) (Float.parseFloat(stop) * 1000);
    if (stop != null && stopTimeMs < startTimeMs) {
      throw ParserException.createForMalformedManifest(range, null);
    }
    return new SessionTiming(startTimeMs, stopTimeMs);
  }
}
