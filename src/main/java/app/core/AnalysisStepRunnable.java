package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A step of a storage analysis on its own thread, by kind: 13 waits for the app analyzer's parts
 * and then closes the app result types still open; 5 scans the media categories of the bucket
 * overview; 3 hands the entries of a media path to the delegate's listeners.
 */
public final class AnalysisStepRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public AnalysisStepRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                AnalysisManager manager = (AnalysisManager) target;
                AnalysisListener listener = (AnalysisListener) arg;
                AppAnalyzer appAnalyzer = manager.appAnalyzer;
                if (appAnalyzer != null && appAnalyzer.finishLatch != null) {
                    try {
                        appAnalyzer.finishLatch.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (listener != null) {
                    HashSet<Integer> open;
                    synchronized (listener) {
                        open = new HashSet<>(listener.pendingTypes);
                    }
                    open.remove(30);
                    for (int type : open) {
                        listener.onUpdate(type, manager.path, true);
                    }
                }
                return;
            }
            case 5: {
                MediaAnalyzer analyzer = (MediaAnalyzer) target;
                List results = (List) arg;
                for (String category : analyzer.categories) {
                    results.add(category);
                }
                if (analyzer.callback != null) {
                    for (int type : new int[]{5, 2, 3, 8, 7, 20}) {
                        analyzer.callback.onUpdate(type, analyzer.path, true);
                    }
                }
                if (analyzer.latch != null) {
                    analyzer.latch.countDown();
                }
                return;
            }
            default: {
                TypedDelegate delegate = (TypedDelegate) target;
                List paths = new ArrayList();
                File[] files = new File((String) arg).listFiles();
                if (files != null) {
                    for (File file : files) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                for (Object listener : (List) delegate.slot) {
                    ((EntrySource) listener).setPaths(paths);
                }
            }
        }
    }
}
