/*
 * Installs a custom outline provider on a NavigationView and toggles clipping to that outline
 * according to the inherited enabled flag.
 */
package app.core;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class NavigationOutlineStrategy extends OutlineStrategy {
    public NavigationOutlineStrategy(NavigationView navigationView) {
        installOutlineProvider(navigationView);
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(new OutlineProviderImpl(this));
    }

    @Override
    public final void apply(NavigationView navigationView) {
        // Clipping is inverted from the flag: it is off while enabled and on otherwise. The
        // enabled path redraws the view, and the other path recomputes the outline.
        navigationView.setClipToOutline(!this.enabled);
        if (this.enabled) {
            navigationView.invalidate();
        } else {
            navigationView.invalidateOutline();
        }
    }

    @Override
    public final boolean isOutlineEnabled() {
        return this.enabled;
    }
}
