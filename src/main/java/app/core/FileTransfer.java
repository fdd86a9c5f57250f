package app.core;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies or moves local files and folders into a folder, off the main thread (the paste of
 * ManagerHub.onClick). A name already in the folder is kept unless overwrite is set; a move tries a
 * rename first and falls back to copy and delete.
 */
public final class FileTransfer {
    private FileTransfer() {
    }

    public static void start(final Activity activity, final List items, final DataBuffer directory, final boolean move,
            final boolean overwrite, final TransferCallback callback) {
        final File targetDir = new File(directory.getPath());
        AppExecutors.execute(() -> {
            final List<String> targets = new ArrayList<>();
            boolean complete = true;
            for (Object item : items) {
                File source = new File(item instanceof DataBuffer ? ((DataBuffer) item).getPath() : String.valueOf(item));
                File target = new File(targetDir, source.getName());
                try {
                    if (target.exists() && !overwrite) {
                        complete = false;
                        continue;
                    }
                    if (target.getCanonicalFile().equals(source.getCanonicalFile())) {
                        targets.add(target.getPath());
                        continue;
                    }
                    if (!(move && source.renameTo(target))) {
                        copy(source, target);
                        if (move) {
                            delete(source);
                        }
                    }
                    targets.add(target.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    complete = false;
                }
            }
            final boolean done = complete;
            if (callback != null) {
                activity.runOnUiThread(() -> callback.onTransferFinished(targets, done));
            }
        });
    }

    static void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (target.getCanonicalPath().startsWith(source.getCanonicalPath() + File.separator)) {
                throw new IOException("target inside source: " + target.getPath());
            }
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        target.setLastModified(source.lastModified());
    }

    static void delete(File file) throws IOException {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
