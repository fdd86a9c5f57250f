package app.core;

/** A component made with flags (AbstractFlaggedBase). */
public interface FlaggedComponent {
}
