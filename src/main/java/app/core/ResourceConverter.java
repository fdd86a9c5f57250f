package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a loaded drawable resource under the given load options (Glide's drawable-to-bytes
 * transcoding: a bitmap drawable through the bitmap transcoder, a GIF through the delegate).
 */
public interface ResourceConverter {
    Resource transformDrawable(Resource resource, Options config);
}
