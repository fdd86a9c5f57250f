package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.M3PlayerActivity;
import com.github.talroro.handler.M3MediaInfoFragment;

import java.util.ArrayList;

// The player menu's media info row (MoreMenuFragment): the info page gets the player's current media info under "media_infos"
public final class MediaInfoClickListener implements View.OnClickListener {
    public final M3PlayerActivity player;
    public final MoreMenuFragment menu;

    public MediaInfoClickListener(M3PlayerActivity player, MoreMenuFragment menu) {
        this.player = player;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_infos", new ArrayList<>(player.mediaInfoStore.get()));
        M3MediaInfoFragment page = new M3MediaInfoFragment(menu.mode);
        page.setArguments(bundle);
        Fragment parent = menu.getParentFragment();
        if (parent instanceof NavigationHost) {
            ((NavigationHost) parent).navigate(page);
        }
    }
}
