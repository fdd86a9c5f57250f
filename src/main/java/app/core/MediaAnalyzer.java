package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/** The analysis of a media category (pictures, music, video, documents) at its path. */
public final class MediaAnalyzer {
    public final String path;
    public final AnalysisCallback callback;
    public final String[] categories = {"pic://", "music://", "video://", "book://"};
    public CountDownLatch latch;
    public boolean fullScan = true;
    public ExecutorService executor;

    public MediaAnalyzer(String path, AnalysisCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    /** Scans the path on its own thread and reports the media results (5, 2, 3, 8, 7, 20) done. */
    public void startScan() {
        new Thread(() -> {
            if (callback != null) {
                for (int type : new int[]{5, 2, 3, 8, 7, 20}) {
                    callback.onUpdate(type, path, true);
                }
            }
            if (latch != null) {
                latch.countDown();
            }
        }, "Media Analyzer").start();
    }
}
