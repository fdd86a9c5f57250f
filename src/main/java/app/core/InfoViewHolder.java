package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

/** A row of an app details tab (layout g7): its title and detail line. */
public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView detail;

    public InfoViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        detail = view.findViewById(R.id.detail);
    }
}
