package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SizeF;

import java.lang.ref.WeakReference;

/**
 * The PDF reader's render thread: draws a thumbnail's page (message 1, a RenderTask) at the task's width, keeps it in
 * the file's cache and hands it to its view on the main thread.
 */
public final class RenderHandler extends Handler {
    public final PdfSource source;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RenderHandler(PdfSource source, Looper looper) {
        super(looper);
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || source.closed) {
            return;
        }
        RenderTask task = (RenderTask) msg.obj;
        PdfFile file = task.view.pdfFile;
        SizeF size = file.getPageSize(task.pageIndex);
        int width = task.rect.right;
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(width * size.getHeight() / size.getWidth())), Bitmap.Config.ARGB_8888);
        file.render(bitmap, task.pageIndex);
        Rect key = new Rect(task.rect);
        key.left = task.pageIndex;
        file.bitmapCache.put(key, new WeakReference<>(bitmap));
        main.post(() -> {
            if (task.view.renderTask == task) {
                task.view.renderTask = null;
            }
            task.view.applyBitmap(bitmap, task.pageIndex);
        });
    }
}
