package app.core;

/** One match found in a text; flag bit 4 marks a match that gets no span. */
public class MatchInfo {
  public final int flags;

  public MatchInfo(int flags) {
    this.flags = flags;
  }
}
