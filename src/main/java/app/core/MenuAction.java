package app.core;

import com.github.solvolix.ui.book.read.PdfMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A menu's action, by kind: 22 the PDF reader's style panel shows or hides. */
public final class MenuAction implements Function0<Unit> {
    public final Object menu;
    public final int kind;

    public MenuAction(Object menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 22) {
            ((PdfMenu) menu).toggleStyle();
        }
        return Unit.INSTANCE;
    }
}
