/*
 * Weakly references a ResourceOptions object while strongly holding its Glide key and the options'
 * cacheable flag. The reference is registered with the given queue, so it can be polled from there
 * once the options object is collected.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final com.bumptech.glide.load.Key key;
    public com.bumptech.glide.load.engine.Resource resource;
    public final boolean isCacheable;

    public ResourceWeakReference(com.bumptech.glide.load.Key resourceKey, ResourceOptions options, ReferenceQueue queue) {
        super(options, queue);
        StorageUtils.checkNotNullWithMessage((Object) resourceKey, "Argument must not be null");
        this.key = resourceKey;
        // The flag is copied at construction, so it stays readable after the referent is cleared.
        this.isCacheable = options.cacheable;
        // No resource is attached yet; the field stays null until assigned.
        this.resource = null;
    }
}
