package app.core;

/** Turns a config's stored value into its typed value (ConfigHolder5). */
public interface ValueAdapter {
}
