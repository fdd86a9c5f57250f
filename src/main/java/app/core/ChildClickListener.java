package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a file row of an ExpandableSectionAdapter works its check box. */
public final class ChildClickListener implements View.OnClickListener {
    public final ExpandableSectionAdapter adapter;
    public final int position;
    public final SectionChild child;

    public ChildClickListener(ExpandableSectionAdapter adapter, int position, SectionChild child) {
        this.adapter = adapter;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder holder = this.adapter.recyclerView.findContainingViewHolder(view);
        if (holder instanceof CheckableItemHolder) {
            ((CheckableItemHolder) holder).checkBox.performClick();
        }
    }
}
