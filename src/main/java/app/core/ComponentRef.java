package app.core;

/** An app's activity by package and class, with the action it is started with (null: the intent's own). */
public final class ComponentRef {
    public final String packageName;
    public final String className;
    public final String action;

    public ComponentRef(String packageName, String className, String action) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
    }
}
