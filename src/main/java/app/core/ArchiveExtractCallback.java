/*
 * Adapts an archive engine's extraction callbacks to an ExtractController. Cancellation is polled
 * from the controller and returned as codes, and totals and completed byte counts are forwarded to
 * it. Each entry announced in prepareOperation is recorded in pathTypes under its destination path
 * and may be passed to onItemSkipped. Overwrite choices come from the controller, and the open,
 * result and finish callbacks return 0 without acting.
 */
package app.core;

import com.vallenix.compress.archive.sevenzipnew.SZFile;
import com.vallenix.compress.model.CompressFile;
import com.github.dalvavel.ExtractCallback;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ArchiveExtractCallback implements ExtractCallback {

    public final ExtractController controller;
    public final String defaultEncoding;
    public final String password;
    public final String destinationDir;

    public final String rootDir;
    /**
     * Sent with every progress report; no method here assigns it.
     */
    public String currentPath = "";
    public long totalSize;
    /**
     * Set from type in the operation 259 branch of prepareOperation and sent with each later
     * progress report.
     */
    public int operationMode;

    /**
     * Looked up with the raw entry path and cast to SZFile, so any value that is not an SZFile
     * fails with ClassCastException.
     */
    public Map<String, CompressFile> fileMap = new ConcurrentHashMap<>();

    /**
     * Maps an absolute destination path to DIRECTORY for a nonzero entry type and FILE for zero; a
     * repeated path keeps the last type.
     */
    public final ConcurrentHashMap<String, FileAttributes> pathTypes = new ConcurrentHashMap<>();

    /**
     * Becomes true once the engine asks for the password; never reset here.
     */
    public boolean passwordRequested;

    public ArchiveExtractCallback(ExtractController controller, String defaultEncoding, String password, String destinationDir, String rootDir) {
        this.controller = controller;
        this.defaultEncoding = defaultEncoding;
        this.password = password;
        this.destinationDir = destinationDir;
        this.rootDir = rootDir;
    }

    @Override
    public long checkBreak() {
        // Cancellation is -1 here, while setCompleted and prepareOperation signal it with 1.
        return controller.isCancelled() ? -1 : 0;
    }

    @Override
    public long setTotal(long size) {
        this.totalSize = size;
        controller.reportProgress(currentPath, size, operationMode);
        return 0;
    }

    @Override
    public long setCompleted(long size) {
        // Progress is forwarded before the cancel check, so the last count still reaches the
        // controller.
        controller.setCompleted(size);
        return controller.isCancelled() ? 1 : 0;
    }

    @Override
    public long prepareOperation(String path, int type, int operation) {
        // Operation 258 returns its own value at once, skipping path recording and the
        // cancellation check.
        if (operation == 258) {
            return operation;
        } else if (operation == 259) {
            this.operationMode = type;
            controller.reportProgress(currentPath, totalSize, type);
        } else {
            if (path != null && operation == 0) {
                // With destinationDir "/sdcard/out" and a relative path "docs/a.txt", the key
                // becomes "/sdcard/out/docs/a.txt".
                String p = UrlChecker.relativePath(rootDir, path);
                String filePath = new File(destinationDir, p).getAbsolutePath();

                FileAttributes entryType = (type != 0) ? FileAttributes.DIRECTORY : FileAttributes.FILE;
                pathTypes.put(filePath, entryType);
            }

            // Without a selection every entry, even a null path, goes to onItemSkipped; with one,
            // only paths whose normalized form is in the set do.
            if (this.selectedPaths == null) {
                CompressFile entry = (path != null) ? (SZFile) fileMap.get(path) : null;
                if (entry != null) {
                    entry.getSize();
                }
                controller.onItemSkipped(path);
            } else {
                String normalizedPath;
                // Non-absolute paths are joined with "/" by StringJoinUtils.concat, so
                // selectedPaths must hold entries in that joined form.
                if (path != null && UrlChecker.isAbsolutePath(path)) {
                    normalizedPath = path;
                } else {
                    normalizedPath = StringJoinUtils.concat("/", path);
                }

                if (this.selectedPaths.contains(normalizedPath)) {
                    // The map lookup uses the raw path, not normalizedPath.
                    CompressFile entry = (SZFile) fileMap.get(path);
                    if (entry != null) {
                        entry.getSize();
                    }
                    controller.onItemSkipped(path);
                }
            }
        }

        if (controller.isCancelled()) {
            return 1;
        }
        return 0;
    }

    @Override
    public String cryptoGetTextPassword() {
        passwordRequested = true;
        return password;
    }

    @Override
    public String getDefaultEncoding() {
        return defaultEncoding;
    }

    @Override
    public long setOperationResult(int result, int unknown) {
        return 0;
    }

    @Override
    public long reportExtractResult(int result, int current, String password) {
        return 0;
    }

    @Override
    public long setPassword(String password) {
        return 0;
    }

    @Override
    public long extractResult(long result) {
        return 0;
    }

    @Override
    public long openResult(String path, long result) {
        return 0;
    }

    @Override
    public long thereAreNoFiles() {
        return 0;
    }

    @Override
    public long beforeOpen(String name, boolean isType) {
        return 0;
    }

    @Override
    public long openSetTotal(long files, long max) {
        return 0;
    }

    @Override
    public long openSetCompleted(long files, long bytes) {
        return 0;
    }

    @Override
    public long finished() {
        return 0;
    }

    /**
     * Asks what to do with an existing file.
     *
     * @return 4 when the controller accepts overwriting the target path, otherwise 2.
     */
    @Override
    public long askOverwrite(String targetPath, long existingSize, String existingTimestamp, long newSize) {

        // Only the target path is consulted; sizes and timestamp are not compared.
        final boolean overwriteAll = controller.shouldOverwrite(targetPath);
        if (overwriteAll) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * Null means no selection; assign it before extraction for the filter in prepareOperation to
     * apply.
     */
    public HashSet<String> selectedPaths;
}
