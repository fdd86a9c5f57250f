package app.core;

/**
 * The loader returned when nothing can load a model: it handles no model.
 */
public final class EmptyLoader implements DataLoader {
    public final int kind;

    public EmptyLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
