package app.core;

import android.net.Uri;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * finder:// : the search's results. "finder://<folder>&&keyword=<encoded text>" (the search dialog's
 * pattern) lists the files and folders under the folder (the storage root when none is given) whose
 * names hold the text, or match it when it has * or ? wildcards; no keyword lists nothing.
 */
public final class FinderSource extends MediaSource {

    public FinderSource() {
        super(PathUtils.TYPE_FINDER);
    }

    /** The folder a finder path searches. */
    public static String folderOf(String path) {
        if (!PathUtils.isFinderPath(path)) {
            return path;
        }
        String folder = path.substring("finder://".length()).split("&&")[0];
        return folder.isEmpty() ? ClipboardLabel.getRootPath() : folder;
    }

    /** The finder path that searches the folder of path for the text. */
    public static String build(String path, String keyword) {
        return "finder://" + folderOf(path) + "&&keyword=" + Uri.encode(keyword);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), filter);
    }

    @Override
    public List list(String path, Object filter) {
        String keyword = null;
        for (String clause : path.split("&&")) {
            if (clause.startsWith("keyword=")) {
                keyword = Uri.decode(clause.substring(8)).toLowerCase(Locale.ROOT);
            }
        }
        List found = new ArrayList();
        if (keyword != null && !keyword.isEmpty()) {
            Pattern glob = keyword.contains("*") || keyword.contains("?")
                    ? Pattern.compile(Pattern.quote(keyword).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")) : null;
            search(new File(PathUtils.unwrapPath(folderOf(path))), keyword, glob, found);
        }
        return found;
    }

    private static void search(File folder, String keyword, Pattern glob, List found) {
        File[] children = folder.listFiles();
        for (File child : children == null ? new File[0] : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (glob != null ? glob.matcher(name).matches() : name.contains(keyword)) {
                found.add(FileSystem.fromPath(child.getPath()));
            }
            if (child.isDirectory()) {
                search(child, keyword, glob, found);
            }
        }
    }
}
