package app.core;

import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The selection menu's share of a mixed selection (run off the main thread): the selected files go
 * as they are, and each selected folder gives the files found below it; the chooser opens on the
 * main thread once the paths are known. items is the whole selection.
 */
public final class SelectionTask implements Runnable {
    public final SelectionMenuListener listener;
    public final List items;
    public final List directories;
    public final List files;

    public SelectionTask(SelectionMenuListener listener, List items, List directories, List files) {
        this.listener = listener;
        this.items = items;
        this.directories = directories;
        this.files = files;
    }

    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<>();
        for (Object file : this.files) {
            paths.add(((FileItem) file).getFilePath());
        }
        for (Object directory : this.directories) {
            collect(new File(((FileItem) directory).getFilePath()), paths);
        }
        MainActivity activity = this.listener.fragment.activity;
        activity.runOnUiThread(() -> {
            if (!paths.isEmpty()) {
                FileOperations.shareFiles(activity, paths);
            }
            activity.exitSelectionMode();
        });
    }

    private static void collect(File folder, List<String> paths) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, paths);
            } else {
                paths.add(child.getPath());
            }
        }
    }
}
