/*
 * Callback contract that receives a context, a request, a data object and a drawable, and returns
 * an arbitrary result.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ImageResultHandler {
 Object apply(Context context, com.bumptech.glide.Glide request, Object dataIndex, Drawable imageView);
}
