package app.core;

import java.util.ArrayList;
import java.util.List;

/** A media scan: the folders left out of it and the filter its rows pass (DynamicHolder's cursor consumer). */
public final class MediaCollector {
    public final List<String> excludedDirs = new ArrayList<>();
    public final PathFilter pathFilter = new PathFilter(this);
}
