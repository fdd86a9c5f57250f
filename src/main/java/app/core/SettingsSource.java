package app.core;

public interface SettingsSource extends Named, Tagged {

    public static final SourceHolder DEFAULT_SOURCE = SourceHolder.instance;
}
