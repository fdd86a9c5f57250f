package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * archive:// : the root lists the archive files of the storage (CategorySource); "archive://<archive
 * file>/<folder>/" lists that folder inside a zip, 7z or tar (.tar.gz, .tgz) archive, whose entries
 * stream out like any source's files. The archive engine's work (list, pack with 7-Zip's -t and -mx
 * switches, unpack) is done by commons-compress.
 */
public final class ArchiveSource extends MediaSource {
    private final CategorySource categories = new CategorySource();

    public ArchiveSource() {
        super(PathUtils.TYPE_ARCHIVE);
    }

    /** An entry of an archive and its bytes, handed to a Visitor while the archive is read. */
    public interface Visitor {
        /** Returns false to stop reading. */
        boolean visit(ArchiveEntry entry, InputStream in) throws IOException;
    }

    /** Whether the file is an archive this source reads. */
    public static boolean canRead(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        return name.endsWith(".zip") || name.endsWith(".7z") || name.endsWith(".tar") || name.endsWith(".tgz") || name.endsWith(".tar.gz");
    }

    /** The archive file of an archive:// path inside an archive, else null. */
    public static File archiveOf(String path) {
        String inner = path.substring("archive://".length());
        for (int slash = inner.indexOf('/', 1); ; slash = inner.indexOf('/', slash + 1)) {
            File file = new File(slash < 0 ? inner : inner.substring(0, slash));
            if (file.isFile()) {
                return file;
            }
            if (slash < 0) {
                return null;
            }
        }
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), filter);
    }

    @Override
    public List list(String path, Object filter) {
        File archive = archiveOf(path);
        if (archive == null) {
            return "archive://".equals(path) ? categories.list(path, filter) : null;
        }
        String root = "archive://" + archive.getPath() + "/";
        String folder = PathUtils.appendSlash(path).substring(root.length());
        Map<String, FileEntry> children = new LinkedHashMap<>();
        try {
            read(archive, (entry, in) -> {
                String name = entryName(entry);
                if (!name.startsWith(folder) || name.length() == folder.length()) {
                    return true;
                }
                String rest = name.substring(folder.length());
                int slash = rest.indexOf('/');
                String child = slash < 0 ? rest : rest.substring(0, slash);
                boolean isFolder = slash >= 0 || entry.isDirectory();
                if (!children.containsKey(child) || isFolder) {
                    FileEntry item = new FileEntry(root + folder + child + (isFolder ? "/" : ""), child, isFolder ? 0L : entry.getSize(),
                            entry.getLastModifiedDate() == null ? 0L : entry.getLastModifiedDate().getTime(), 0L);
                    item.type = isFolder ? FileAttributes.FOLDER : FileAttributes.FILE;
                    children.put(child, item);
                }
                return true;
            });
        } catch (IOException e) {
            return null;
        }
        return new ArrayList(children.values());
    }

    @Override
    public long length(String path) {
        List children = list(PathUtils.getParent(path), null);
        for (Object entry : children == null ? new ArrayList() : children) {
            if (((DataBuffer) entry).getPath().equals(path)) {
                return ((FileEntry) entry).size;
            }
        }
        return -1L;
    }

    /** The bytes of the entry at path (read whole, so the archive is closed when this returns). */
    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        File archive = archiveOf(path);
        if (archive == null) {
            throw new IOException("not in an archive: " + path);
        }
        String name = path.substring(("archive://" + archive.getPath() + "/").length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean[] found = {false};
        read(archive, (entry, in) -> {
            if (!entryName(entry).equals(name)) {
                return true;
            }
            in.transferTo(bytes);
            found[0] = true;
            return false;
        });
        if (!found[0]) {
            throw new IOException("no entry " + name);
        }
        InputStream in = new ByteArrayInputStream(bytes.toByteArray());
        in.skip(offset);
        return in;
    }

    /** The entry's name inside the archive, without a leading "/" or "./". */
    public static String entryName(ArchiveEntry entry) {
        String name = entry.getName().replace('\\', '/');
        while (name.startsWith("/") || name.startsWith("./")) {
            name = name.substring(name.startsWith("/") ? 1 : 2);
        }
        return name;
    }

    /** Hands each entry of the archive, with its bytes, to the visitor. */
    public static void read(File archive, Visitor visitor) throws IOException {
        String name = archive.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".7z")) {
            try (SevenZFile file = SevenZFile.builder().setFile(archive).get()) {
                for (SevenZArchiveEntry entry : file.getEntries()) {
                    if (!visitor.visit(entry, entry.hasStream() ? file.getInputStream(entry) : InputStream.nullInputStream())) {
                        return;
                    }
                }
            }
        } else if (name.endsWith(".tar") || name.endsWith(".tgz") || name.endsWith(".tar.gz")) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(archive));
                    ArchiveInputStream tar = new TarArchiveInputStream(name.endsWith(".tar") ? in : new GzipCompressorInputStream(in))) {
                for (ArchiveEntry entry = tar.getNextEntry(); entry != null; entry = tar.getNextEntry()) {
                    if (!visitor.visit(entry, tar)) {
                        return;
                    }
                }
            }
        } else {
            try (ZipFile zip = ZipFile.builder().setFile(archive).get()) {
                for (ZipArchiveEntry entry : java.util.Collections.list(zip.getEntries())) {
                    // An encrypted or unsupported entry is listed, but reading its bytes fails (the archive page extracts an
                    // encrypted one with its password through zip4j, ExtractDialog).
                    try (InputStream in = zip.canReadEntryData(entry) ? zip.getInputStream(entry) : new InputStream() {
                        @Override
                        public int read() throws IOException {
                            throw new IOException("encrypted or unsupported entry " + entry.getName());
                        }
                    }) {
                        if (!visitor.visit(entry, in)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the files and folders into target, as 7-Zip's "a" command does with its switches:
     * -t<zip|7z|tar> the format, -mx<0..9> the level (EnumUtil makes both).
     */
    public static void compress(File target, List<File> sources, String... switches) throws IOException {
        String format = "zip";
        int level = 5;
        for (String option : switches) {
            if (option.startsWith("-t")) {
                format = option.substring(2);
            } else if (option.startsWith("-mx")) {
                level = Integer.parseInt(option.substring(3));
            }
        }
        if ("7z".equals(format)) {
            try (SevenZOutputFile out = new SevenZOutputFile(target)) {
                out.setContentCompression(level == 0 ? SevenZMethod.COPY : SevenZMethod.LZMA2);
                for (File source : sources) {
                    add(source, source.getName(), (file, name) -> {
                        out.putArchiveEntry(out.createArchiveEntry(file, name));
                        if (file.isFile()) {
                            out.write(file.toPath());
                        }
                        out.closeArchiveEntry();
                    });
                }
            }
            return;
        }
        try (ArchiveOutputStream out = "tar".equals(format) ? new TarArchiveOutputStream(Files.newOutputStream(target.toPath()))
                : new ZipArchiveOutputStream(target)) {
            if (out instanceof ZipArchiveOutputStream) {
                ((ZipArchiveOutputStream) out).setLevel(level);
            } else {
                ((TarArchiveOutputStream) out).setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            }
            for (File source : sources) {
                add(source, source.getName(), (file, name) -> {
                    out.putArchiveEntry(out.createArchiveEntry(file, name));
                    if (file.isFile()) {
                        Files.copy(file.toPath(), out);
                    }
                    out.closeArchiveEntry();
                });
            }
        }
    }

    private interface EntryWriter {
        void write(File file, String name) throws IOException;
    }

    private static void add(File file, String name, EntryWriter writer) throws IOException {
        writer.write(file, name);
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            add(child, name + "/" + child.getName(), writer);
        }
    }
}
