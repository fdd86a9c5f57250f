package app.core;

/**
 * Loads the data of one kind of model (a uri, a file, a url ...); handles tells whether it can
 * load the given model at all.
 */
public interface DataLoader {

    boolean handles(Object model);
}
