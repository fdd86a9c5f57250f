package app.core;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Colour filters shared by the icon drawers. */
public final class ColorFilters {
    /** Dims an app icon drawn over a folder icon, so the folder stays recognisable. */
    public static final ColorFilter FOLDER_THUMBNAIL = new PorterDuffColorFilter(0x40000000, PorterDuff.Mode.SRC_ATOP);

    private ColorFilters() {
    }
}
