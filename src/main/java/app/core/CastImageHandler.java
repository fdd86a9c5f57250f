package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the artwork of the media being cast (DelegatingHolder.cropToAspect hands it the artwork
 * cropped to 16:9): keeps the image and puts it into its view, if it has one.
 */
public final class CastImageHandler {
    public static final CastLogger LOG = new CastLogger("CastImageHandler");

    public final ImageView view;
    public Bitmap image;
    public int source;

    public CastImageHandler(ImageView view) {
        this.view = view;
    }

    public void setImage(Bitmap bitmap, int source) {
        this.image = bitmap;
        this.source = source;
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
