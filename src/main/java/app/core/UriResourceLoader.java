package app.core;

import android.net.Uri;

/**
 * Loads content, file and resource uris through a fetcher factory (factory).
 */
public final class UriResourceLoader implements DataLoader {
    public final Object factory;

    public UriResourceLoader(Object factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }
}
