package app.core;

import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;

/**
 * Kind 5: SourceBrowserFragment's path bar. A tapped crumb other than the last trims the folder
 * stack so that its entry is on top and lists it again.
 */
public final class PathBarClickListener implements PathIndicatorView.OnAddressBarClickListener {
    public final Object owner;
    public final int kind;

    public PathBarClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAddressClick(int index, int count) {
        if (kind != 5 || index >= count - 1) {
            return;
        }
        SourceBrowserFragment fragment = (SourceBrowserFragment) owner;
        if (fragment.pathStack != null && fragment.pathStack.size() > index) {
            PathEntry entry = (PathEntry) fragment.pathStack.elementAt(index);
            while (fragment.pathStack.size() - 1 > index) {
                fragment.pathStack.pop();
            }
            fragment.pushFolder(entry, fragment.getTopVisibleScrollPosition(), false);
        }
    }
}
