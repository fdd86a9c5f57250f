// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

import java.io.File;

/** The split files' checks: signed and complete (non-empty APKs). */
public class Store {
    public final Settings2 database;

    public Store(Settings2 database) {
        this.database = database;
    }

    public boolean isSigned(File[] files) {
        for (File file : files) {
            if (!file.getName().endsWith(".apk")) {
                return false;
            }
        }
        return true;
    }

    public boolean isComplete(File[] files) {
        for (File file : files) {
            if (file.length() == 0) {
                return false;
            }
        }
        return true;
    }
}
