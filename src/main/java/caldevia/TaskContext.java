package caldevia;

/** The file-task engine's context of a monitoring loop (BackgroundTask 17): its settings, reloaded once they change. */
public class TaskContext {
    /** Settings a loop polls: changed is set by whoever edits them. */
    public static final class Settings {
        public volatile boolean changed;

        public boolean isChanged() {
            return changed;
        }
    }

    public final Settings settings = new Settings();
    /** Reads the settings again; may be null. */
    public Runnable loader;

    public void reload() {
        settings.changed = false;
        if (loader != null) {
            loader.run();
        }
    }
}
