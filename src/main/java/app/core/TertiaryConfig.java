package app.core;

/** The third config of a ConfigBundle. */
public interface TertiaryConfig {
}
