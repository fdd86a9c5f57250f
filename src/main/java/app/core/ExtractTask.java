package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a zip archive into a folder: (context, source, destination, name) unpacks source into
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
        try (ZipFile zip = new ZipFile(archive)) {
            totalBytes = archive.length();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements() && !isAborted()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                // An entry may not leave the target folder.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                        stats.processedBytes.addAndGet(n);
                    }
                }
                stats.entries.put(out.getPath(), entry);
                progress = stats.processedBytes.get();
            }
        }
    }
}
