/*
 * On any click, hands its PdfMenu a MenuAction with code 22 through PdfMenu.performAction, passing
 * 1 as the last argument; the clicked view is ignored.
 */
package app.core;

import android.view.View;

import com.github.solvolix.ui.book.read.PdfMenu;

public final class PdfMenuClickListener implements View.OnClickListener {
    public final PdfMenu menu;

    public PdfMenuClickListener(PdfMenu pdfMenu) {
        menu = pdfMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfMenu.performAction(menu, new MenuAction(menu, 22), 1);
    }
}
