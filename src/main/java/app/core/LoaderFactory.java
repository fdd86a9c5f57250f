package app.core;

/**
 * Makes the data loader of one model and data class pair; the hub is the registry building it,
 * which the loader may ask for the loaders it delegates to.
 */
public interface LoaderFactory {

    DataLoader build(ManagerHub hub);
}
