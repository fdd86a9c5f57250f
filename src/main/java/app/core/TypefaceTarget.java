package app.core;

import android.graphics.Typeface;

/** Takes a typeface once it has loaded (AlbumArtLoader kind 22). */
public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
