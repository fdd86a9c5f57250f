package app.core;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rules that keep or drop media paths in the media scan (DynamicHolder's cursor consumer): each
 * rule is a path prefix with keep true or false. The primary rules are consulted first, then the
 * secondary ones. A match gives (true, keep); no match gives (false, false).
 */
public final class PathRules {
    public static final LinkedHashMap<String, Boolean> primaryRules = new LinkedHashMap<>();
    public static final LinkedHashMap<String, Boolean> secondaryRules = new LinkedHashMap<>();

    private PathRules() {
    }

    public static Pair<Boolean, Boolean> matchPrimary(String path) {
        return match(primaryRules, path);
    }

    public static Pair<Boolean, Boolean> matchSecondary(String path) {
        return match(secondaryRules, path);
    }

    private static Pair<Boolean, Boolean> match(Map<String, Boolean> rules, String path) {
        synchronized (rules) {
            for (Map.Entry<String, Boolean> rule : rules.entrySet()) {
                if (path.startsWith(rule.getKey())) {
                    return new Pair<>(Boolean.TRUE, rule.getValue());
                }
            }
        }
        return new Pair<>(Boolean.FALSE, Boolean.FALSE);
    }
}
