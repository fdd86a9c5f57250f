package com.github.solvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.R;
import com.github.solvolix.ui.book.read.PdfMenu;
import com.github.solvolix.ui.widget.TitleBar;


/** View binding of layout eb_activity_pdf: the PDF reader's pages, its menu with the title bar, the bottom bar. */
public final class EbActivityPdfBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentView;
    public final PDFView pdfView;
    public final PdfMenu pdfMenu;
    public final TitleBar titleBar;
    public final FrameLayout bottomView;
    public final FrameLayout adContainer;

    private EbActivityPdfBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        contentView = rootView.findViewById(R.id.content_view);
        pdfView = rootView.findViewById(R.id.pdf_view);
        pdfMenu = rootView.findViewById(R.id.pdf_menu);
        titleBar = pdfMenu.menuBinding.titleBar;
        bottomView = rootView.findViewById(R.id.bottom_view);
        adContainer = rootView.findViewById(R.id.ad_container);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EbActivityPdfBinding inflate(LayoutInflater inflater) {
        return new EbActivityPdfBinding(inflater.inflate(R.layout.eb_activity_pdf, null, false));
    }
}
