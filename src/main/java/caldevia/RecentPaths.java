package caldevia;

import java.util.LinkedList;

/** The folders opened lately, the newest first, each once. */
public final class RecentPaths {
    public static final RecentPaths INSTANCE = new RecentPaths();
    public final LinkedList<String> paths = new LinkedList<>();

    public synchronized void add(String path) {
        paths.remove(path);
        paths.addFirst(path);
    }
}
