package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.AceOpenFileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 文件操作里的分享: 一个或多个文件以内容提供者的 uri 交给其他应用 (带读权限)
public final class FileOperations {

    // the operation flags a task starts with when the caller gives none
    public static int defaultFlags;

    private FileOperations() {
    }

    // Copies (copy) or moves the files into the folder targetDir off the main thread. A name already
    // taken there is asked about first (askClash): Replace overwrites it, Cancel leaves the entry out;
    // an entry pasted into its own folder gets a " (n)" suffix. On the main thread, with notify a
    // toast names the folder (a server's without its user and password) or the failure, then done runs
    // (when given). A notification shows the progress
    public static void transferFiles(android.app.Activity activity, List<DataBuffer> files, String targetDir, boolean copy, boolean notify, Runnable done) {
        askClash(activity, new ArrayList<>(files), 0, null, targetDir, kept -> new Progress(activity, activity.getString(copy ? R.string.ap : R.string.ah) + " " + activity.getString(R.string.aij), kept.size()).run(progress -> AppExecutors.execute(() -> {
            int failed = 0;
            for (DataBuffer file : kept) {
                String name = file.getName() != null ? file.getName() : "file";
                progress.step(name);
                // A drive's folder (not local) is written through its source, its names left as they are
                boolean localTarget = PathUtils.isLocalPath(targetDir);
                File target = localTarget ? new File(targetDir, name) : new File(PathUtils.appendSlash(targetDir) + name);
                int dot = name.lastIndexOf('.');
                for (int n = 1; localTarget && (target.getPath().equals(file.getPath()) || target.exists() && file instanceof ContentUriFile); n++) {
                    target = new File(targetDir, (dot > 0 ? name.substring(0, dot) : name) + " (" + n + ")" + (dot > 0 ? name.substring(dot) : ""));
                }
                boolean local = !(file instanceof ContentUriFile) && PathUtils.isLocalPath(file.getPath());
                try {
                    if (local && localTarget && !copy && !target.exists() && new File(file.getPath()).renameTo(target)) {
                        continue;
                    }
                    if (local && localTarget) {
                        copyTree(new File(file.getPath()), target);
                    } else {
                        try (InputStream in = file instanceof ContentUriFile ? activity.getContentResolver().openInputStream(((ContentUriFile) file).uri) : FileSystem.getInstance().openStream(file.getPath(), 0L, null);
                             OutputStream out = localTarget ? new FileOutputStream(target) : FileSystemHelper.openOutputStream(PathUtils.appendSlash(targetDir) + name, FileSystem.length(file.getPath()))) {
                            byte[] buffer = new byte[65536];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                } catch (Exception e) {
                    failed++;
                    continue;
                }
                if (!copy && local) {
                    deleteTree(new File(file.getPath()));
                } else if (!copy && !(file instanceof ContentUriFile)) {
                    try {
                        FileSystemHelper.sourceOf(file.getPath()).delete(file.getPath());
                    } catch (java.io.IOException e) {
                        failed++;
                    }
                }
            }
            final boolean ok = failed == 0;
            activity.runOnUiThread(() -> {
                progress.end();
                if (notify) {
                    ToastUtils.show(activity, ok ? PathUtils.getDisplayPath(targetDir) : activity.getString(R.string.j0), Toast.LENGTH_SHORT);
                }
                if (done != null) {
                    done.run();
                }
            });
        })));
    }

    // A transfer's progress notification (files done of all, the name in work): AceNotificationBindService,
    // bound while the transfer runs, holds it as its foreground notification and takes it away at the end
    private static final class Progress implements android.content.ServiceConnection {
        final Context context;
        final int id;
        final androidx.core.app.NotificationCompat.Builder builder;
        final int total;
        int done = -1;
        com.vallenix.fileexplorer.ui.notification.AceNotificationBindService service;

        Progress(Context context, String title, int total) {
            NotificationHelper helper = new NotificationHelper(context.getApplicationContext(), true);
            this.context = helper.context;
            this.id = helper.id;
            this.builder = helper.createBuilder("notification_file").setSmallIcon(R.drawable.ic_baseline_sync_24).setContentTitle(title).setOngoing(true).setSilent(true);
            this.total = total;
            this.context.bindService(new Intent(this.context, com.vallenix.fileexplorer.ui.notification.AceNotificationBindService.class), this, Context.BIND_AUTO_CREATE);
        }

        void run(java.util.function.Consumer<Progress> transfer) {
            transfer.accept(this);
        }

        synchronized void step(String name) {
            builder.setProgress(total, ++done, false).setContentText(name);
            if (service != null) {
                service.updateNotification(builder.build(), id);
            }
        }

        @Override
        public synchronized void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) {
            service = binder instanceof NotificationBinder ? ((NotificationBinder) binder).service : null;
            if (service != null) {
                service.postNotification(builder.build(), id);
            }
        }

        @Override
        public synchronized void onServiceDisconnected(android.content.ComponentName name) {
            service = null;
        }

        synchronized void end() {
            if (service != null) {
                service.cancelNotificationById(id);
            }
            context.unbindService(this);
        }
    }

    // The name-clash dialog for each entry from index from whose name is taken in targetDir (all: the
    // answer given for all, null to ask); then hands on the entries kept
    private static void askClash(android.app.Activity activity, ArrayList<DataBuffer> files, int from, Boolean all, String targetDir, java.util.function.Consumer<List<DataBuffer>> then) {
        for (int i = from; i < files.size(); i++) {
            DataBuffer file = files.get(i);
            File taken = new File(targetDir, String.valueOf(file.getName()));
            if (!taken.exists() || taken.getPath().equals(file.getPath())) {
                continue;
            }
            if (all != null) {
                if (!all) {
                    files.remove(i--);
                }
                continue;
            }
            final int at = i;
            View view = android.view.LayoutInflater.from(activity).inflate(R.layout.kv, null);
            ((TextView) view.findViewById(R.id.message)).setText(R.string.aen);
            ((TextView) view.findViewById(R.id.source_title)).setText(activity.getString(R.string.ahu) + activity.getString(R.string.i_));
            ((TextView) view.findViewById(R.id.source_path)).setText(file.getPath());
            ((TextView) view.findViewById(R.id.source_size)).setText(FileSizeFormatter.format(file.length()));
            ((TextView) view.findViewById(R.id.source_last_modified)).setText(android.text.format.DateFormat.getDateFormat(activity).format(file.lastModified()));
            ((TextView) view.findViewById(R.id.dest_title)).setText(activity.getString(R.string.jn) + activity.getString(R.string.i_) + " " + taken.getPath());
            android.widget.CheckBox applyToAll = view.findViewById(R.id.apply_to_all);
            new android.app.AlertDialog.Builder(activity).setTitle(R.string.wt).setView(view).setCancelable(false)
                    .setPositiveButton(R.string.a1g, (d, w) -> askClash(activity, files, at + 1, applyToAll.isChecked() ? Boolean.TRUE : null, targetDir, then))
                    .setNegativeButton(R.string.bg, (d, w) -> {
                        files.remove(at);
                        askClash(activity, files, at, applyToAll.isChecked() ? Boolean.FALSE : null, targetDir, then);
                    }).show();
            return;
        }
        then.accept(files);
    }

    private static void write(InputStream in, File target) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    // Copies a file, or a folder with its contents, to target (an existing one is replaced)
    public static void copyTree(File source, File target) throws java.io.IOException {
        if (source.isDirectory()) {
            if (target.getCanonicalPath().startsWith(source.getCanonicalPath() + File.separator)) {
                throw new java.io.IOException("target inside source: " + target.getPath());
            }
            target.mkdirs();
            File[] children = source.listFiles();
            for (File child : children == null ? new File[0] : children) {
                copyTree(child, new File(target, child.getName()));
            }
            return;
        }
        if (target.isDirectory()) {
            deleteTree(target);
        }
        try (InputStream in = new FileInputStream(source)) {
            write(in, target);
        }
    }

    public static void createDirectories(String path) {
        new File(path).mkdirs();
    }

    // Removes each listed file (File or path), or folder with its contents
    public static void deleteFiles(List files, Object listener) {
        for (Object file : files) {
            deleteTree(file instanceof File ? (File) file : new File(String.valueOf(file)));
        }
    }

    // Removes a file, or a folder with its contents
    public static boolean deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        return file.delete() || !file.exists();
    }

