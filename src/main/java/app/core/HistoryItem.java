package app.core;

import android.graphics.drawable.Drawable;

// One entry of the visit-history list: a storage root, the gallery or a cloud account
public final class HistoryItem {

    public String path;

    public String title;

    public Drawable icon;

    public boolean selectable;

    // a storage volume (not the "/" root entry)
    public boolean volume;

    public boolean cloud;
}
