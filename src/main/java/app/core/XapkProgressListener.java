package app.core;

import com.github.selledor.XapkActivity;

/**
 * Follows one unpacking step of an XAPK install (kind 0 the APK files, kind 1 the app data): the
 * folder it filled and whether it has finished.
 */
public final class XapkProgressListener {
    public final XapkActivity activity;
    public final int kind;
    public volatile String unpackedDir;
    public volatile boolean finished;

    public XapkProgressListener(XapkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onUnpacked(String dir) {
        unpackedDir = dir;
        finished = true;
    }
}
