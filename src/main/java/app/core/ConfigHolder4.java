/*
 * A typed entry fixed at type 1, carrying a config source and enabled flag.
 */
package app.core;

public final class ConfigHolder4
        extends TypedEntry {
    public ConfigSource config;
    public boolean enabled;

    public ConfigHolder4() {
        type = 1;
    }
}
