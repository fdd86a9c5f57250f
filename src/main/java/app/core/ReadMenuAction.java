/*
 * A deferred action that runs one of two ReadMenu actions and returns Unit: index 0 runs the
 * first, any other index the second.
 */
package app.core;

import com.github.solvolix.ui.book.read.ReadMenu;

import kotlin.Unit;

public final class ReadMenuAction implements LazySupplier {
    public final int action;
    public final ReadMenu menuOverlay;

    public ReadMenuAction(ReadMenu menuOverlay, int index) {
        action=index;
        this.menuOverlay=menuOverlay;
    }


    @Override
    public final Object invoke() {
        int index=action;
        Unit unit = Unit.INSTANCE;
        ReadMenu menuOverlay=this.menuOverlay;
        switch (index) {
            case 0:
                ReadMenu.runFirstAction(menuOverlay);
                return unit;
            default:
                ReadMenu.runSecondAction(menuOverlay);
                return unit;
        }
    }
}
