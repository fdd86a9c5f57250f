/*
 * Exposes a fixed, immutable set of three short keyword strings.
 */
package app.core;

public abstract class SearchKeywords {
    public static final com.google.common.collect.ImmutableSet<String> KEYWORDS = com.google.common.collect.ImmutableSet.of("nm", "hd", "it");
}
