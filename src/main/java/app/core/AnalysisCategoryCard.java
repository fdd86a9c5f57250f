package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeResultActivity;
import com.caldevia.file.manager.R;

import caldevia.AnalysisResult;

/**
 * A category card of the analysis result (large files, duplicates ...): its name and icon, and
 * once its result is in, the number and size of its files. A tap opens the files
 * (AceAnalyzeResultActivity); the app cache card opens the junk cleaner.
 */
public final class AnalysisCategoryCard extends AnalysisResultHolder {
    public TextView nameText;
    public TextView sizeText;

    public AnalysisCategoryCard(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initViews(View view) {
        nameText = view.findViewById(R.id.analysis_category_name);
        sizeText = view.findViewById(R.id.analysis_category_size);
    }

    public void bind(AnalyzeCategoryItem item, AnalysisResult result, AnalyzeAdapter adapter) {
        nameText.setText(item.name);
        nameText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        item.loading = result == null;
        item.result = result;
        if (result == null) {
            sizeText.setText(R.string.bv);
        } else if (item.type == 27) {
            sizeText.setText(FileSizeFormatter.format(result.size));
        } else {
            sizeText.setText(context.getResources().getQuantityString(R.plurals.analysis_card_files, result.files.size(), result.files.size(), FileSizeFormatter.format(result.size)));
        }
        if (item.type == 27) {
            itemView.setOnClickListener(new AnalysisCardClickListener(this));
        } else {
            itemView.setOnClickListener(result == null ? null
                    : v -> AceAnalyzeResultActivity.start(adapter.activity, adapter.path(), item.type, item.name));
        }
    }
}
