package com.github.solvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.github.solvolix.R;
import com.github.solvolix.lib.theme.view.ThemeRadioNoButton;

/** View binding of layout eb_item_read_bg. */
public final class EbItemReadBgBinding {

    private final LinearLayout rootView;
    public final ThemeRadioNoButton rbBg;

    private EbItemReadBgBinding(LinearLayout rootView, ThemeRadioNoButton rbBg) {
        this.rootView = rootView;
        this.rbBg = rbBg;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EbItemReadBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EbItemReadBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.eb_item_read_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EbItemReadBgBinding bind(View rootView) {
        ThemeRadioNoButton rbBg = rootView.findViewById(R.id.rb_bg);
        if (rbBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rb_bg));
        }
        return new EbItemReadBgBinding((LinearLayout) rootView, rbBg);
    }
}
