/*
 * Finishes an action bar animation on its ActionBarHost. Kind 0 completes a hide and ends the
 * action mode; any other kind only drops the animator and requests layout.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarAnimatorListener extends AnimatorAdapter {
    public final int kind;
    public final ActionBarHost owner;

    @Override
    public final void onAnimationEnd() {
        int action = kind;
        ActionBarHost host = owner;
        switch (action) {
            case 0:
                if (host.overlayMode) {
                    View contentView = host.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        host.container.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE. The container also stops transitioning and the finished animator
                // is released.
                host.container.setVisibility(8);
                host.container.setTransitioning(false);
                host.currentAnimator = null;
                TypedDelegate callbackWrapper = host.actionModeWrapper;
                // The action mode callback is ended once, then both references are nulled so a
                // later end cannot call it again.
                if (callbackWrapper != null) {
                    callbackWrapper.onDestroyActionMode(host.actionModeCallback);
                    host.actionModeCallback = null;
                    host.actionModeWrapper = null;
                }
                ActionBarOverlayLayout overlayLayout = host.overlayLayout;
                // Insets are applied again only when an overlay layout exists.
                if (overlayLayout != null) {
                    WeakHashMap weakHashMap = ViewRegistry.tagMap;
                    ViewLayoutHelper.requestApplyInsets(overlayLayout);
                    return;
                }
                return;
            default:
                // The container stays visible and is only laid out again.
                host.currentAnimator = null;
                host.container.requestLayout();
                return;
        }
    }

    public ActionBarAnimatorListener(ActionBarHost host, int i) {
        super();
        this.kind = i;
        this.owner = host;
    }
}
