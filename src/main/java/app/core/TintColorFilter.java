/*
 * PorterDuffColorFilter subclass that passes the color and blend mode straight to the platform
 * constructor.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {

    public TintColorFilter(final int color, final PorterDuff.Mode mode) {

        super(color, mode);
    }
}
