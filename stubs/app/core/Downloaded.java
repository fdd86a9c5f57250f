// Stand-in for the in-house ads module's resource download result (ads service not rebuilt): a downloaded file.
package app.core;

import java.io.File;

public final class Downloaded extends Base {
    public final File file;

    public Downloaded(File file) {
        this.file = file;
    }
}
