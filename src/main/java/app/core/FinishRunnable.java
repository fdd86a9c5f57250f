package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.vallenix.fileexplorer.feature.activity.AceSaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

// Closes a screen from the main thread once its work is done (kind 0: the save panel's folder was confirmed, so the
// content another app shared is written there off the main thread first; 2: finishOnMainThread)
public final class FinishRunnable implements Runnable {

    public final Activity activity;

    public final int kind;

    public FinishRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AceSaveActivity save = (AceSaveActivity) activity;
            String folder = save.selectPanel.path;
            Intent intent = save.getIntent();
            AppExecutors.execute(() -> {
                String message = saveShared(save, intent, folder);
                save.runOnUiThread(() -> ToastUtils.show(save, message, Toast.LENGTH_SHORT));
                save.finishOnMainThread();
            });
            return;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    // Writes the shared streams (SEND, SEND_MULTIPLE) or the shared text into folder; answers the last file written
    private static String saveShared(Activity activity, Intent intent, String folder) {
        ArrayList<Uri> streams = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) {
                streams.addAll(list);
            }
        } else if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            streams.add(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String saved = activity.getString(com.caldevia.file.manager.R.string.y);
        String failed = null;
        File current = null;
        try {
            for (Uri uri : streams) {
                try {
                    current = null;
                    File target = CopyConfirmListener.uniqueTarget(new File(folder), new ContentUriFile(activity, uri).name);
                    current = target;
                    try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[65536];
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                        }
                    }
                    current = null;
                    saved = target.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (current != null) {
                        current.delete();
                    }
                    failed = e.toString();
                }
            }
            if (streams.isEmpty() && text != null) {
                current = null;
                File target = CopyConfirmListener.uniqueTarget(new File(folder), "text_" + System.currentTimeMillis() + ".txt");
                current = target;
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(text.toString().getBytes(StandardCharsets.UTF_8));
                }
                current = null;
                saved = target.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (current != null) {
                current.delete();
            }
            failed = e.toString();
        }
        return failed != null ? failed : saved;
    }
}
