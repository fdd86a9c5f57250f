package app.core;

import java.util.LinkedList;

/** The registered providers; a browser page asks for the one of its source type and path. */
public final class ProviderRegistry {
    public static final LinkedList providers = new LinkedList();

    /** One registered provider: the source type and path it serves. */
    public static final class Entry {
        public final int sourceType;
        public final String path;
        public final FileProvider provider;

        public Entry(int sourceType, String path, FileProvider provider) {
            this.sourceType = sourceType;
            this.path = path;
            this.provider = provider;
        }
    }

    /** The provider registered for sourceType and path (any path when registered with null), or null. */
    public static synchronized FileProvider getProvider(int sourceType, String path) {
        for (Object o : providers) {
            Entry entry = (Entry) o;
            if (entry.sourceType == sourceType && (entry.path == null || entry.path.equals(path))) {
                return entry.provider;
            }
        }
        return null;
    }
}
