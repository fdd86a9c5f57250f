package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extracts an archive (zip, 7z, tar) into a folder: (context, source, destination, name) unpacks source into
 * destination/name.
 */
public final class ExtractTask extends FileTask {
    public final Object context;
    private final List<String> sources = new ArrayList<>();
    private final List<File> targets = new ArrayList<>();

    public ExtractTask(Object context, UrlState source, UrlState destination, String name) {
        this.context = context;
        sources.add(source.getPath());
        targets.add(new File(destination.getPath(), name));
    }

    @Override
    protected int doWork() throws Exception {
        for (int i = 0; i < sources.size(); i++) {
            if (isAborted()) {
                return 1;
            }
            extract(new File(sources.get(i)), targets.get(i));
        }
        return 0;
    }

    private void extract(File archive, File folder) throws Exception {
        String root = folder.getCanonicalPath() + File.separator;
        totalBytes = archive.length();
        byte[] buffer = new byte[8192];
        ArchiveSource.read(archive, (entry, in) -> {
            File out = new File(folder, ArchiveSource.entryName(entry));
            // An entry may not leave the target folder.
            if (isAborted() || !out.getCanonicalPath().startsWith(root)) {
                return !isAborted();
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                return true;
            }
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    stats.processedBytes.addAndGet(n);
                }
            }
            stats.entries.put(out.getPath(), entry);
            progress = stats.processedBytes.get();
            return true;
        });
    }
}
