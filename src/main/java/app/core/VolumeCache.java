package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The "(used/total)" texts of the mounted volumes, by path; pending = paths whose text is being built. */
public final class VolumeCache {
    public final Set<String> pending = new HashSet<>();
    public final Map<String, CharSequence> cache = new HashMap<>();
    public VolumeEntry[] volumes;
    /** Run on the main thread when a text was added (the list redraws). */
    public Runnable onChanged;

    public static void flush(VolumeCache volumeCache) {
        if (volumeCache.onChanged != null) {
            volumeCache.onChanged.run();
        }
    }
}
