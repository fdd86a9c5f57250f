// Stand-in for the ads module's settings store (ads SDK, not served): keeps its values while the process runs.
package caldevia;

import java.util.HashMap;
import java.util.Map;

public final class AdPreferences {
    private static final AdPreferences INSTANCE = new AdPreferences();
    private final Map<String, Long> longs = new HashMap<>();

    public static AdPreferences getInstance() {
        return INSTANCE;
    }

    public synchronized long getLong(String key, long defaultValue) {
        Long value = longs.get(key);
        return value == null ? defaultValue : value;
    }

    public synchronized void putLong(String key, long value) {
        longs.put(key, value);
    }
}
