// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

import java.io.File;

/** SplitCompat's storage folder, and its folder helpers. */
public class Settings2 {
    public final File root;

    public Settings2(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }

    public static File ensureDir(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        return dir;
    }

    public static File resolve(File dir, String name) {
        return new File(dir, name);
    }
}
