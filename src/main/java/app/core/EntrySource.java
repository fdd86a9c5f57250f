package app.core;

import java.util.List;

/** A source that indexes folder entries as they are found (PathCacheSource). */
public interface EntrySource {
    void setPaths(List paths);

    void stop();

    void onEntryAdded(PathEntry entry);
}
