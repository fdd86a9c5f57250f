/*
 * Produces a thumbnail bitmap of the icon for a file path. The path held as the task state is
 * turned into a FileInfo, its icon drawable is turned into a bitmap, and that bitmap is scaled to
 * fit a square thumbnail size. The thumbnail size lives in static fields shared by every instance,
 * and the first constructor call reads it from resources.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caldevia.file.manager.R;

import java.io.File;

public final class AppIconBitmapTask extends BasePlayer {
    /**
     * Zero means not yet set. The constructor fills width and height with the same resource
     * dimension, so thumbnails are square.
     */
    public static int thumbWidth = 0;
    public static int thumbHeight = 0;

    public AppIconBitmapTask(String path) {
        super(path, 5);
        if (thumbWidth == 0) {
            thumbWidth = thumbHeight = AppUtils2.app.getResources().getDimensionPixelSize(R.dimen.c6);
        }
    }

    @Override
    public final Bitmap loadBitmap() {
        String path = (String) this.state;

        Drawable icon;
        // Any failure while loading the info is logged and treated as having no icon, so the
        // method ends with null instead of throwing.
        try {
            FileInfo info = FileInfoLoader.loadInfo(AppUtils2.app, new FileEntry(null, new File(path), false, -1L));
            if (info != null) {
                icon = info.getIcon();
            } else {
                icon = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            icon = null;
        }

        if (icon != null) {
            Bitmap bitmap;
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else {
                bitmap = null;
            }

            // A drawable that is not a bitmap is drawn into a new bitmap at its intrinsic size.
            // One reporting a non-positive width or height gets no bitmap, and the method returns
            // null.
            if (bitmap == null) {
                int intrinsicWidth = icon.getIntrinsicWidth();
                int intrinsicHeight = icon.getIntrinsicHeight();
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    Drawable drawable = icon.getConstantState().newDrawable();
                    Bitmap.Config config;
                    // Opaque icons use RGB_565, and the rest keep alpha
                    // with ARGB_8888.
                    if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                        config = Bitmap.Config.ARGB_8888;
                    } else {
                        config = Bitmap.Config.RGB_565;
                    }

                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(canvas);
                }
            }

            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A bitmap already at the thumbnail size is returned unscaled.
                if (bitmap.getWidth() == thumbWidth && bitmap.getHeight() == thumbHeight) {
                    return bitmap;
                }

                int targetWidth;
                int targetHeight;
                // The longer side becomes the thumbnail size and the other side is scaled in
                // proportion with integer division. For example, thumbnail 96 with a 192x128 icon
                // gives 96x64, and a 100x300 icon gives 32x96.
                if (width >= height) {
                    targetHeight = thumbHeight * height / width;
                    targetWidth = thumbWidth;
                } else {
                    targetWidth = thumbWidth * width / height;
                    targetHeight = thumbHeight;
                }

                return AppUtils.resizeBitmap(bitmap, targetWidth, targetHeight, Bitmap.Config.ARGB_8888, false);
            }
        }

        return null;
    }
}
