package app.core;

import java.util.HashSet;

/**
 * The path prefixes a folder scan leaves out.
 */
public final class ExclusionFilter {
    public final HashSet<String> excludedPrefixes = new HashSet<>();
}
