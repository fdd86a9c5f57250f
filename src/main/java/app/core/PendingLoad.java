package app.core;

import com.vallenix.fileexplorer.feature.image.gallery.RemoteSerialImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CompletableDeferred;

// 一张远程图片的缓存下载: 同一路径的调用者共用它, 完成后每个等待者拿到缓存文件 (失败为 null)
public final class PendingLoad implements Runnable {

    public final String path;

    public final FileSystem service;

    public final File cacheFile;

    public final ArrayList<CompletableDeferred<Object>> waiters = new ArrayList<>();

    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public boolean done;

    public File result;

    // run once the load is over, unless cleared
    public Runnable callback;

    public PendingLoad(String path, FileSystem service, File cacheFile) {
        this.path = path;
        this.service = service;
        this.cacheFile = cacheFile;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void start() {
        RemoteSerialImageLoader.cacheExecutor.execute(this);
    }

    @Override
    public void run() {
        File loaded = null;
        if (!cancelled.get()) {
            File parent = cacheFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = service.openStream(path, 0L, null); OutputStream out = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled.get()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
                loaded = cancelled.get() ? null : cacheFile;
            } catch (Exception e) {
                loaded = null;
            }
            if (loaded == null) {
                cacheFile.delete();
            }
        }
        ArrayList<CompletableDeferred<Object>> toComplete;
        synchronized (this) {
            result = loaded;
            done = true;
            toComplete = new ArrayList<>(waiters);
            waiters.clear();
        }
        RemoteSerialImageLoader.pendingLoads.remove(path);
        for (CompletableDeferred<Object> waiter : toComplete) {
            waiter.complete(loaded);
        }
        Runnable after = callback;
        if (after != null) {
            after.run();
        }
    }
}
