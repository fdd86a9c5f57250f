package com.vallenix.fileexplorer.feature.cleaner.ui.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The analysis result's media overview card; mediaAnimator plays its entry animation. */
public class AceAnalysisResultMediaOverview extends LinearLayout {
    public Animator mediaAnimator;

    public AceAnalysisResultMediaOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
