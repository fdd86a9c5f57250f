package caldevia;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The results of the last storage analysis, by analysed path, card (AnalyzeCategoryItem.type;
 * 0 the overview) and result key (0 unless a card has several results).
 */
public final class AnalysisResultCache {
    private static final ConcurrentHashMap<String, AnalysisResult> results = new ConcurrentHashMap<>();

    private AnalysisResultCache() {
    }

    public static AnalysisResult getResult(String path, int cardKey, int resultKey) {
        return results.get(path + "|" + cardKey + "|" + resultKey);
    }

    public static void putResult(String path, int cardKey, int resultKey, AnalysisResult result) {
        results.put(path + "|" + cardKey + "|" + resultKey, result);
    }

    /** A new analysis starts: the old results go. */
    public static void clear() {
        results.clear();
    }
}
