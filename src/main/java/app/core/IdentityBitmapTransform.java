/*
 * Pass-through transform. It returns the given resource unchanged at any size and adds nothing to
 * the cache-key digest, so one shared INSTANCE covers every use.
 */
package app.core;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

import java.security.MessageDigest;

public final class IdentityBitmapTransform implements Transformation {
    public static final IdentityBitmapTransform INSTANCE = new IdentityBitmapTransform();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }
}
