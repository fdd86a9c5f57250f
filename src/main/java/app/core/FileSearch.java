package app.core;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/** Finds the local files that a SearchQuery matches; "/" is the device's storage as the user sees it. */
public final class FileSearch {

    /** The files found and their total size in bytes. */
    public static final class Result {
        public final ArrayList<File> files = new ArrayList<>();
        public long size;
    }

    public static SearchQuery query(String path) {
        return new SearchQuery(path);
    }

    /** Walks the query's folder, leaving out the excluded paths. */
    public static Result execute(SearchQuery query, Comparator comparator, Collection excluded) {
        Result result = new Result();
        File root = "/".equals(query.path) ? Environment.getExternalStorageDirectory() : new File(query.path);
        walk(root, query, excluded, result);
        return result;
    }

    private static void walk(File folder, SearchQuery query, Collection excluded, Result result) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (excluded.contains(child.getPath())) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, query, excluded, result);
            } else if (query.matches(child)) {
                result.files.add(child);
                result.size += child.length();
            }
        }
    }
}
