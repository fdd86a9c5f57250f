package com.github.solvolix.ui.book.read;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The reading screen's menu overlay (ReadMenuAction, ReadMenuClickListener): its first action shows it, its second
 * hides it; flags holds the reader window's flags while it shows.
 */
public class ReadMenu extends FrameLayout {
    public static int flags;

    public ReadMenu(Context context) {
        super(context);
    }

    public static void runFirstAction(ReadMenu menu) {
        menu.setVisibility(View.VISIBLE);
    }

    public static void runSecondAction(ReadMenu menu) {
        menu.setVisibility(View.GONE);
    }
}
