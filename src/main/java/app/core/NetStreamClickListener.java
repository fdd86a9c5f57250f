package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.handler.M3NetStreamFragment;

// The player menu's network stream page row (MoreMenuFragment): the menu that holds the page moves to the network stream page in the page's layout variant
public final class NetStreamClickListener implements View.OnClickListener {
    public final MoreMenuFragment menu;

    public NetStreamClickListener(MoreMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).navigate(new M3NetStreamFragment(menu.mode));
        }
    }
}
