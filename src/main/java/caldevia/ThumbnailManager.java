package caldevia;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.util.HashMap;
import java.util.List;

/** Small image thumbnails (BackgroundTask 3): decoded drawables by path, and who waits for each path. */
public class ThumbnailManager {
    public final LruCache<String, BitmapDrawable> cache = new LruCache<>(100);
    public final HashMap<String, List> pending = new HashMap<>();
}
