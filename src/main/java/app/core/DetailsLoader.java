package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.image.gallery.GalleryImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the details of a picture that is not a local file (the image viewer's details dialog):
 * its bytes come from its content uri or url off the main thread, then its size and Exif values
 * replace the placeholders in the dialog's view. A value that cannot be read keeps the
 * placeholder.
 */
public final class DetailsLoader extends Thread {
    public final GalleryImage image;
    public final Handler handler;
    public final Activity activity;
    public final View view;

    public DetailsLoader(GalleryImage image, Handler handler, Activity activity, View view) {
        this.image = image;
        this.handler = handler;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        long size = -1L;
        ExifInterface exif = null;
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[65536];
            for (int read; (read = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, read);
            }
            byte[] data = out.toByteArray();
            size = data.length;
            exif = new ExifInterface(new ByteArrayInputStream(data));
        } catch (Exception e) {
            // An unreadable picture keeps the placeholders.
        }
        if (size >= 0) {
            image.size = size;
        }
        String fileSize = size >= 0 ? Formatter.formatFileSize(activity, size) : null;
        ExifInterface found = exif;
        handler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            UriResolver.setText(view, R.id.details_file_size_value, fileSize);
            UriResolver.showExif(view, found);
        });
    }

    private InputStream open() throws Exception {
        Uri uri = image.getUri();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        return activity.getContentResolver().openInputStream(uri);
    }
}
