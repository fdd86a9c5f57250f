package app.core;

import com.github.solvolix.ui.book.read.PdfMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A menu's action, by kind: 22 the PDF reader's style panel shows or hides; or an entry (id, title, icon) of a popup menu. */
public final class MenuAction implements Function0<Unit> {
    public final Object menu;
    public final int kind;
    public int id;
    public int title;
    public int icon;

    public MenuAction(Object menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    public MenuAction(int id, int title, int icon) {
        this(null, -1);
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public Unit invoke() {
        if (kind == 22) {
            ((PdfMenu) menu).toggleStyle();
        }
        return Unit.INSTANCE;
    }
}
