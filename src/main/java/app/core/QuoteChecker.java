package app.core;

/**
 * Tells whether a value must be quoted when written out.
 */
public interface QuoteChecker {

    boolean needsQuotes(String value);
}
