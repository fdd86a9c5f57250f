package app.core;

import android.os.StatFs;
import android.util.Patterns;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * File size and file content helpers.
 */
public final class FileSizeFormatter {

    /** Asked between reads whether the caller gave up. */
    public interface ProgressListener {
        boolean isCancelled();
    }

    private FileSizeFormatter() {
    }

    /**
     * Reads path once and feeds every digest that results holds; stops early when listener says
     * the run was cancelled.
     */
    public static void computeDigests(String path, ProgressListener listener, DigestResults results) throws IOException {
        ChecksumDigest md5 = (ChecksumDigest) results.md5.element;
        ChecksumDigest sha1 = (ChecksumDigest) results.sha1.element;
        ChecksumDigest sha256 = (ChecksumDigest) results.sha256.element;
        byte[] buffer = new byte[65536];
        try (InputStream in = new FileInputStream(path)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (listener != null && listener.isCancelled()) {
                    return;
                }
                if (md5 != null) {
                    md5.update(buffer, count);
                }
                if (sha1 != null) {
                    sha1.update(buffer, count);
                }
                if (sha256 != null) {
                    sha256.update(buffer, count);
                }
            }
        }
    }

    /** Size figures with up to two decimals ("1.5"). */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public static final DecimalFormat FORMAT = decimalFormat;
    public static final DecimalFormat sizeFormat = decimalFormat;
    /** Whole numbers with grouping ("1,234,567"). */
    public static final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    /** A size in bytes as text: "0 B", "512 B", "1.5 KB", "2.25 GB". */
    public static String format(long size) {
        if (size <= 0) {
            return "0 B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        synchronized (decimalFormat) {
            return decimalFormat.format(value) + " " + UNITS[unit];
        }
    }

    public static String formatSize(long size) {
        return format(size);
    }

    /** {block count, available blocks, block size} of the file system holding path. */
    public static long[] getSpaceStats(String path) {
        StatFs stat = new StatFs(path);
        return new long[] {stat.getBlockCountLong(), stat.getAvailableBlocksLong(), stat.getBlockSizeLong()};
    }

    public static long[] getStorageStats(String path) {
        return getSpaceStats(path);
    }

    public static long[] parseSizes(String path) {
        return getSpaceStats(path);
    }

    /** The part of path below its storage root, starting with "/" ("/DCIM/a.jpg"); path itself when it is on no storage. */
    public static String toRelativePath(String path) {
        for (String root : PathUtils.getStorageRoots()) {
            if (path.startsWith(root) && (path.length() == root.length() || path.charAt(root.length()) == '/')) {
                return path.length() == root.length() ? "/" : path.substring(root.length());
            }
        }
        return path;
    }

    public static String normalizePath(String path) {
        return toRelativePath(path);
    }

    /** True for a web address (http, https or a bare host). */
    public static boolean isValidInput(String url) {
        return Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /** True for an absolute path without characters that file names may not hold. */
    public static boolean isValidPath(String path) {
        return path != null && path.startsWith("/") && !path.matches(".*[\\\\:*?\"<>|].*");
    }

    /** name with the characters a folder name may not hold replaced by "_". */
    public static String toFolderName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Creates path's folders and the empty file. */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** Writes the whole stream into file and closes the stream. */
    public static void writeStream(File file, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[65536];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static void copyToFile(File file, InputStream in) throws IOException {
        writeStream(file, in);
    }

    public static void copyFile(File target, String sourcePath) throws IOException {
        writeStream(target, new FileInputStream(sourcePath));
    }

    /** Deletes file, a folder with all it holds. */
    public static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Total and available bytes of the memory info. */
    public static long[] readMemoryStats(android.app.ActivityManager.MemoryInfo info) {
        return new long[]{info.totalMem, info.availMem};
    }
}
