package com.github.solvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.github.solvolix.R;

/** View binding of layout eb_dialog_click_guide. */
public final class EbDialogClickGuideBinding {

    private final LinearLayout rootView;
    public final View guideView;

    private EbDialogClickGuideBinding(LinearLayout rootView, View guideView) {
        this.rootView = rootView;
        this.guideView = guideView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EbDialogClickGuideBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.eb_dialog_click_guide, null, false));
    }

    public static EbDialogClickGuideBinding bind(View rootView) {
        View guideView = rootView.findViewById(R.id.guide_view);
        if (guideView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guide_view));
        }
        return new EbDialogClickGuideBinding((LinearLayout) rootView, guideView);
    }
}
