/*
 * Drives a RecyclerView over one flat list that mixes section headers with their children.
 * Collapsing a section removes its children from items, and expanding puts them back from
 * sectionMap. View type 0 is a SectionHeader, bound by the subclass; every other row is bound as a
 * file row with an icon, a name and a checkbox. When wrapRecycler is set, attaching wraps the list
 * in a FrameLayout and overlays an extra header view that a scroll listener drives. Child rows
 * cast this adapter to CheckableFileAdapter, so they work only in that subclass.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ExpandableSectionAdapter extends ItemAdapter {
    /**
     * items is the visible flat list; sectionMap maps each header to its full child list, which
     * stays intact while the section is collapsed.
     */
    public CopyOnWriteArrayList items;
    public Map sectionMap;
    public RecyclerView recyclerView;
    public boolean wrapRecycler;
    public FragmentActivity activity;
    public LinearLayoutManager layoutManager;
    public FrameLayout container;
    public SectionListener sectionListener;
    public HeaderViewHolder footerHolder;
    public View footerView;
    public boolean collapsed;

    public abstract void bindSectionHeader(RecyclerView.ViewHolder holder, Comparator comparator, boolean expanded);

    public abstract HeaderViewHolder createHeaderHolder(ViewGroup parent);

    @Override
    public final int getItemViewType(int i) {
        AbstractCounter item = this.getItemAt(i);
        // A position out of range gets a null item and is reported as type 1, the child type.
        return item != null && item.getClass() == SectionHeader.class ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Without wrapping, container stays null, so ensureFooterHolder must not be called in that
        // case.
        if (!this.wrapRecycler) {
            return;
        }
        // wraps the list in a frame so that a floating header can be drawn above it
        ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        // The index is read before removal so the new container takes the list's old slot in the
        // parent.
        int indexOfChild = viewGroup.indexOfChild(this.recyclerView);
        this.container = new FrameLayout(this.activity);
        viewGroup.removeView(this.recyclerView);
        this.container.addView(this.recyclerView, this.recyclerView.getLayoutParams());
        viewGroup.addView(this.container, indexOfChild, this.recyclerView.getLayoutParams());
        StickyHeaderScrollListener scrollListener = new StickyHeaderScrollListener(this);
        this.recyclerView.addOnScrollListener(scrollListener);
        // This must come after container exists, because the overlay header is added to it.
        this.ensureFooterHolder();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        AbstractCounter counter = this.getItemAt(n);
        if (counter == null) {
            return;
        }
        if (getItemViewType(n) == 0) {
            SectionHeader sectionHeader = (SectionHeader) counter;
            this.bindSectionHeader(viewHolder, sectionHeader.comparator, sectionHeader.expanded);
            // The listener captures n at bind time, and the header's own row is rebound by
            // notifyItemChanged after each expand or collapse.
            viewHolder.itemView.setOnClickListener(new HeaderClickListener(this, sectionHeader, n));
        } else {
            SectionChild child = (SectionChild) counter;
            CheckableItemHolder holder = (CheckableItemHolder) viewHolder;
            SelectableFile item = (SelectableFile) child.data;
            DataBuffer dataItem = item.file;
            DisplayUtil.loadIcon(dataItem, holder.icon, IconResolver.resolveIcon(dataItem));
            holder.message.setText(item.file.getName());
            holder.checkBox.setClickable(false);
            holder.checkBox.setOnClickListener(new CheckBoxClickListener((CheckableFileAdapter) this, child, item));
            viewHolder.itemView.setOnClickListener(new ChildClickListener(this, n, child));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        if (n == 0) {
            return this.createHeaderHolder(viewGroup);
        }
        // Child rows are inflated from layout b5, and the view ids used here come from that
        // layout.
        View view = LayoutInflater.from(((CheckableFileAdapter) this).context).inflate(R.layout.b5, viewGroup, false);
        view.setFocusable(true);
        CheckableItemHolder holder = new CheckableItemHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.analysis_result_sensitive_permission_item_icon_iv);
        holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.analysis_result_sensitive_permission_item_right_icon_iv);
        holder.message = (TextView) view.findViewById(R.id.analysis_result_sensitive_permission_item_message_tv);
        return holder;
    }

    /**
     * Returns null for an index out of range instead of throwing.
     */
    public final AbstractCounter getItemAt(int n) {
        CopyOnWriteArrayList items = this.items;
        return n >= 0 && n < items.size() ? (AbstractCounter) items.get(n) : null;
    }

    /**
     * Creates the overlay header once, with a null parent, stacks it above the list in container
     * and keeps it invisible; the scroll listener is left to show it.
     */
    public final RecyclerView.ViewHolder ensureFooterHolder() {
        if (this.footerView == null || this.footerHolder == null) {
            this.footerHolder = this.createHeaderHolder(null);
            this.footerView = this.footerHolder.itemView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            // Removing the view first keeps it from being added to container twice.
            if (this.footerView != null) {
                this.container.removeView(this.footerView);
            }
            this.container.addView(this.footerView, layoutParams);
            this.footerView.bringToFront();
            this.footerView.setVisibility(View.INVISIBLE);
        }
        return this.footerHolder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static void collapseSection(ExpandableSectionAdapter expandableSectionAdapter, SectionHeader header) {
        // With no map entry or no children, nothing changes and the header keeps its expanded
        // flag. Example: header at 2 with children at 3, 4 and 5 in 8 items; the children are
        // removed, the former items 6 and 7 are renumbered to 3 and 4, and range (3, 3) is
        // reported as removed.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) expandableSectionAdapter.sectionMap.get(header);
        CopyOnWriteArrayList items = expandableSectionAdapter.items;
        int indexOf = items.indexOf(header);
        header.count = indexOf;
        int s = list == null ? 0 : list.size();
        if (s > 0) {
            items.removeAll(list);
            int n = indexOf + 1;
            // This keeps each later item's count equal to its new index.
            for (int i = n; i < items.size(); ++i) {
                AbstractCounter countable2;
                (countable2 = (AbstractCounter) items.get(i)).count = i;
            }
            expandableSectionAdapter.notifyItemRangeRemoved(n, s);
            header.expanded = false;
            expandableSectionAdapter.notifyItemChanged(indexOf);
        }
    }

    public static void expandSection(ExpandableSectionAdapter expandableSectionAdapter, SectionHeader header) {
        // Unlike collapseSection, this needs a sectionMap entry for the header, since list.size()
        // runs without a null check.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) expandableSectionAdapter.sectionMap.get(header);
        CopyOnWriteArrayList items = expandableSectionAdapter.items;
        int indexOf = items.indexOf(header);
        header.count = indexOf;
        int s = list.size();
        if (s > 0) {
            int n = indexOf + 1;
            int n2 = n;
            // Children are inserted one by one just after the header; for a header at 2 with 3
            // children, they land at 3, 4 and 5.
            for (int i = 0; i < s; ++i, ++n2) {
                ((SectionChild) list.get(i)).count = n2;
                items.add(((SectionChild) list.get(i)).count, (AbstractCounter) list.get(i));
            }
            // The loop starts at indexOf + s, which is the last inserted child (5 in the example),
            // and gives every item from there on its new index.
            for (int i = indexOf + s; i < items.size(); ++i) {
                AbstractCounter countable2;
                (countable2 = (AbstractCounter) items.get(i)).count = i;
            }
            expandableSectionAdapter.notifyItemRangeInserted(n, s);
            header.expanded = true;
            expandableSectionAdapter.notifyItemChanged(indexOf);
        }
    }
}
