package app.core;

/** Told when an entry source changes state (6: done), with the source's name. */
public interface SourceListener {
    void onStateChanged(int state, String name, boolean failed);
}
