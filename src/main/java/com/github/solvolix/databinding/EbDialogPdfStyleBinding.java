package com.github.solvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.R;
import com.github.solvolix.lib.theme.view.ThemeRadioNoButton;
import com.github.solvolix.lib.theme.view.ThemeSeekBar;

/** View binding of layout eb_dialog_pdf_style; its root carries the id root_view. */
public final class EbDialogPdfStyleBinding {

    public final LinearLayout rootView;
    public final ThemeRadioNoButton rbView1;
    public final ThemeRadioNoButton rbView2;
    public final ThemeRadioNoButton rbView3;
    public final RecyclerView rvStyle;
    public final ThemeSeekBar seekBrightness;
    public final TextView tvBrightnessTitle;
    public final TextView tvDoubleColumns;
    public final TextView tvHorizontal;
    public final TextView tvStyleTitle;
    public final TextView tvTurnPageTitle;
    public final TextView tvVertical;
    public final View vwBg;

    private EbDialogPdfStyleBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        rbView1 = required(rootView, R.id.rb_view1);
        rbView2 = required(rootView, R.id.rb_view2);
        rbView3 = required(rootView, R.id.rb_view3);
        rvStyle = required(rootView, R.id.rv_style);
        seekBrightness = required(rootView, R.id.seek_brightness);
        tvBrightnessTitle = required(rootView, R.id.tv_brightness_title);
        tvDoubleColumns = required(rootView, R.id.tv_double_columns);
        tvHorizontal = required(rootView, R.id.tv_horizontal);
        tvStyleTitle = required(rootView, R.id.tv_style_title);
        tvTurnPageTitle = required(rootView, R.id.tv_turn_page_title);
        tvVertical = required(rootView, R.id.tv_vertical);
        vwBg = required(rootView, R.id.vw_bg);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EbDialogPdfStyleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.eb_dialog_pdf_style, null, false));
    }

    public static EbDialogPdfStyleBinding bind(View rootView) {
        return new EbDialogPdfStyleBinding(rootView);
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
