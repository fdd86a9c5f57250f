package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caldevia.AnalysisResult;
import caldevia.AnalysisResultCache;

/**
 * Sums the scanned files per kind (by extension) and works out the analysis cards of its path:
 * the overview (0: sizes by kind), large files (6), recent files (1), duplicates (2), large
 * folders (19), old files (3), redundant files (20) and app sizes (26); each goes to
 * AnalysisResultCache and is reported done to the analysis callback.
 */
public final class FileStatsCollector implements EntrySource {
    public static final long LARGE_FILE = 10L << 20;
    public static final long RECENT_AGE = 7L * 24 * 3600 * 1000;
    public static final long OLD_AGE = 180L * 24 * 3600 * 1000;
    public static final int LARGE_FOLDERS = 10;
    /** The kinds of the overview, in the summary card's order of slices. */
    public static final String[] KIND_SCHEMES = {"pic://", "video://", "music://", "book://", "apk://", "file://"};
    public final String path;
    public final AnalysisCallback callback;
    public final Map<String, long[]> stats = new HashMap<>();

    public FileStatsCollector(String path, AnalysisCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public synchronized void setPaths(List paths) {
        stats.clear();
        long now = System.currentTimeMillis();
        long total = 0;
        ArrayList<FileItem> all = new ArrayList<>(), large = new ArrayList<>(), recent = new ArrayList<>();
        ArrayList<FileItem> old = new ArrayList<>(), redundant = new ArrayList<>();
        HashMap<Long, List<FileItem>> bySize = new HashMap<>();
        HashMap<String, Long> folderSizes = new HashMap<>();
        LinkedHashMap<String, Long> kinds = new LinkedHashMap<>();
        for (String scheme : KIND_SCHEMES) {
            kinds.put(scheme, 0L);
        }
        for (Object item : paths) {
            String name = String.valueOf(item);
            int dot = name.lastIndexOf('.');
            String kind = dot <= name.lastIndexOf('/') ? "" : name.substring(dot + 1).toLowerCase();
            long[] entry = stats.computeIfAbsent(kind, k -> new long[2]);
            File file = new File(name);
            long length = file.length();
            entry[0]++;
            entry[1] += length;
            total += length;
            FileEntry fileItem = new FileEntry(this, file, false, length);
            all.add(fileItem);
            kinds.merge(schemeOf(name), length, Long::sum);
            if (length >= LARGE_FILE) {
                large.add(fileItem);
            }
            if (now - file.lastModified() < RECENT_AGE) {
                recent.add(fileItem);
            } else if (now - file.lastModified() > OLD_AGE) {
                old.add(fileItem);
            }
            if (length == 0 || "tmp".equals(kind) || "temp".equals(kind) || "log".equals(kind) || "bak".equals(kind)) {
                redundant.add(fileItem);
            } else {
                bySize.computeIfAbsent(length, k -> new ArrayList<>()).add(fileItem);
            }
            for (File folder = file.getParentFile(); folder != null && !PathUtils.isRootPath(folder.getPath()); folder = folder.getParentFile()) {
                folderSizes.merge(folder.getPath(), length, Long::sum);
            }
        }
        AnalysisResult overview = new AnalysisResult(all, total);
        overview.sizeByScheme.putAll(kinds);
        publish(0, overview);
        large.sort(Comparator.comparingLong(FileItem::length).reversed());
        put(6, large);
        recent.sort(Comparator.comparingLong(FileItem::lastModified).reversed());
        put(1, recent);
        put(2, duplicates(bySize));
        ArrayList<FileItem> folders = new ArrayList<>(), apps = new ArrayList<>();
        for (Map.Entry<String, Long> folder : folderSizes.entrySet()) {
            FileEntry folderItem = new FileEntry(this, new File(folder.getKey()), false, folder.getValue());
            folders.add(folderItem);
            String parent = PathUtils.getParentPath(folder.getKey());
            if (parent.endsWith("/Android/data") || parent.endsWith("/Android/obb")) {
                apps.add(folderItem);
            }
        }
        folders.sort(Comparator.comparingLong(FileItem::length).reversed());
        put(19, new ArrayList<>(folders.subList(0, Math.min(LARGE_FOLDERS, folders.size()))));
        old.sort(Comparator.comparingLong(FileItem::lastModified));
        put(3, old);
        put(20, redundant);
        apps.sort(Comparator.comparingLong(FileItem::length).reversed());
        put(26, apps);
    }

    /** The card's files and their total size. */
    private void put(int card, List<FileItem> files) {
        long size = 0;
        for (FileItem file : files) {
            size += file.length();
        }
        publish(card, new AnalysisResult(files, size));
    }

    /** The card's result goes to the cache, and the card is reported done. */
    private void publish(int card, AnalysisResult result) {
        AnalysisResultCache.putResult(path, card, 0, result);
        if (callback != null) {
            callback.onUpdate(card, path, true);
        }
    }

    public static String schemeOf(String name) {
        int type = FileTypeUtils.getType(name);
        if (FileTypeUtils.isImage(type)) {
            return "pic://";
        } else if (FileTypeUtils.isVideo(type)) {
            return "video://";
        } else if (FileTypeUtils.isAudio(type)) {
            return "music://";
        } else if (FileTypeUtils.isDocument(type) || FileTypeUtils.isText(type)) {
            return "book://";
        }
        return (type & 0xFFFFF000) == FileTypeUtils.APK ? "apk://" : "file://";
    }

    /** The files of the same size whose contents match another's (by MD5), grouped together. */
    private static ArrayList<FileItem> duplicates(HashMap<Long, List<FileItem>> bySize) {
        ArrayList<FileItem> found = new ArrayList<>();
        for (List<FileItem> sameSize : bySize.values()) {
            if (sameSize.size() < 2) {
                continue;
            }
            HashMap<String, List<FileItem>> byDigest = new HashMap<>();
            for (FileItem file : sameSize) {
                byDigest.computeIfAbsent(digest(file.getAbsolutePath()), k -> new ArrayList<>()).add(file);
            }
            for (Map.Entry<String, List<FileItem>> group : byDigest.entrySet()) {
                if (group.getKey() != null && group.getValue().size() > 1) {
                    found.addAll(group.getValue());
                }
            }
        }
        return found;
    }

    private static String digest(String file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            for (int read; (read = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, read);
            }
            return new java.math.BigInteger(1, md5.digest()).toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void onEntryAdded(PathEntry entry) {
    }
}
