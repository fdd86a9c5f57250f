// Stand-in for zoomimage's BitmapRegionDecoderDecodeHelper (io.github.panpf.zoomimage, not served): opens an image
// file for region decoding and reads its size and its EXIF orientation.
package app.core;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RegionDecodeHelper implements DecodeHelper {
    public final String path;
    public BitmapRegionDecoder decoder;
    public final Lazy<ImageSize> imageSize;
    public final Lazy<ImageOrientation> orientation;

    public RegionDecodeHelper(String path) {
        this.path = path;
        this.imageSize = LazyKt.lazy(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return new ImageSize(options.outWidth, options.outHeight);
        });
        this.orientation = LazyKt.lazy(() -> {
            try {
                ExifInterface exif = new ExifInterface(path);
                return new ImageOrientation(exif.getRotationDegrees(), exif.isFlipped());
            } catch (IOException e) {
                return new ImageOrientation(0, false);
            }
        });
    }

    // Opens the decoder once.
    public void prepare() {
        if (decoder != null) {
            return;
        }
        try {
            decoder = BitmapRegionDecoder.newInstance(path);
        } catch (IOException e) {
            throw new IllegalStateException("Invalid image. " + e.getMessage(), e);
        }
    }
}
