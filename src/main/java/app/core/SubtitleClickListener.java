package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.handler.M3SubtitleFragment;

// The player menu's subtitle page row (MoreMenuFragment): the menu that holds the page moves to the subtitle page in the page's layout variant
public final class SubtitleClickListener implements View.OnClickListener {
    public final MoreMenuFragment menu;

    public SubtitleClickListener(MoreMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).navigate(new M3SubtitleFragment(menu.mode));
        }
    }
}
