/*
 * Card view holder for a storage analysis summary. initViews looks up the title, counter, content
 * area, six size labels and the progress overview; bind fills them later from AnalysisSummaryData,
 * so initViews must run first or those fields are still null. bind also sets the expanded or
 * collapsed look, feeds the overview the used share of all storage volumes, and labels sizes by
 * path scheme. collapse applies only the collapsed look.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.cleaner.ui.viewholder.AceAnalysisProgressOverview;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class CleanerSummaryCard extends BaseCardHolder {
    public LinearLayout contentLayout;
    public TextView numberView;
    public TextView titleView;
    public TextView videoSizeView;
    public TextView photoSizeView;
    public TextView musicSizeView;
    public TextView documentSizeView;
    public TextView appSizeView;
    public TextView otherSizeView;
    public AceAnalysisProgressOverview analysisView;

    @Override
    public final void bind(CardData data, Context context) {
        // Data of any other type is ignored, and the views keep whatever they showed before.
        if (data instanceof AnalysisSummaryData) {
            AnalysisSummaryData summary = (AnalysisSummaryData) data;
            titleView.setText(summary.title);
            numberView.setVisibility(View.GONE);
            if (summary.pendingAction != null) {
                summary.pendingAction = null;
            }
            // The expanded flag picks both the state hook and the content visibility, so the two
            // always agree after a bind.
            if (summary.expanded) {
                applyExpandedState();
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                applyCollapsedState();
                contentLayout.setVisibility(View.GONE);
            }
            ArrayList list = summary.sizeEntries;
            // With no size entries the overview is not updated at all and keeps its earlier data.
            if (list.size() > 0) {
                AceAnalysisProgressOverview aceAnalysisProgressOverview = analysisView;
                ArrayList arrayList = summary.categoryEntries;
                Iterator iterator = PathUtils.getStoragePaths().iterator();
                long totalInternalSize = 0L;
                // Sum the capacity of every storage volume
                while (iterator.hasNext()) {
                    long[] stats = FileSizeFormatter.getStorageStats((String) iterator.next());
                    // The product of the first and third stats entries is added as a long for each
                    // path PathUtils returns.
                    totalInternalSize += stats[0] * stats[2];
                }
                // Multiplying by 1.0F makes the division float, so the result is a percentage
                // rather than a truncated integer: usedSize 32 against a total of 64 gives 50.0.
                // With no storage paths the total stays 0, and float division then gives infinity
                // or NaN instead of an exception.
                aceAnalysisProgressOverview.setData(arrayList, list, summary.usedSize * 1.0F / totalInternalSize * 100.0F);
            }
            // Each label is a localized title, a colon and the formatted size of the entries whose
            // path starts with that scheme.
            photoSizeView.setText(formatSizeLabel(R.string.h6, summary.getSizeByScheme("pic://")));
            musicSizeView.setText(formatSizeLabel(R.string.h4, summary.getSizeByScheme("music://")));
            documentSizeView.setText(formatSizeLabel(R.string.gy, summary.getSizeByScheme("book://")));
            appSizeView.setText(formatSizeLabel(R.string.gx, summary.getSizeByScheme("apk://")));
            videoSizeView.setText(formatSizeLabel(R.string.h3, summary.getSizeByScheme("video://")));
            otherSizeView.setText(formatSizeLabel(R.string.a1e, summary.getSizeByScheme("file://")));
        }
    }

    @Override
    public final void initViews(View view) {
        this.titleView = (TextView) view.findViewById(R.id.file_card_title);
        this.numberView = (TextView) view.findViewById(R.id.tv_title_number);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.card_content);
        this.photoSizeView = (TextView) view.findViewById(R.id.photo_size);
        this.musicSizeView = (TextView) view.findViewById(R.id.music_size);
        this.documentSizeView = (TextView) view.findViewById(R.id.document_size);
        this.appSizeView = (TextView) view.findViewById(R.id.app_size);
        this.videoSizeView = (TextView) view.findViewById(R.id.video_size);
        this.otherSizeView = (TextView) view.findViewById(R.id.other_size);
        this.analysisView = (AceAnalysisProgressOverview) view.findViewById(R.id.analysis_percent_view);
    }

    @Override
    public final void collapse() {
        applyCollapsedState();
        this.contentLayout.setVisibility(View.GONE);
    }

    /**
     * The title comes from App.instance resources, not from a passed context, so the application
     * instance must already be set.
     */
    public static String formatSizeLabel(int resId, long value) {
        return App.instance.getResources().getString(resId) + ":" + FileSizeFormatter.format(value);
    }

    public CleanerSummaryCard(Context context, int layoutId) {
        super(context, layoutId);
    }
}
