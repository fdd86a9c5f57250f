package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/**
 * The steps after a trash clean (HistoryListener.onCleanComplete posts them a second apart):
 * variant 0 shows the freed size in the clean view, variant 1 the result with the freed size and the earlier total
 * (after the interstitial, when one is ready); the result card shows only then, with its size.
 */
public final class CleanResultTask implements Runnable {
    public final HistoryListener owner;
    public final int variant;

    public CleanResultTask(HistoryListener owner, int variant) {
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public void run() {
        BaseTrashCleanFragment fragment = (BaseTrashCleanFragment) owner.data;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (variant == 0) {
            fragment.cleanView.setCleanSize(fragment.cleanedSize);
        } else {
            BaseTrashCleanFragment.showResultAfterAd(fragment, fragment.cleanedSize, fragment.cleanedSizeTotal);
        }
    }
}
