package app.core;

/** A configuration value tagged with its kind (23: the controllers' shared settings). */
public final class ConfigToken {
    public final Object value;
    public final int kind;

    public ConfigToken(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
