/*
 * Decides whether a DataBuffer passes, using one of six rules chosen by mode and built on
 * FileTypeUtils and PathUtils. Modes 1 and 2 reject a null item or path, and modes 4 and 5 accept
 * a null item. Mode 3 and the default read the item without a null check, so callers must not pass
 * null to them.
 */
package app.core;

import java.util.HashSet;

public final class FileItemFilter implements EntryFilter {
    public final int mode;

    public FileItemFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(DataBuffer item) {
        boolean documentTypeMatch;
        String path;
        int fileCode;
        HashSet knownCodes;
        ElfInfo stat;
        switch (this.mode) {
            case 0:
                return true;
            // Hidden or system paths pass first; after that, a file passes when its type code is
            // in either known-code set.
            case 1:
                if (item == null) {
                    return false;
                }
                if (item.getPath() == null) {
                    return false;
                }
                path = item.getPath();
                if (FileTypeUtils.isHidden(path)) {
                    return true;
                }
                if (PathUtils.isSystemPath(path)) {
                    return true;
                }
                fileCode = FileTypeUtils.getFileType(path);
                if (FileTypeUtils.knownCodesA.contains(Integer.valueOf(fileCode))) {
                    return true;
                }
                documentTypeMatch = FileTypeUtils.knownCodesB.contains(Integer.valueOf(fileCode));
                return documentTypeMatch;
            case 2:
                if (item == null) {
                    return false;
                }
                if (item.getPath() == null) {
                    return false;
                }
                path = item.getPath();
                // Rejects only accessible paths that contain Android/data/; for example an
                // accessible /storage/emulated/0/Android/data/x is rejected, while any
                // inaccessible path passes.
                return !PathUtils.isAccessible(path) || !path.contains("Android/data/");
            case 3:
                knownCodes = FileTypeUtils.knownCodesA;
                stat = item.getStat();
                // Directories always fail; a file passes when its extension or its name is
                // recognized as media.
                return (!stat.isDirectory && (FileTypeUtils.isMediaExtension(FileTypeUtils.getExtension(item)) || FileTypeUtils.isMediaName(item.getName())));
            case 4:
                // true ^ x equals !x, so system paths are rejected.
                return (item != null) ? true ^ PathUtils.isSystemPath(item.getFullPath()) : true;
            case 5:
                // Names that start with a dot are rejected.
                return (item != null) ? !item.getName().startsWith(".") : true;
            default:
                knownCodes = FileTypeUtils.knownCodesA;
                stat = item.getStat();
                return (!stat.isDirectory && (FileTypeUtils.isDocumentType(FileTypeUtils.getExtension(item)) || FileTypeUtils.isHidden(item.getName())));
        }
    }
}
