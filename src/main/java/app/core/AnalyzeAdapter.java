package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.caldevia.file.manager.R;

import java.util.List;

import caldevia.AnalysisResult;
import caldevia.AnalysisResultCache;

/**
 * The analysis result cards: on a storage path first the path's share of the storage
 * (AnalysisResultViewHolder) and its sizes by kind (CleanerSummaryCard), then one card per
 * category row (AnalyzeCategoryItem) with its result from AnalysisResultCache; shown again when
 * a result comes in or the premium status changes, since premium rows depend on it.
 */
public final class AnalyzeAdapter extends RecyclerView.Adapter<AnalysisResultHolder> implements ResultListener {
    public List items;
    public AceAnalyzeActivity activity;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onSubscriptionChanged() {
        refresh();
    }

    public String path() {
        return PathUtils.normalizePath(activity.currentPath);
    }

    /** The overview cards stand above the category rows on a storage path. */
    public int headerCount() {
        return PathUtils.isStoragePath(activity.currentPath) ? 2 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? position : 2;
    }

    @Override
    public AnalysisResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 && headerCount() > 0) {
            return new AnalysisResultViewHolder(parent.getContext(), R.layout.analysis_result_general_arc);
        } else if (viewType == 1 && headerCount() > 1) {
            return new CleanerSummaryCard(parent.getContext(), R.layout.analysis_summary_card);
        }
        return new AnalysisCategoryCard(parent.getContext(), R.layout.analysis_category_card);
    }

    @Override
    public void onBindViewHolder(AnalysisResultHolder holder, int position) {
        AnalysisResult overview = AnalysisResultCache.getResult(path(), 0, 0);
        if (holder instanceof AnalysisResultViewHolder) {
            AnalysisItem item = new AnalysisItem();
            item.path = activity.currentPath;
            item.scanning = overview == null;
            if (overview != null) {
                item.info.put("size", overview.size);
                item.info.put("number", overview.files.size());
            }
            ((AnalysisResultViewHolder) holder).bind(item, activity);
        } else if (holder instanceof CleanerSummaryCard) {
            if (overview != null) {
                ((CleanerSummaryCard) holder).bind(new AnalysisSummaryData(activity.getString(R.string.k5), overview), activity);
            }
        } else {
            AnalyzeCategoryItem item = (AnalyzeCategoryItem) items.get(position - headerCount());
            ((AnalysisCategoryCard) holder).bind(item, AnalysisResultCache.getResult(path(), item.type, 0), this);
        }
    }

    @Override
    public void onViewRecycled(AnalysisResultHolder holder) {
        if (holder instanceof BaseResultHolder) {
            ((BaseResultHolder) holder).onRecycle();
        }
    }
}
