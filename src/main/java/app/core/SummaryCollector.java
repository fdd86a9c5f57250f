package app.core;

import java.util.HashSet;

/** Gathers the results of one analysis for the summary: which types are pending and finished. */
public final class SummaryCollector {
    public Object path;
    public Object callback;
    public ResultStore results;
    public ResultCache cache;
    public HashSet pendingTypes;
    public HashSet finishedTypes;
}
