package com.github.lorvono.trash;

import java.io.File;

/**
 * One junk-scan result: a file or folder of one trash type, with its size and file count and, for
 * app junk, the owning package and app name.
 */
public class TrashItem {
    public TrashType trashType;
    public String filePath;
    public long size;
    public int fileCount;
    public boolean isDir;
    public String pkgName;
    public String appName;

    /** Deletes the item's files; with deleteSelf the emptied folder goes too. */
    public void clean(boolean deleteSelf) {
        clean(null, deleteSelf);
    }

    /** As clean(boolean), but files whose name ends with keepSuffix stay. */
    public void clean(String keepSuffix, boolean deleteSelf) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            deleteContents(file, keepSuffix);
            if (deleteSelf) {
                file.delete();
            }
        } else if (keepSuffix == null || !file.getName().endsWith(keepSuffix)) {
            file.delete();
        }
        size = 0;
        fileCount = 0;
    }

    private static void deleteContents(File dir, String keepSuffix) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child, keepSuffix);
                child.delete();
            } else if (keepSuffix == null || !child.getName().endsWith(keepSuffix)) {
                child.delete();
            }
        }
    }
}
