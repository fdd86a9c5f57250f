package app.core;

/**
 * Plain settings holder; the strings start null and both flags start false.
 */
public final class ConfigHolder {
    public boolean visible = false;
    public String name;
    public boolean enabled;
    public String description = null;
    public String summary = null;
    public String tooltip = null;
}
