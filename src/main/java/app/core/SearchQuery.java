package app.core;

import java.util.HashSet;

/**
 * What FileSearch looks for under path: condition 1 keeps files whose size lies in sizeRange,
 * condition 2 files whose modification time lies in modifiedRange (a null bound is open).
 */
public final class SearchQuery {
    public final String path;
    public final Long[] sizeRange = new Long[2];
    public final Long[] modifiedRange = new Long[2];
    public final HashSet<Integer> conditions = new HashSet<>();

    public SearchQuery(String path) {
        this.path = path;
    }

    public void addCondition(int condition) {
        conditions.add(condition);
    }

    public boolean matches(java.io.File file) {
        return (!conditions.contains(1) || inRange(file.length(), sizeRange))
                && (!conditions.contains(2) || inRange(file.lastModified(), modifiedRange));
    }

    private static boolean inRange(long value, Long[] range) {
        return (range[0] == null || value >= range[0]) && (range[1] == null || value <= range[1]);
    }
}
