package app.core;

import java.util.NoSuchElementException;

/** Failures of the archive readers. */
public final class FileLoggerHandler {
    private FileLoggerHandler() {
    }

    /** The archive holds no entry of that name. */
    public static void failNoSuchElement(String name) {
        throw new NoSuchElementException(name);
    }
}
