package app.core;

/** Tells whether a name matches a query (ServiceHolder kind 6: the main screen's filter text). */
public interface NameMatcher {
    boolean checkQuery(String name);
}
