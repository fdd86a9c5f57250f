/*
 * Shows up to four media category views in a row, inside a card inflated from its own layout and
 * added to the holder's root. The constructor and bindData both go through bindCategories, which
 * hides the root when the list is null or empty and otherwise clears and refills the row.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

import java.util.List;

public class MediaViewHolder extends HomeViewHolder {
    private LinearLayout rootLayout;

    /**
     * Initialized after the base constructor returns, so context is set, but initViews ran before
     * this layout existed.
     */
    private final ViewGroup categoryLayout = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.gp, null, false);

    public MediaViewHolder(Context context, List<View> viewList) {
        super(context, R.layout.gn);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(categoryLayout, params);
        bindCategories(viewList);
    }

    private void bindCategories(List<View> viewList) {
        if (viewList == null || viewList.size() == 0) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        LinearLayout groupLayout = categoryLayout.findViewById(R.id.home_category_group);
        // Detaching the views of a previous bind lets the same views be added again without a
        // parent conflict.
        groupLayout.removeAllViews();
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.hs);
        int count = 0;
        for (View view : viewList) {
            LinearLayout ll = categoryLayout.findViewById(R.id.home_category_group);
            view.setPadding(padding, 0, padding, 0);
            ll.addView(view);
            // Only the first four views are padded and added.
            if (++count == 4) {
                break;
            }
        }
    }

    @Override
    protected void initViews(View itemView) {
        rootLayout = itemView.findViewById(R.id.root_view);
    }

    /**
     * object must be a List of View; the cast is unchecked.
     */
    public void bindData(Object object) {
        List<View> viewList = (List<View>) object;
        bindCategories(viewList);
    }
}
