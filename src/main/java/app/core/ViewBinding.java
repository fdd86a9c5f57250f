package app.core;

import android.view.View;

/**
 * Mutable pair of a song item and its view: the item is the load task the art loader runs for
 * the view.
 */
public final class ViewBinding {
    public SongItem task;
    public View view;
}
