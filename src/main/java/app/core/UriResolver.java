package app.core;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.caldevia.file.manager.R;

import java.io.File;
import java.nio.channels.Channels;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Image details (layout ft): resolution, date taken, camera make and model, aperture and location
 * read from the image's EXIF, the placeholder text where a value is missing; and the local file
 * behind a content or file uri.
 */
public class UriResolver {
    /** Shown for a detail the image does not carry. */
    public static String placeholderText = "";
    /** Opens content uris for the player; set once the player's source is ready. */
    public static UriDelegate delegate = uri -> Channels.newChannel(AppContextHolder.getContext().getContentResolver().openInputStream(uri));

    /** The uri to load a gallery picture from, null when it has none. */
    public static Uri resolve(GalleryItem item) {
        return item == null ? null : item.getUri();
    }

    public static void bindDetails(View view, GalleryItem item, Activity activity) {
        showExif(view, item.isLocalFile() ? item.getPath() : null);
    }

    public static void fillDetails(View view, GalleryItem item, Activity activity) {
        showExif(view, item.getPath());
    }

    private static void showExif(View view, String path) {
        ExifInterface exif = null;
        if (path != null && new File(path).isFile()) {
            try {
                exif = new ExifInterface(path);
            } catch (Exception e) {
                // An unreadable image shows the placeholders.
            }
        }
        showExif(view, exif);
    }

    /** Fills the details dialog's Exif rows; without exif, or for a value it lacks, the placeholder. */
    static void showExif(View view, ExifInterface exif) {
        String resolution = null, date = null, make = null, model = null, aperture = null, location = null;
        if (exif != null) {
            int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            resolution = width > 0 && height > 0 ? width + " x " + height : null;
            date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            make = exif.getAttribute(ExifInterface.TAG_MAKE);
            model = exif.getAttribute(ExifInterface.TAG_MODEL);
            aperture = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            double[] latLong = exif.getLatLong();
            location = latLong == null ? null : latLong[0] + ", " + latLong[1];
        }
        setText(view, R.id.details_resolution_value, resolution);
        setText(view, R.id.details_date_taken_value, date);
        setText(view, R.id.details_make_value, make);
        setText(view, R.id.details_model_value, model);
        setText(view, R.id.details_aperture_value, aperture == null ? null : "f/" + aperture);
        setText(view, R.id.details_location_value, location);
    }

    static void setText(View view, int id, String value) {
        TextView text = (TextView) view.findViewById(id);
        if (text != null) {
            text.setText(value == null || value.isEmpty() ? placeholderText : value);
        }
    }

    /**
     * Starts the suspend block on this thread with its receiver: its result, or the coroutine
     * suspended marker when it suspends (completion is resumed later).
     */
    public static Object startDirect(Function2 block, Object receiver, Continuation completion) {
        return block.invoke(receiver, completion);
    }

    /** The local file of a file uri, or of a media content uri that has one; else null. */
    public static File resolveFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                File file = new File(cursor.getString(0));
                return file.exists() ? file : null;
            }
        } catch (Exception e) {
            // Providers without a data column have no local file.
        }
        return null;
    }
}
