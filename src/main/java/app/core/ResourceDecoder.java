/*
 * Contract for decoding a resource id with a theme and resources, reporting the data class and
 * recycling results.
 */
package app.core;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceDecoder {
    Class getDataClass();
    void recycle(final Object resource) throws IOException;
    Object decodeResource(final int id, final Resources.Theme theme, final Resources resources);
}
