/*
 * Holds a list row's loading bar, type icon, type label and completion icon, looked up once when
 * the holder is built so binding reuses them.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public final class TypeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ProgressBar progressBar;
    public final ImageView typeIcon;
    public final TextView typeText;
    public final ImageView completeIcon;

    public TypeViewHolder(View view) {
        super(view);
        this.progressBar = (ProgressBar) view.findViewById(R.id.analysis_item_loading_view);
        this.typeIcon = (ImageView) view.findViewById(R.id.type_icon);
        this.typeText = (TextView) view.findViewById(R.id.type_text);
        this.completeIcon = (ImageView) view.findViewById(R.id.iv_complete);
        // Gives the row a state-list background built from theme attributes d7 and d6, each paired
        // with 10.
        view.setBackground(CommonUtils.createStateListDrawable(view.getContext(), new int[]{R.attr.d7, 10}, new int[]{R.attr.d6, 10}));
    }
}
