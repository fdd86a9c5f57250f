package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/**
 * Work kept for later and run on the main thread (execute). Kind 0: the cleaner's result is shown
 * after its interstitial closes (target = fragment, firstValue = cleaned size, secondValue =
 * cleaned total).
 */
public final class DeferredTask implements Runnable, AdShowCallback {
    public final int kind;
    public Object target;
    public Object list;
    public long firstValue;
    public long secondValue;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    public DeferredTask(int kind, Object target, Object list) {
        this.kind = kind;
        this.target = target;
        this.list = list;
    }

    public void execute() {
        if (kind == 0) {
            ((BaseTrashCleanFragment) target).showCleanResult(firstValue, secondValue);
        }
    }

    @Override
    public void run() {
        execute();
    }

    /** The interstitial was not shown: the waiting work runs at once. */
    @Override
    public void onSkipped() {
        execute();
    }
}
