package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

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
        String resolution = null, date = null, make = null, model = null, aperture = null, location = null;
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[65536];
            for (int read; (read = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, read);
            }
            byte[] data = out.toByteArray();
            size = data.length;
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
            int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            resolution = width > 0 && height > 0 ? width + " x " + height : null;
            date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            make = exif.getAttribute(ExifInterface.TAG_MAKE);
            model = exif.getAttribute(ExifInterface.TAG_MODEL);
            aperture = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            double[] latLong = exif.getLatLong();
            location = latLong == null ? null : latLong[0] + ", " + latLong[1];
        } catch (Exception e) {
            // An unreadable picture keeps the placeholders.
        }
        if (size >= 0) {
            image.size = size;
        }
        String fileSize = size >= 0 ? Formatter.formatFileSize(activity, size) : null;
        String[] values = {fileSize, resolution, date, make, model, aperture == null ? null : "f/" + aperture, location};
        handler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            int[] ids = {R.id.details_file_size_value, R.id.details_resolution_value, R.id.details_date_taken_value,
                    R.id.details_make_value, R.id.details_model_value, R.id.details_aperture_value, R.id.details_location_value};
            for (int i = 0; i < ids.length; i++) {
                TextView text = (TextView) view.findViewById(ids[i]);
                if (text != null) {
                    text.setText(values[i] == null || values[i].isEmpty() ? UriResolver.placeholderText : values[i]);
                }
            }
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
