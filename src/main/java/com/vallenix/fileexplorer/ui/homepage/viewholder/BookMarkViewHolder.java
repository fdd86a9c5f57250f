/*
 * Shows up to three bookmark views as a header card with a label, an all link that opens
 * favorites, and an optional expand control. The card is inflated from its own layout and added
 * into the holder's root. bindCategories refills it whenever updateCategories supplies new views
 * and an expand offset, and animateToggle slides the whole item up or down by that many item
 * heights.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import java.util.List;

import app.core.CommonAppUtils;
import app.core.HomeBookmarkPage;
import app.core.PermissionClickListener;

public class BookMarkViewHolder extends HomeViewHolder {
    private LinearLayout rootLayout;
    /**
     * True at construction; each toggle flips it, and each rebind sets it back to true.
     */
    private boolean expanded = true;
    private int expandOffset = 0;
    /**
     * Field initializers run after the HomeViewHolder constructor returns, so context is already
     * set here, while initViews has already run without this layout.
     */
    private final ViewGroup categoryLayout = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.gq, null, false);

    public BookMarkViewHolder(Context context, List<View> viewList) {
        super(context, R.layout.go);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(categoryLayout, params);
        bindCategories(viewList);
    }

    @Override
    protected void initViews(View itemView) {
        rootLayout = itemView.findViewById(R.id.root_view);
    }

    private void bindCategories(List<View> viewList) {
        // With nothing to show, the whole root is hidden and the header is not set up.
        if (viewList == null || viewList.size() == 0) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        LinearLayout groupLayout = categoryLayout.findViewById(R.id.home_category_group);
        // Clearing first detaches the views of an earlier bind, because re-adding a view that
        // still has a parent would throw.
        groupLayout.removeAllViews();
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.hs);
        int count = 0;
        for (View view : viewList) {
            LinearLayout ll = categoryLayout.findViewById(R.id.home_category_group);
            view.setPadding(padding, 0, padding, 0);
            ll.addView(view);
            // Stops after the third view; any further entries are never touched.
            if (++count == 3) {
                break;
            }
        }
        TextView textView = categoryLayout.findViewById(R.id.home_category_label);
        TextView text = categoryLayout.findViewById(R.id.tv_all);
        View heightView = categoryLayout.findViewById(R.id.v_height);
        ImageView iconView = categoryLayout.findViewById(R.id.iv_expand);
        // Each bind returns the card to its expanded state: no shift and the icon at 180 degrees.
        expanded = true;
        itemView.setTranslationY(0);
        iconView.setRotation(180);
        LinearLayout llTitle = categoryLayout.findViewById(R.id.ll_title);
        textView.setText(R.string.f6);
        llTitle.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        text.setTextColor(Color.parseColor(CommonAppUtils.isDarkTheme() ? "#888888" : "#999999"));
        categoryLayout.findViewById(R.id.tv_all_group).setOnClickListener(new PermissionClickListener((FragmentActivity) context,
                view -> openFavorites(view)));
        View layout = categoryLayout.findViewById(R.id.fl_layout_expand);
        // The expand control is shown only when an offset exists, since a zero offset would slide
        // by nothing.
        layout.setVisibility(expandOffset == 0 ? View.GONE : View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToggle(heightView, iconView);
            }
        });
        // Consumes taps on the card itself so they do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });
    }

    private void animateToggle(View v, ImageView iconView) {
        // Slides the whole item, not the height view passed in. Example with itemHeight 100 and
        // expandOffset 2: the target is 200, so an expanded card moves from 0 to -200 and the icon
        // turns to 0. The next tap moves it from -200 back to 0 and turns the icon to 180.
        int targetHeight = HomeBookmarkPage.ITEM_SIZE * expandOffset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationY",
                expanded ? 0 : -targetHeight, expanded ? -targetHeight : 0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        iconView.setRotation(!expanded ? 180 : 0);
        expanded = !expanded;
    }

    /**
     * The offset is stored before rebinding so the expand control's visibility uses the new value;
     * object must be a List of View.
     */
    public void updateCategories(Object object, int expandOffset) {
        List<View> viewList = (List<View>) object;
        this.expandOffset = expandOffset;
        bindCategories(viewList);
    }

    private void openFavorites(View itemView) {
        ((MainActivity) context).openPath("favorite://");
    }
}
