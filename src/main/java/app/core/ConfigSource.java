package app.core;

/** Where a ConfigHolder4 reads its config. */
public interface ConfigSource {
}
