/*
 * Mutable holder for settings, network, cache and session state, plus a loaded flag.
 */
package app.core;

public final class ConfigHolder3 {
    public SettingsState settings;
    public NetworkState network;
    public CacheState cache;
    public SessionState session;
    public boolean loaded;
}
