/*
 * Sets up the home card with the storage analysis and file clean-up entries. It applies card
 * margins, a state-list background, theme-dependent label colours, and click handlers that open
 * the matching screen tagged with the home_tab source.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.caldevia.file.manager.R;

import app.core.CommonAppUtils;
import app.core.CommonUtils;
import app.core.ThrottledClickListener;

public class CleanerViewHolder extends HomeViewHolder {


    public CleanerViewHolder(Context context) {
        super(context, R.layout.home_cleaner);
    }

    @Override
    protected void initViews(View itemView) {
        // Replaces the item's layout params with ConstraintLayout ones of full width and wrapped
        // height, using one dimension for the side and bottom margins and none on top.
        ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int offset = context.getResources().getDimensionPixelOffset(R.dimen.gg);
        layoutParams.setMargins(offset, 0, offset, offset);
        itemView.setLayoutParams(layoutParams);

        // Each entry gets its own drawable instance as its background.
        StateListDrawable sd = CommonUtils.createStateListDrawable(context, null, new int[]{R.attr.dd, 10});
        View cleanUp = itemView.findViewById(R.id.ll_file_clean_up);
        View analysis = itemView.findViewById(R.id.ll_storage_analysis);
        analysis.setBackground(sd);
        cleanUp.setBackground(CommonUtils.createStateListDrawable(context, null, new int[]{R.attr.dd, 10}));

        // ThrottledClickListener delivers the click through onThrottledClick. Analysis casts
        // context to MainActivity, while clean-up passes context as it is.
        analysis.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                AceAnalyzeActivity.startForResult((MainActivity) context, null, "home_tab");
            }
        });

        cleanUp.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                AceTrashCleanActivity.launchFrom(context, "home_tab");
            }
        });

        // Dark themes use the lighter grey and light themes the darker one, applied to both
        // labels.
        String namColor = CommonAppUtils.isDarkTheme() ? "#FFD8D8D8" : "#FF555555";
        TextView fileCleanerText = itemView.findViewById(R.id.tv_file_cleaner);
        fileCleanerText.setTextColor(Color.parseColor(namColor));
        TextView storageAnalysisText = itemView.findViewById(R.id.tv_storage_analysis);
        storageAnalysisText.setTextColor(Color.parseColor(namColor));
    }
}
