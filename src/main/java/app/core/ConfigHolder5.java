/*
 * Configuration that always owns its own DefaultValueAdapter, created with the instance.
 */
package app.core;

public final class ConfigHolder5 extends ConfigBase {
    public final ValueAdapter adapter = new DefaultValueAdapter();

}
