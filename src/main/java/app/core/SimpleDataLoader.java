package app.core;

/**
 * A loader that hands the model itself back as its data, so it handles every model.
 */
public final class SimpleDataLoader implements DataLoader {
    public final int kind;

    public SimpleDataLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
