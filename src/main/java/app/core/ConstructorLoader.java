package app.core;

import java.lang.reflect.Constructor;

/**
 * Finds the constructor of an optional extractor class (an extension that may be missing).
 */
public interface ConstructorLoader {

    Constructor findConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
