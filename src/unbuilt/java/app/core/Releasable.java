package app.core;

public interface Releasable {
    void release();

    DefaultValue DEFAULT = new DefaultValue(1);
}
