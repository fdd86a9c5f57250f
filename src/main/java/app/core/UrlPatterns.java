package app.core;

import java.util.regex.Pattern;

/** Where a rule's url ends and its JSON options begin: a comma before an opening brace. */
public final class UrlPatterns {
    public static final Pattern regex = Pattern.compile("\\s*,\\s*(?=\\{)");

    private UrlPatterns() {
    }
}
