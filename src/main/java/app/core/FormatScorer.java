package app.core;

/** Scores a candidate (a codec) for a format: 0 does not fit. */
public interface FormatScorer {
    int matchesFilter(Object candidate);
}
