package app.core;

import java.util.regex.Matcher;

/** A regex match: the java Matcher positioned on it. */
public final class RegexMatch {
    public final Matcher javaMatcher;

    public RegexMatch(Matcher javaMatcher) {
        this.javaMatcher = javaMatcher;
    }
}
