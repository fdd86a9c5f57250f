package caldevia;

import android.net.Uri;

import app.core.GalleryItem;

/** A gallery picture that carries a short video (a motion photo); source is that video, null when it has none. */
public abstract class MotionPhotoItem implements GalleryItem {
    public Uri source;
}
