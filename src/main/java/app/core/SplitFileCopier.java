package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Copies the given entries of a split APK into its target folder, each under its file name (VariantHolder2 type 25). */
public final class SplitFileCopier {

    public void copyEntries(SplitFile split, Set entries, SplitCopyCallback callback) throws IOException {
        try (ZipFile zip = new ZipFile(split.file)) {
            for (Object value : entries) {
                ZipEntry entry = value instanceof ZipEntry ? (ZipEntry) value : zip.getEntry(String.valueOf(value));
                if (entry == null || entry.isDirectory()) {
                    continue;
                }
                File out = new File(split.targetDir, new File(entry.getName()).getName());
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
                callback.onCopied(out);
            }
        }
    }
}
