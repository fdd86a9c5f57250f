package app.core;

import android.view.View;

/**
 * Mutable pair of a song item and its view.
 */
public final class ViewBinding {
    public SongItem holder;
    public View view;
}
