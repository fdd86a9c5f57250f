package com.github.solvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.solvolix.ui.widget.TitleBar;

import com.github.solvolix.R;

/** View binding of layout eb_view_pdf_menu. */
public final class EbViewPdfMenuBinding {

    private final ConstraintLayout rootView;
    public final LinearLayout bottomMenu;
    public final TitleBar titleBar;

    private EbViewPdfMenuBinding(ConstraintLayout rootView, LinearLayout bottomMenu, TitleBar titleBar) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.titleBar = titleBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EbViewPdfMenuBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.eb_view_pdf_menu, null, false));
    }

    public static EbViewPdfMenuBinding bind(View rootView) {
        return new EbViewPdfMenuBinding((ConstraintLayout) rootView,
                required(rootView, R.id.bottom_menu), required(rootView, R.id.title_bar));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
