package app.core;

/**
 * Receives each match found in a text and collects spans for it; getResult hands back what was
 * collected.
 */
public interface SpanCallback {
  boolean handleMatch(CharSequence text, int start, int end, MatchInfo match);

  Object getResult();
}
