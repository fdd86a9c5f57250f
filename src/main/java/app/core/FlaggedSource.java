package app.core;

/** A source made with flags (AbstractFlaggedSource). */
public interface FlaggedSource {
}
