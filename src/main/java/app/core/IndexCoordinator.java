package app.core;

/**
 * Joins the indexes of one scan (folder scanner, cached paths, batch pipeline); removals reach all of
 * them (AlbumArtLoader kind 12), and a reset (kind 13) stops them.
 */
public final class IndexCoordinator {
    public FolderScanner scanner;
    public PathCacheSource cacheSource;
    public IndexPipeline pipeline;
    /** The last scan's result handed to the state listener. */
    public Object result;

    public void reset() {
        if (scanner != null) {
            scanner.cancel();
            scanner = null;
        }
        if (pipeline != null) {
            pipeline.running = false;
            pipeline = null;
        }
        cacheSource = null;
    }
}
