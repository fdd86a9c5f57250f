/*
 * On click, asks the audio list fragment's parent to show a MoreMenuFragment built with the
 * fragment's layout variant. This happens only when the parent is a MoreMenuHost; with any other
 * parent, or none, the click does nothing.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final AudioListFragment owner;

    public FragmentClickListener(AudioListFragment audioListFragment) {
        this.owner = audioListFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = owner.getParentFragment();
        MoreMenuHost menuHost = null;
        if (parentFragment instanceof MoreMenuHost) {
            menuHost = (MoreMenuHost) parentFragment;
        }
        if (menuHost != null) {
            menuHost.showMoreMenu(new MoreMenuFragment(owner.layoutVariant));
        }
    }
}
