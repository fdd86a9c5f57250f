package app.core;

/** The base of ConfigHolder5. */
public abstract class ConfigBase {
}
