/*
 * Mutable holder for an icon, its resource id, pressed and disabled variants, and a visibility
 * flag that starts true.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableState {
    public Drawable icon;
    public int iconResId;
    public Drawable pressedIcon;
    public Drawable disabledIcon;
    public boolean visible = true;
}
