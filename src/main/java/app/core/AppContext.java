package app.core;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

/**
 * The image loader's settings as its engine (ImageGalleryAdapter with TaskRunnable2 case 22)
 * reads them: the executor for images to load (primary) and for images already on disk
 * (secondary), whether each was supplied by the app (then it is never recreated), the disk cache,
 * and the pool size, thread priority and queue order used to recreate a shut-down executor.
 */
public final class AppContext {
    public Executor primary;
    public Executor secondary;
    public boolean customTaskExecutor;
    public boolean customCachedExecutor;
    public DiskCache diskCache;
    public int poolSize = 3;
    public int threadPriority = Thread.NORM_PRIORITY - 2;
    public QueueProcessingType processingType = QueueProcessingType.FIFO;
}
