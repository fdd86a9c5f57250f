/*
 * Renders each section of a categorised menu list as a card that holds a title and a four-column
 * grid, whose cells are filled by a CategoryItemAdapter created for that section. The first
 * section is drawn as a header: its title is hidden, it gets a plain background and its grid alone
 * gets a drag helper. onCreateViewHolder stores the parent's context, and onBindViewHolder later
 * uses it for each grid's layout manager, so a holder must be created before it is bound, which
 * RecyclerView always does.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerAdapter implements SubscriptionListener {
    /**
     * Each element is a Pair: first is an Integer string resource id used for the section title,
     * second is the List of menus shown in that section's grid.
     */
    public ArrayList items;
    /**
     * Set from the parent in onCreateViewHolder; bind uses it for the GridLayoutManager.
     */
    public Context context;
    public boolean headerShown;
    /**
     * Replaced on every bind, so it holds the adapter of the most recently bound section, not
     * necessarily the header's.
     */
    public CategoryItemAdapter innerAdapter;
    /**
     * Set to the header section's menus when position 0 is bound, and null until then.
     */
    public List headerItems;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rVar, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) rVar;
        Pair pair = (Pair) this.items.get(i);
        int intValue = (Integer) pair.first;
        List menus = (List) pair.second;
        holder.title.setText(intValue);
        String string = holder.itemView.getContext().getString(intValue);
        this.innerAdapter = new CategoryItemAdapter(this, string, menus);
        RecyclerView recyclerView = holder.list;
        // Grids are recycled between positions, so a helper left on this grid by an earlier header
        // bind is detached and its tag cleared; otherwise a reused grid in a normal section would
        // keep drag handling.
        Object previousHelper = recyclerView.getTag(R.id.rv);
        if (previousHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) previousHelper).attachToRecyclerView(null);
            recyclerView.setTag(R.id.rv, null);
        }
        recyclerView.setAdapter(this.innerAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        View view = holder.root;
        if (i == 0) {
            this.headerItems = menus;
            view.setBackgroundResource(R.color.n9);
            holder.title.setVisibility(View.GONE);
            DragCallback callback = new DragCallback();
            callback.maxScrollSpeed = -1;
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            // Attach the drag helper to this grid and keep it on the view so a later bind can detach it
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setTag(R.id.rv, itemTouchHelper);
            // Gives the header's inner adapter a reference to the same helper that is attached to
            // its grid.
            this.innerAdapter.touchHelper = itemTouchHelper;
        } else {
            holder.title.setVisibility(View.VISIBLE);
            view.setBackground(CommonUtils.createStateListDrawable(view.getContext(), new int[]{R.attr.d7, 10}, new int[]{R.attr.d6, 10}));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.g6, viewGroup, false);
        CategoryViewHolder holder = new CategoryViewHolder(inflate);
        holder.root = inflate.findViewById(R.id.root);
        holder.title = (TextView) inflate.findViewById(R.id.tv_title);
        holder.list = (RecyclerView) inflate.findViewById(R.id.rv);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
