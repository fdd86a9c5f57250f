/*
 * Forwards every Drawable.Callback call to another callback, replacing the drawable argument with
 * the owning ForwardingDrawable so the outer callback sees the owner rather than the inner
 * drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {
    public final Drawable.Callback callback;
    public final Drawable owner;

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The incoming drawable is ignored in all three methods; only owner is ever reported.
        this.callback.invalidateDrawable(this.owner);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.callback.scheduleDrawable(this.owner, runnable, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.callback.unscheduleDrawable(this.owner, runnable);
    }

    public DrawableCallbackWrapper(Drawable owner, Drawable.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
