package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vallenix.fileexplorer.feature.cleaner.ui.viewholder.AceAnalysisProgressOverview;

/** Kind 1: once the overview's grow animation ends, the data that came in meanwhile is shown. */
public final class OverviewAnimationListener extends AnimatorListenerAdapter {
    public final AceAnalysisProgressOverview overview;
    public final int kind;

    public OverviewAnimationListener(AceAnalysisProgressOverview overview, int kind) {
        this.overview = overview;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1 && overview.pendingColors != null) {
            java.util.List colors = overview.pendingColors;
            overview.pendingColors = null;
            overview.setData(colors, overview.pendingPercentages, overview.pendingValue);
        }
    }
}
