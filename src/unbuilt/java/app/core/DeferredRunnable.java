/*
 * Data change observer that answers start and every change, insert, remove and move the same way,
 * by calling run. Kind 0 treats the owner as a ViewPager2 and sets two of its internal flags; any
 * other kind treats it as a VariantHolder2 and updates its view pager arrows. The owner's type
 * must match the kind, or the cast in run throws ClassCastException.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

public final class DeferredRunnable extends DataChangeObserver {
    public final int kind;
    public final Object owner;

    public DeferredRunnable(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                viewPager2.e = true;
                viewPager2.l.l = true;
                return;
            default:
                ((VariantHolder2) obj).updateViewPagerArrows();
                return;
        }
    }

    @Override
    public final void onStart() {
        run();
    }

    @Override
    public final void onChanged(int i, int i2, Object obj) {
        run();
    }

    @Override
    public final void onInserted(int i, int i2) {
        run();
    }

    @Override
    public final void onRemoved(int i, int i2) {
        run();
    }

    @Override
    public final void onMoved(int i, int i2) {
        run();
    }
}
