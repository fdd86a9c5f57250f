package app.core;

/** One entry of a session log: what happened (event), how often, and the path it concerns. */
public final class LogRecord {
    public final int event;
    public final int count;
    public final String path;
    public final long time = System.currentTimeMillis();

    public LogRecord(int event, int count, String path) {
        this.event = event;
        this.count = count;
        this.path = path;
    }
}
