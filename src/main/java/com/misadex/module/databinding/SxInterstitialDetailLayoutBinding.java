package com.misadex.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misadex.module.R;

/** View binding of layout sx_interstitial_detail_layout. */
public final class SxInterstitialDetailLayoutBinding {

    private final LinearLayout rootView;
    public final TextView obrivikAppActionBtn;
    public final TextView obrivikAppContent;
    public final ImageView obrivikAppIcon;
    public final TextView obrivikAppTitle;
    public final ImageView obrivikCloseAds;

    private SxInterstitialDetailLayoutBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        obrivikAppActionBtn = required(rootView, R.id.obrivik_app_action_btn);
        obrivikAppContent = required(rootView, R.id.obrivik_app_content);
        obrivikAppIcon = required(rootView, R.id.obrivik_app_icon);
        obrivikAppTitle = required(rootView, R.id.obrivik_app_title);
        obrivikCloseAds = required(rootView, R.id.obrivik_close_ads);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SxInterstitialDetailLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sx_interstitial_detail_layout, null, false));
    }

    public static SxInterstitialDetailLayoutBinding bind(View rootView) {
        return new SxInterstitialDetailLayoutBinding(rootView);
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
