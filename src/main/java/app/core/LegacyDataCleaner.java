package app.core;

import java.io.File;

/**
 * The data an older version left on the storage (VariantHolder2's default kind names the same places): its
 * ".esself" root with the "bookmark" folder and the "bookmark1" file, deleted once on migration.
 */
public final class LegacyDataCleaner {
    public final int kind;
    public final Object legacyRoot;
    public final Object legacyDir;
    public final Object legacyFile;

    public LegacyDataCleaner(int kind) {
        this.kind = kind;
        File root = new File(PathUtils.concat(StorageHelper.getRootPath(), "/.esself"));
        this.legacyRoot = root;
        this.legacyDir = new File(root, "bookmark");
        this.legacyFile = new File(root, "bookmark1");
    }

    public boolean deleteRecursively(File file) {
        return AppFileHelper.deleteRecursively(file);
    }
}
