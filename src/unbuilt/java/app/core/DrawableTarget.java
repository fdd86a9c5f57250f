/*
 * Image-load target that puts loaded drawables into an AsyncDrawable. owner.activeSubscriptions
 * tracks the requests that are still pending. The final callbacks (ready or failed) apply a
 * drawable only if they can remove this AsyncDrawable from that map, so each request is applied at
 * most once. The placeholder and clear callbacks skip the map. Every path does nothing once the
 * AsyncDrawable has no Drawable.Callback, which means it is no longer attached to a host.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class DrawableTarget extends SizedTarget {

    public final SubscriptionTracker owner;
    public final AsyncDrawable drawableView;

    public DrawableTarget(SubscriptionTracker owner, AsyncDrawable drawableView) {
        this.owner = owner;
        this.drawableView = drawableView;
    }

    @Override
    public final void onLoadPrepared(Drawable drawable) {
        if (drawable != null) {
            AsyncDrawable stateChangeTarget = this.drawableView;
            // A null callback means nothing would redraw the drawable, so the placeholder is
            // dropped.
            if (stateChangeTarget.getCallback() != null) {
                // Drawables with no bounds would draw nothing, so they get their intrinsic size.
                // For example, a 48×48 icon gets Rect(0,0,48,48).
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(new Rect(0, 0,
                            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                }
                stateChangeTarget.setDrawable(drawable);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        AsyncDrawable stateChangeTarget = this.drawableView;
        if (stateChangeTarget.getCallback() != null) {
            // Detaches the old drawable's callback before dropping it, so it cannot trigger
            // invalidations on this host, and collapses the bounds to empty.
            Drawable previous = stateChangeTarget.current;
            if (previous != null) {
                previous.setCallback(null);
                stateChangeTarget.current = null;
                stateChangeTarget.setBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        HashMap pending = this.owner.activeSubscriptions;
        AsyncDrawable stateChangeTarget = this.drawableView;
        // The remove must come first: a result for a request that is no longer in the map is
        // ignored. The remove still takes effect even when the callback check then fails.
        if (pending.remove(stateChangeTarget) != null
                && stateChangeTarget.getCallback() != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(new Rect(0, 0,
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            }
            stateChangeTarget.setDrawable(drawable);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        HashMap pending = this.owner.activeSubscriptions;
        AsyncDrawable stateChangeTarget = this.drawableView;
        // The error drawable may be null. In that case the request is still removed from the
        // pending map, but nothing is shown.
        if (pending.remove(stateChangeTarget) != null && drawable != null) {
            if (stateChangeTarget.getCallback() != null) {
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(new Rect(0, 0,
                            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                }
                stateChangeTarget.setDrawable(drawable);
            }
        }
    }

}
