/*
 * Mutable holder for a folder together with a position and an offset.
 */
package caldevia;

import app.core.FolderItem;

public final class FolderPosition {
    public FolderItem folder;
    public int position;
    public int offset;
}
