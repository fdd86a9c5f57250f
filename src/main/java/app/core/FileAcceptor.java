package app.core;

import java.io.File;

/**
 * Has a single abstract method, so a lambda such as file -> file.isDirectory() fits.
 */
public interface FileAcceptor {

    /**
     * Tests whether the given file should be accepted.
     * @param file The file to be tested
     * @return {@code true} if the file is accepted
     */
    boolean accept(File file);
}
