package app.core;

import androidx.core.util.Pools;

/**
 * One decode job of a loader pool (ColorFactory kind 7 fills its pool with these through
 * ItemBridge.createEngine): it keeps the loader host that provides the disk cache and the pool it
 * goes back to.
 */
public final class DecodeJob {
    public final LoaderHost diskCacheProvider;
    public final Pools.Pool pool;

    public DecodeJob(LoaderHost diskCacheProvider, Pools.Pool pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
