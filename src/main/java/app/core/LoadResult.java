package app.core;

/** What a load produced: its data, and which of the loader's outcomes it is (index). */
public final class LoadResult {
    public int index;
    public Object data;

    public LoadResult(int index, Object data) {
        this.index = index;
        this.data = data;
    }
}
