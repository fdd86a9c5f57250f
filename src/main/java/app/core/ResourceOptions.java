package app.core;

/** A loaded resource held in the active-resources map; cacheable = may go to the memory cache when released. */
public class ResourceOptions {
    public final boolean cacheable;

    public ResourceOptions(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
