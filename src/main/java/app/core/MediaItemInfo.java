/*
 * Immutable holder pairing a media URI with its media3 Format, a label and a description, all set
 * once in the constructor.
 */
package app.core;

import android.net.Uri;

public final class MediaItemInfo {
    
    public final Uri uri;
    
    public final androidx.media3.common.Format format;
    
    public final String label;
    
    public final String description;
    
    public MediaItemInfo(
            Uri uri,
            androidx.media3.common.Format format,
            String label,
            String description) {
        this.uri = uri;
        this.format = format;
        this.label = label;
        this.description = description;
    }
}
