package app.core;

import android.content.Context;
import android.os.FileObserver;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Several small helpers share this class; the constructor picks the role:
 * - (FileEventListener): watches the given folders and every folder under them, and reports each
 *   change to the listener (mode 0, the observer's event, path type 1 for a folder and 0 when the
 *   listener must look, and the full path); onAdded/onRemoved keep the watch set in step.
 * - (kind 28, flag): the folder-name index (folderMap: normalized name -> real name, storageMap).
 * - (MainActivity, 19): the home page's "add" dialog (firstDialog), which opens the dialog of the
 *   chosen kind of network location (secondDialog).
 * - (page, target, items): takes the name typed in its rename dialog, makes that folder in the
 *   page's current folder and moves the items into it.
 * - (FileRecord): an NTFS directory's index record; a key/next chain node for ValueHolder.
 */
public final class MoveCallback {
    public final int kind;
    public final Object owner;
    public Object target;
    public Object items;
    /** The key of a chain node, and the next node. */
    public Object key;
    public Object next;
    public Object folderMap;
    public Object storageMap;
    public String rootPath;
    public Object firstDialog;
    public Object secondDialog;
    private final Map<String, FileObserver> observers = new ConcurrentHashMap<>();

    public MoveCallback(FileEventListener listener) {
        this.kind = 0;
        this.owner = listener;
    }

    public MoveCallback(Object record) {
        this.kind = 1;
        this.owner = record;
    }

    public MoveCallback(int kind, boolean unused) {
        this.kind = kind;
        this.owner = null;
        this.folderMap = new HashMap();
        this.storageMap = new HashMap();
    }

    public MoveCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public MoveCallback(Object page, Object target, Object items) {
        this.kind = 2;
        this.owner = page;
        this.target = target;
        this.items = items;
    }

    /** Starts watching each folder in watchPaths and all folders below it. */
    public void start(List watchPaths) {
        for (Object path : watchPaths) {
            onAdded(String.valueOf(path));
        }
    }

    public void stop() {
        for (FileObserver observer : observers.values()) {
            observer.stopWatching();
        }
        observers.clear();
    }

    /** A folder appeared: watch it and its subfolders. */
    public void onAdded(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() || observers.containsKey(dir.getAbsolutePath())) {
            return;
        }
        watch(dir);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && !child.getName().startsWith(".")) {
                    onAdded(child.getAbsolutePath());
                }
            }
        }
    }

    /** A folder went away: stop watching it and everything below it. */
    public void onRemoved(String path) {
        String prefix = path.endsWith("/") ? path : path + "/";
        for (String watched : new ArrayList<>(observers.keySet())) {
            if (watched.equals(path) || watched.startsWith(prefix)) {
                FileObserver observer = observers.remove(watched);
                if (observer != null) {
                    observer.stopWatching();
                }
            }
        }
    }

    public void onMoved(String path) {
        onRemoved(path);
    }

    private void watch(final File dir) {
        final String base = dir.getAbsolutePath();
        final FileEventListener listener = (FileEventListener) owner;
        int mask = FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO
                | FileObserver.CLOSE_WRITE | FileObserver.DELETE_SELF;
        FileObserver observer = new FileObserver(dir, mask) {
            @Override
            public void onEvent(int event, String name) {
                int operation = event & FileObserver.ALL_EVENTS;
                String path = name == null ? base : base + "/" + name;
                // 0x40000000 is the kernel's "is a directory" bit.
                int pathType = (event & 0x40000000) != 0 ? 1 : 0;
                listener.onFileEvent(0, operation, pathType, path);
            }
        };
        observers.put(base, observer);
        observer.startWatching();
    }

    /**
     * Shows the home page's list of network locations to add; picking one opens that location's
     * page, where its own add dialog is at hand (secondDialog stays null until then).
     */
    public void display() {
        final MainActivity activity = (MainActivity) owner;
        final String[] paths = {"ftp://", "sftp://", "smb://", "webdav://"};
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.aj5, null);
        WorkScheduler.showChoiceDialog(dialog, null, java.util.Arrays.asList("FTP", "SFTP", "SMB", "WebDAV"), -1, false,
                (d, which, text) -> {
                    activity.openPath(paths[which]);
                    return kotlin.Unit.INSTANCE;
                });
        firstDialog = dialog;
        dialog.show();
    }

    /** The folder name typed in for kind 2: make it and move the items into it. */
    public void onRenamed(String name) {
        LocalFileFragment page = (LocalFileFragment) owner;
        File folder = new File(page.currentPath, name);
        if (!folder.exists() && !folder.mkdirs()) {
            ToastUtils.show(R.string.y, (Context) page.context, Toast.LENGTH_LONG);
            return;
        }
        boolean failed = false;
        for (Object item : (List) items) {
            File source = new File(((DataBuffer) item).getPath());
            if (!source.renameTo(new File(folder, source.getName()))) {
                failed = true;
            }
        }
        if (failed) {
            ToastUtils.show(R.string.y, (Context) page.context, Toast.LENGTH_LONG);
        }
        page.refresh();
    }
}
