package app.core;

import java.util.ArrayList;
import java.util.Map;

import caldevia.AnalysisResult;

/**
 * The summary card of an analysis: the sizes by kind of file (keyed by the kind's scheme), each
 * kind's share of the analysed size in percent (sizeEntries, Float) with its colour
 * (categoryEntries), and the analysed size (usedSize).
 */
public final class AnalysisSummaryData extends CardData {
    public static final int[] KIND_COLORS = {0xFF3D7BF4, 0xFFF08A24, 0xFF3DB86B, 0xFFA24DD8, 0xFF19B3B3, 0xFF9E9E9E};
    public Object pendingAction;
    public final ArrayList sizeEntries = new ArrayList();
    public final ArrayList categoryEntries = new ArrayList();
    public long usedSize;
    public Map<String, Long> sizes;

    public AnalysisSummaryData(String title, AnalysisResult overview) {
        this.title = title;
        this.sizes = overview.sizeByScheme;
        this.usedSize = overview.size;
        int index = 0;
        for (Long size : sizes.values()) {
            sizeEntries.add(usedSize == 0 ? 0f : size * 100f / usedSize);
            categoryEntries.add(KIND_COLORS[index++ % KIND_COLORS.length]);
        }
    }

    public long getSizeByScheme(String scheme) {
        Long size = sizes.get(scheme);
        return size == null ? 0L : size;
    }
}
