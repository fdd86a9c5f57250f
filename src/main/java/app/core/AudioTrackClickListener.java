package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.handler.M3AudioTrackFragment;

// The player menu's audio track page row (MoreMenuFragment): the menu that holds the page moves to the audio track page in the page's layout variant
public final class AudioTrackClickListener implements View.OnClickListener {
    public final MoreMenuFragment menu;

    public AudioTrackClickListener(MoreMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).navigate(new M3AudioTrackFragment(menu.mode));
        }
    }
}
