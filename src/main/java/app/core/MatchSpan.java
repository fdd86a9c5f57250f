package app.core;

/** The span set over one match of a text; it keeps the match it marks. */
public final class MatchSpan {
  public final MatchInfo match;

  public MatchSpan(MatchInfo match) {
    this.match = match;
  }
}
