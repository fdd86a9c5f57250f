package app.core;

/** The configuration a ConfigHolder2 gives. */
public interface HolderConfig {
}
