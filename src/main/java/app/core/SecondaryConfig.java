package app.core;

/** The second config of a ConfigBundle. */
public interface SecondaryConfig {
}
