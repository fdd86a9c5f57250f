package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.vallenix.fileexplorer.App;

/** Display helpers. */
public class DisplayUtil {

    // A restricted-access error is reported once: restrictPending is armed from restrictDefault
    public static boolean restrictDefault = true;

    public static boolean restrictPending;

    // The activity in front (set by BaseActivity.onResume, cleared when it is destroyed)
    public static android.app.Activity current;

    // After a theme change: the activity in front is made again in the new theme
    public static void refresh() {
        current.recreate();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static void assertMainThread() {
        checkMainThread();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static String checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void showToast(int resId) {
        ToastUtils.show(resId);
    }

    public static void showToastIn(int resId, Context context, int duration) {
        ToastUtils.show(resId, context, duration);
    }

    public static Button getActionButton(MaterialDialog dialog, WhichButton which) {
        return DialogActionExtKt.getActionButton(dialog, which);
    }

    public static void setActionButtonEnabled(MaterialDialog dialog, WhichButton which, boolean enabled) {
        DialogActionExtKt.setActionButtonEnabled(dialog, which, enabled);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    // A tinted copy; the drawable's other users keep their colour
    public static Drawable tint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, color);
    }

    // Scales so that the longer side is size pixels, keeping the aspect ratio
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = (float) size / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    // A soft background: the bitmap shrunk, box-blurred and stretched back
    public static Bitmap blurBitmap(Bitmap source) {
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        int radius = 3;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int p = pixels[yy * width + Math.min(width - 1, Math.max(0, x + dx))];
                        a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    /**
     * How another app's Android/data and Android/obb folders are reached on this device: plain
     * files below API 30; from 30 to 33 the documents provider with a zero-width space before
     * "Android" (IndexedSupplier kind 17); later a folder grant of the documents provider. While the
     * ADB helper's service is connected and ADB file access is on (key_enable_adb_access_file, its
     * default), the helper reads them (ADB).
     */
    public static com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType getDataAccessType() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk < android.os.Build.VERSION_CODES.R) {
            return com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.NORMAL;
        }
        if (com.vallenix.fileprovider.impl.local.adbshell.AdbShellManager.isAvailable()
                && PrefsManager.getInstance().prefs.getBoolean("key_enable_adb_access_file", true)) {
            return com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.ADB;
        }
        return sdk <= android.os.Build.VERSION_CODES.TIRAMISU ? com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.ZWSP_URI_AUTH
                : com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.DATA_AUTH;
    }

    /**
     * Shows the thumbnail of a media bucket (uri "gallery://video/buckets/<id>": the newest video of
     * that bucket) or of a file path or uri, placeholderRes until it loads or when there is none.
     * useCache false skips the cached picture.
     */
    public static void loadThumbnail(String uri, ImageView view, FileItem item, int placeholderRes, boolean useCache) {
        Object model;
        if (uri.startsWith("gallery://video/buckets/")) {
            model = newestBucketVideo(view.getContext(), uri.substring(uri.lastIndexOf('/') + 1));
        } else {
            // a plain path or another uri is loaded as it is
            model = uri.startsWith("/") ? new java.io.File(uri) : android.net.Uri.parse(uri);
        }
        com.bumptech.glide.Glide.with(view).load(model).placeholder(placeholderRes).error(placeholderRes)
                .skipMemoryCache(!useCache)
                .diskCacheStrategy(useCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC : com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .centerCrop().into(view);
    }

    /** Shows a file's thumbnail in view, the icon placeholderRes until it loads or when there is none. */
    public static void loadIcon(DataBuffer file, ImageView view, int placeholderRes) {
        loadThumbnail(file.getPath(), view, null, placeholderRes, true);
    }

    /** The content uri of the newest video in a media store bucket, null when there is none. */
    private static android.net.Uri newestBucketVideo(Context context, String bucketId) {
        android.net.Uri videos = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        android.net.Uri first = null;
        try (android.database.Cursor cursor = context.getContentResolver().query(videos, new String[]{"_id"},
                "bucket_id = ?", new String[]{bucketId}, "date_modified DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                first = android.content.ContentUris.withAppendedId(videos, cursor.getLong(0));
            }
        } catch (RuntimeException e) {
            first = null;
        }
        return first;
    }
}
