/*
 * Pairs a fixed title with a condition supplier. getTitle returns the title, and isAvailable
 * invokes the action as a ConditionFunction and unboxes its Boolean. Both kinds behave the same; a
 * non-ConditionFunction action or a null result throws on the cast or the unboxing.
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

    @Override
    public final boolean isAvailable() {
        switch (kind) {
            case 0:
                return ((Boolean) ((ConditionFunction) this.action).invoke()).booleanValue();
            default:
                return ((Boolean) ((ConditionFunction) this.action).invoke()).booleanValue();
        }
    }

    @Override
    public final String getTitle() {
        switch (kind) {
            case 0:
            default:
                return this.title;
        }
    }
}
