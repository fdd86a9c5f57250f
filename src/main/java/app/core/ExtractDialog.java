package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Extracts one entry (file) of the archive page's archive to a temporary folder while it shows its
 * progress, then hands the copy to the page to open and runs callback. A missing or wrong password
 * sets needsPassword and asks for it again.
 */
public final class ExtractDialog {
    public final PlayerHost host;
    public final Context context;
    public final File archive;
    public final ArchiveOptions options;
    public Runnable callback;
    public DataBuffer file;
    public String password;
    public boolean needsPassword;

    public ExtractDialog(PlayerHost host, Context context, File archive, ArchiveOptions options, Object listener) {
        this.host = host;
        this.context = context;
        this.archive = archive;
        this.options = options;
        if (options != null) {
            this.password = options.password;
        }
    }

    public void show() {
        DataBuffer entry = this.file;
        String name = this.host.entryName(entry.getPath());
        MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.aii, null);
        dialog.message(null, name, null);
        dialog.cancelable(false);
        dialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File out = new File(new File(AppPaths.tmpPath, "extract/" + this.archive.getName()), name);
            Exception error = null;
            try {
                out.getParentFile().mkdirs();
                if (this.archive.getName().toLowerCase().endsWith(".zip")) {
                    new ZipFile(this.archive, this.password == null ? null : this.password.toCharArray()).extractFile(name, out.getParent(), out.getName());
                } else {
                    try (InputStream in = new ArchiveSource().openStream(0L, entry.getPath())) {
                        Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            Exception failure = error;
            handler.post(() -> {
                dialog.dismiss();
                this.needsPassword = failure instanceof ZipException && ((ZipException) failure).getType() == ZipException.Type.WRONG_PASSWORD;
                if (this.needsPassword) {
                    this.host.password = null;
                    new AlbumArtLoader(25, this.host, null).run();
                } else if (failure != null) {
                    ToastUtils.showText(this.context, this.context.getString(R.string.yj), Toast.LENGTH_SHORT);
                } else {
                    this.host.extractedFiles.put(entry.getPath(), out);
                    if (this.callback != null) {
                        this.callback.run();
                    }
                    this.host.openExtracted(out.getAbsolutePath());
                }
            });
        }).start();
    }
}
