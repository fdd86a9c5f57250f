package app.core;

/** How many items one tab of the app details screen holds (type is the tab's component type). */
public final class ComponentCount {
    public final int type;
    public final int count;

    public ComponentCount(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
