package app.core;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The analysis of installed apps: scans the app folders of shared storage; targetName narrows it to one package. */
public final class AppAnalyzer {
    public static final List SCAN_PATHS = Arrays.asList(
            ClipboardLabel.getExternalStoragePath() + "/Android/data",
            ClipboardLabel.getExternalStoragePath() + "/Android/obb",
            ClipboardLabel.getExternalStoragePath() + "/Android/media");
    public final String path;
    public final AnalysisCallback callback;
    public final String targetName;
    public PathCacheSource cacheSource;
    public FileScanner scanner;
    public CountDownLatch scanLatch;
    public CountDownLatch cacheLatch;
    public CountDownLatch usageLatch;
    public CountDownLatch finishLatch;

    public AppAnalyzer(String path, AnalysisCallback callback) {
        this.path = path;
        this.callback = callback;
        this.targetName = path != null && path.startsWith("app://p/") ? path.substring(8).split(":")[0] : null;
    }
}
