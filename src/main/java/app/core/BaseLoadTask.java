package app.core;

/**
 * Base of a load screen's loader tasks: load() starts a pass, which the subclass ends by setting
 * loaded, and empty when it found nothing.
 */
public abstract class BaseLoadTask {
    public final int id;
    public final int type;
    public String name;
    public boolean empty;
    public boolean loaded;

    public BaseLoadTask(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public void load() {
        loaded = false;
    }

    public abstract String getName();
}
