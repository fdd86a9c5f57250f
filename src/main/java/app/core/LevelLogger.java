package app.core;

/** A tagged logger that logs from a minimum level up (through LogPipeline). */
public class LevelLogger {
    public enum Level { Verbose, Debug, Info, Warn, Error }

    public final String tag;
    public Level level;

    public LevelLogger(String tag, Level level) {
        this.tag = tag;
        this.level = level;
    }

    public boolean isLoggable(Level level) {
        return level.compareTo(this.level) >= 0;
    }
}
