package app.core;

import java.util.ArrayList;

/** Collects paths handed to it; busy while a path is on its way in. */
public final class PathCollector {

    // paths added by all collectors
    public static int count;

    public final ArrayList<String> paths = new ArrayList<>();
    public boolean busy;

    public void addPath(String path) {
        if (path != null && !paths.contains(path)) {
            paths.add(path);
            count++;
        }
    }
}
