/*
 * Plain holder for a media item's name, path, MIME type and Uri.
 */
package app.core;

import android.net.Uri;

public final class MediaItemInfo2 {
  public String name;
  public String path;
  public String mimeType;
  public Uri uri;
}
