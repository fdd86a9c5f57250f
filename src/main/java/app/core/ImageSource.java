package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

/**
 * Image data that can be decoded and whose header can be read (Glide's package-private
 * ImageReader): the image type, and the EXIF orientation (-1 when no parser knows it).
 */
public interface ImageSource {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws java.io.IOException;

    int findImageType() throws java.io.IOException;
}