    // Restores the camouflage vault's files (off the main thread) to the visible Movies or Pictures
    // folder, as their vault folder says, and a no-media folder's media by removing its .nomedia
    // file, then runs done on the main thread
    public static void handleFiles(android.app.Activity activity, ArrayList<String> paths, Runnable done) {
        AppExecutors.execute(() -> {
            for (String path : paths) {
                File file = new File(path);
                if (file.isDirectory()) {
                    new File(file, ".nomedia").delete();
                    continue;
                }
                File parent = file.getParentFile();
                String folder = parent != null && parent.getName().equals("video")
                        ? android.os.Environment.DIRECTORY_MOVIES : android.os.Environment.DIRECTORY_PICTURES;
                File dir = android.os.Environment.getExternalStoragePublicDirectory(folder);
                dir.mkdirs();
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                File target = new File(dir, name);
                for (int n = 1; target.exists(); n++) {
                    target = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + " (" + n + ")" + (dot > 0 ? name.substring(dot) : ""));
                }
                file.renameTo(target);
            }
            activity.runOnUiThread(done);
        });
    }

    // Recounts a folder entry's children into its "child_count" extra (after a file operation changed the folder)
    public static void updateChildCount(DataBuffer entry) {
        String[] children = new File(entry.getPath()).list();
        entry.put(String.valueOf(children == null ? 0 : children.length), "child_count");
    }

    private static Uri uriOf(String path) {
        return path.startsWith("content://") ? Uri.parse(path) : AceOpenFileProvider.getUriForPath(new File(path).getAbsolutePath());
    }

    private static String typeOf(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    private static void startChooser(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.bb));
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // One file; a null type is taken from the file name
    public static void shareFile(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type != null ? type : typeOf(path)).putExtra(Intent.EXTRA_STREAM, uriOf(path));
        startChooser(context, intent);
    }

    public static void share(Context context, String path, String type) {
        shareFile(context, path, type);
    }

    // The selection menu's share of the selected entries: one alone goes as one file, several together;
    // with folders false the folders among them are left out
    public static void process(Context context, List items, boolean folders) {
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : items) {
            if (folders || !(item instanceof FileItem) || !((FileItem) item).getAttributes().directory) {
                paths.add(((DataBuffer) item).getPath());
            }
        }
        if (paths.size() == 1) {
            shareFile(context, paths.get(0), null);
        } else if (paths.size() > 1) {
            shareFiles(context, paths);
        }
    }

    public static void shareFiles(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String common = null;
        for (String path : paths) {
            uris.add(uriOf(path));
            String type = typeOf(path);
            common = common == null || common.equals(type) ? type : "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(common == null ? "*/*" : common).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startChooser(context, intent);
    }
}
