// Stand-in for the 7-Zip archive engine binding's configuration interface (native archive library, not served): the settings the app hands the engine.
package com.github.dalvavel.access;

public interface IArchiveLibConfig {
    String get7ZMethod();

    int get7zParallelNumber();

    boolean getForceSyncFile();
}
