package app.core;

/** The first config of a ConfigBundle. */
public interface PrimaryConfig {
}
