package app.core;

/**
 * A registered loader factory with the model class it takes and the data class it gives.
 */
public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final LoaderFactory factory;

    public LoaderEntry(Class modelClass, Class dataClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
