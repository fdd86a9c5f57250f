package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final ResourceKey2 key;
    public Resource resource;
    public final boolean isCacheable;

    public ResourceWeakReference(ResourceKey2 resourceKey, ResourceOptions options, ReferenceQueue queue) {
        // Only options is weakly held; key and the cacheable flag are copied out so they outlive
        // its collection.
        super(options, queue);
        StorageUtils.checkNotNullWithMessage((Object) resourceKey, "Argument must not be null");
        this.key = resourceKey;
        this.isCacheable = options.cacheable;
        this.resource = null;
    }
}
