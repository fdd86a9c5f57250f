package app.core;

import android.view.View;

import caldevia.NavigationHost;
import com.github.talroro.handler.M3MainFragment;

// The playlist page's close button: back to the player menu's main page in the page's style
public final class PlaylistCloseClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    public PlaylistCloseClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getParentFragment() instanceof NavigationHost) {
            ((NavigationHost) fragment.getParentFragment()).navigateTo(new M3MainFragment(fragment.layoutVariant));
        }
    }
}
