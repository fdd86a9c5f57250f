package caldevia;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.FileItem;

/**
 * One card's result of a storage analysis: its files (large files, duplicates ...) and their
 * total size; the overview (card 0) also holds the sizes by kind of file, keyed by the kind's
 * scheme ("pic://", "video://" ... "file://" for the rest).
 */
public final class AnalysisResult {
    public final List<FileItem> files;
    public final long size;
    public final LinkedHashMap<String, Long> sizeByScheme = new LinkedHashMap<>();

    public AnalysisResult(List<FileItem> files, long size) {
        this.files = files;
        this.size = size;
    }

    /** The files that are still there: those deleted since the analysis leave the result. */
    public synchronized List<FileItem> getFiles() {
        files.removeIf(file -> !new File(file.getAbsolutePath()).exists());
        return files;
    }
}
