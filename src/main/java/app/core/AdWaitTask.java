package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** Checks again whether the post-clean interstitial is ready (BaseTrashCleanFragment.showResultAfterAd). */
public final class AdWaitTask implements Runnable {
    public final BaseTrashCleanFragment fragment;
    public final long cleanedSize;
    public final long cleanedTotal;

    public AdWaitTask(BaseTrashCleanFragment fragment, long cleanedSize, long cleanedTotal) {
        this.fragment = fragment;
        this.cleanedSize = cleanedSize;
        this.cleanedTotal = cleanedTotal;
    }

    @Override
    public void run() {
        BaseTrashCleanFragment.showResultAfterAd(fragment, cleanedSize, cleanedTotal);
    }
}
