package app.core;

import java.util.Map;

/** Receives the storage statistics an app-size scan collected. */
public interface StatsListener {
    void onStats(Map statistics);
}
