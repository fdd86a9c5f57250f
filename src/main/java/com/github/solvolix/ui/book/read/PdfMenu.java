package com.github.solvolix.ui.book.read;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.solvolix.databinding.EbDialogPdfStyleBinding;
import com.github.solvolix.databinding.EbViewPdfMenuBinding;
import com.github.solvolix.ui.book.read.config.PdfStyleDialogController;
import com.caldevia.file.manager.R;

import app.core.PdfMenuClickListener;
import app.core.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The PDF reader's menu over the pages: the title bar, the style panel and the bottom menu; shown or hidden as a
 * whole. The pages start below the title bar.
 */
public final class PdfMenu extends FrameLayout {
    public final EbViewPdfMenuBinding menuBinding;
    public final EbDialogPdfStyleBinding styleBinding;
    /** The style panel's controller, made when the panel first shows. */
    public PdfStyleDialogController styleController;
    public boolean isMenuShown = true;

    public PdfMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuBinding = EbViewPdfMenuBinding.inflate(LayoutInflater.from(context));
        addView(menuBinding.getRoot());
        styleBinding = EbDialogPdfStyleBinding.bind(menuBinding.getRoot().findViewById(R.id.root_view));
        menuBinding.bottomMenu.findViewById(R.id.tv_pdf_style).setOnClickListener(new PdfMenuClickListener(this));
        menuBinding.titleBar.addOnLayoutChangeListener((v, left, top, right, bottom, l, t, r, b) -> {
            View content = ((View) getParent()).findViewById(R.id.content_view);
            if (content.getPaddingTop() != bottom) content.setPadding(0, bottom, 0, 0);
        });
        applyColors();
    }

    /** Runs a menu action; flags is the call's default-argument mask, the action runs either way. */
    public static void performAction(PdfMenu menu, Function0<Unit> action, int flags) {
        action.invoke();
    }

    /** Shows the style panel, or hides it when it shows. */
    public void toggleStyle() {
        if (styleController == null) {
            styleController = new PdfStyleDialogController(styleBinding, menuBinding, (Activity) getContext());
            styleController.init();
        }
        if (styleBinding.rootView.getVisibility() == VISIBLE) {
            styleController.hideScrollView();
        } else {
            styleController.showScrollView();
        }
    }

    /** The bars take the reader's bar and text colours. */
    public void applyColors() {
        int bar = ThemeColors.bottomBackground(getContext());
        int text = ThemeColors.primaryTextColor(getContext());
        menuBinding.titleBar.setBackgroundColor(bar);
        menuBinding.bottomMenu.setBackgroundColor(bar);
        menuBinding.titleBar.titleView.setTextColor(text);
        menuBinding.titleBar.pageCountView.setTextColor(text);
        menuBinding.titleBar.searchView.setTextColor(text);
        menuBinding.titleBar.searchView.setHintTextColor(ThemeColors.secondaryTextColor(getContext()));
        menuBinding.titleBar.resultView.setTextColor(text);
        ((TextView) menuBinding.bottomMenu.findViewById(R.id.tv_pdf_style)).setTextColor(text);
    }

    public void runMenuIn() {
        isMenuShown = true;
        setVisibility(VISIBLE);
    }

    public void runMenuOut() {
        isMenuShown = false;
        setVisibility(GONE);
    }

    /** The window has the focus again: the title bar shows the document's state anew. */
    public void onWindowFocused() {
        menuBinding.titleBar.refresh();
    }
}
