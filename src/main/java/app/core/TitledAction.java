/*
 * Pairs a fixed title with a condition supplier. getTitle returns the title, and isAvailable
 * invokes the action (a LazySupplier) and unboxes its Boolean. Both kinds behave the same; a
 * null result throws on the unboxing.
 */
package app.core;

public final class TitledAction extends ToastUtils {
    public final int kind;
    public final String title;

    public final LazySupplier action;

    public TitledAction(String string, LazySupplier lazySupplier, int i) {
        this.kind = i;
        this.title = string;
        this.action = lazySupplier;
    }

    public final boolean isAvailable() {
        switch (kind) {
            case 0:
                return ((Boolean) this.action.invoke()).booleanValue();
            default:
                return ((Boolean) this.action.invoke()).booleanValue();
        }
    }

    public final String getTitle() {
        switch (kind) {
            case 0:
            default:
                return this.title;
        }
    }
}
