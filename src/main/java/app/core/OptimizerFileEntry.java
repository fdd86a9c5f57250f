/*
 * Pairs an optimizer file with its path and size. Only the selection flag changes, and it starts
 * cleared.
 */
package app.core;

import com.github.lorvono.utils.OptimizerFile;

public final class OptimizerFileEntry {
    public final OptimizerFile file;
    public final String path;
    public boolean selected;
    public final long size;

    public OptimizerFileEntry(OptimizerFile file, String path, long size) {
        this.file = file;
        this.selected = false;
        this.path = path;
        this.size = size;
    }
}
