// Stand-in for the in-house ads module's resource download result (ads service not rebuilt): a cached file.
package app.core;

import java.io.File;

public final class Cached extends Base {
    public final File file;

    public Cached(File file) {
        this.file = file;
    }
}
