package app.core;

import java.io.File;

/** Optimizes a dex file for a class loader's path list before it is installed; false when it fails. */
public interface DexOptimizer {
    boolean optimize(Object pathList, File dexFile, File optimizedDirectory);
}
