package app.core;

/** Told of each item, result code and reset of a run. */
public interface Sink {
    void onItem(String name);
    void onCode(int code);
    void onReset();
}
