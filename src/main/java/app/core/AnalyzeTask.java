package app.core;

import java.util.ArrayList;

/**
 * One run of the storage analysis for a path: its result items, the callback registered for its
 * scan results and the holder that hears the outcome. Items are read and written under lock.
 */
public final class AnalyzeTask {
    public Object lock;
    public AnalyzeCallback callback;
    public String path;
    public WrapperHolder holder;
    public ArrayList items;
}
