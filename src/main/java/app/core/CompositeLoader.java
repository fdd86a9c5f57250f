package app.core;

import java.util.List;

/**
 * Several loaders for the same model and data classes, tried in order; it handles a model when
 * any of them does. pool lends the lists that collect their failures.
 */
public final class CompositeLoader implements DataLoader {
    public final int kind;
    public final List loaders;
    public final Object pool;

    public CompositeLoader(int kind, List loaders, Object pool) {
        this.kind = kind;
        this.loaders = loaders;
        this.pool = pool;
    }

    @Override
    public boolean handles(Object model) {
        for (Object loader : this.loaders) {
            if (((DataLoader) loader).handles(model)) {
                return true;
            }
        }
        return false;
    }
}
