package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/**
 * Posted work of the cleaner screen: kind 1 (just after a scan) expands the result groups, kind 0
 * (after a clean) hands the cleaned total to the result cards.
 */
public final class FragmentTask implements Runnable {
    public final BaseTrashCleanFragment fragment;
    public final int kind;

    public FragmentTask(BaseTrashCleanFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.detached || fragment.expandableList == null) {
            return;
        }
        if (kind == 1) {
            fragment.bindGroupList(fragment.expandableList, fragment.visibleGroups);
        } else {
            fragment.pullZoomLayout.setTotalScannedSize(fragment.cleanedSizeTotal);
        }
    }
}
