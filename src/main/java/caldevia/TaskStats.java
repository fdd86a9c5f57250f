package caldevia;

/** What a file task has counted so far: its total size and number of items (0 while unknown). */
public class TaskStats {
    public long totalSize;
    public long totalCount;
}
