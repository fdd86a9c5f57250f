package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldevia.file.manager.R;

/**
 * Decodes an image file into a bitmap that fits the shared thumbnail size (as AppIconBitmapTask),
 * or returns null when the file is no image.
 */
public final class ThumbnailBitmapTask extends BasePlayer {

    public ThumbnailBitmapTask(String path) {
        super(path, 4);
        if (AppIconBitmapTask.thumbWidth == 0) {
            AppIconBitmapTask.thumbWidth = AppIconBitmapTask.thumbHeight = AppUtils2.app.getResources().getDimensionPixelSize(R.dimen.c6);
        }
    }

    @Override
    public final Bitmap loadBitmap() {
        String path = (String) this.state;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The largest power of two that keeps the longer side at least the thumbnail size.
        int size = AppIconBitmapTask.thumbWidth;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
