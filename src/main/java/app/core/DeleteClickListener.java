package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.M3PlayerActivity;

// The player menu's close row (MoreMenuFragment): the menu is dismissed first, then the player closes
public final class DeleteClickListener implements View.OnClickListener {
    public final MoreMenuFragment menu;

    public DeleteClickListener(MoreMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).dismissMenu();
        }
        if (menu.getActivity() instanceof M3PlayerActivity) {
            ((M3PlayerActivity) menu.getActivity()).closePlayer();
        }
    }
}
