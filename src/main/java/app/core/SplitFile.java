package app.core;

import java.io.File;

/** A split APK and the folder its chosen entries are copied to (VariantHolder2 type 25). */
public final class SplitFile {
    public final File file;
    public final File targetDir;

    public SplitFile(File file, File targetDir) {
        this.file = file;
        this.targetDir = targetDir;
    }
}
