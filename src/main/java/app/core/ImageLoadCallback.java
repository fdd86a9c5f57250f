/*
 * Notified when an image view's image starts loading and when it is ready.
 */
package app.core;

import android.widget.ImageView;

public interface ImageLoadCallback {
    void onImageLoading(final ImageView imageView);

    void onImageReady(final ImageView imageView);
}
