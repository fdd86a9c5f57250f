package app.core;

/** How often (count) and when last (lastTime) an app of pkgName opened files of one extension. */
public final class RecordItem {
    public String pkgName;
    public int count;
    public long lastTime;
}
