/*
 * On click, asks the audio list fragment's parent to show the menu's main page built with the
 * fragment's layout variant. This happens only when the parent is a NavigationHost; with any other
 * parent, or none, the click does nothing.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import caldevia.NavigationHost;
import com.github.talroro.handler.M3MainFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final AudioListFragment owner;

    public FragmentClickListener(AudioListFragment audioListFragment) {
        this.owner = audioListFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = owner.getParentFragment();
        NavigationHost menuHost = null;
        if (parentFragment instanceof NavigationHost) {
            menuHost = (NavigationHost) parentFragment;
        }
        if (menuHost != null) {
            menuHost.navigate(new M3MainFragment(owner.layoutVariant));
        }
    }
}
