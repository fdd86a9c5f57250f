package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.M3PlayerActivity;
import com.github.talroro.handler.M3VideoListFragment;

// The player menu's play list row (MoreMenuFragment): the list page shows the view model's list as it is at the click
public final class PlayListClickListener implements View.OnClickListener {
    public final M3PlayerActivity player;
    public final MoreMenuFragment menu;

    public PlayListClickListener(M3PlayerActivity player, MoreMenuFragment menu) {
        this.player = player;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).navigate(new M3VideoListFragment(menu.mode, player.viewModel.videoListAdapter()));
        }
    }
}
