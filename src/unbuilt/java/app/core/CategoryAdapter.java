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
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item is a Pair of a title string resource and its menu list, shown as a four-column grid.
 */
public final class CategoryAdapter extends RecyclerAdapter implements SubscriptionListener {
    public ArrayList items;
    public Context context;
    public boolean headerShown;
    public CategoryItemAdapter innerAdapter;
    public List headerItems;

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.r rVar, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) rVar;
        Pair pair = (Pair) this.items.get(i);
        int intValue = (Integer) pair.first;
        List menus = (List) pair.second;
        holder.title.setText(intValue);
        String string = holder.itemView.getContext().getString(intValue);
        // A new inner adapter is created on every bind, so innerAdapter always refers to the row
        // bound last.
        this.innerAdapter = new CategoryItemAdapter(this, string, menus);
        RecyclerView recyclerView = holder.list;
        recyclerView.setAdapter(this.innerAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        View view = holder.root;
        // Row 0 is the header. It has no title and a fixed background, and its grid can be
        // reordered by dragging. headerItems keeps its menu list.
        if (i == 0) {
            this.headerItems = menus;
            view.setBackgroundResource(R.color.n9);
            // 8 is View.GONE. The other branch uses 0, which is View.VISIBLE.
            holder.title.setVisibility(8);
            DragCallback callback = new DragCallback();
            callback.maxScrollSpeed = -1;
            ItemDragHelper itemTouchHelper = new ItemDragHelper(callback);
            // Attach the drag helper to this grid, detaching it from any previous one
            RecyclerView attached = itemTouchHelper.recyclerView;
            // Rebinding to the same grid leaves the helper untouched. Otherwise every listener on
            // the old grid is removed before new ones are added.
            if (attached != recyclerView) {
                DragTouchListener touchListener = itemTouchHelper.touchListener;
                if (attached != null) {
                    attached.removeItemDecoration(itemTouchHelper);
                    itemTouchHelper.recyclerView.removeOnItemTouchListener(touchListener);
                    itemTouchHelper.recyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper);
                    ArrayList recoverAnimations = itemTouchHelper.recoverAnimations;
                    // Cancel any pending recover animations and let the callback clear each view
                    // before the list is emptied.
                    for (int j = recoverAnimations.size() - 1; j >= 0; j--) {
                        RecoverAnimation animation = (RecoverAnimation) recoverAnimations.get(0);
                        animation.animator.cancel();
                        itemTouchHelper.callback.clearView(animation.viewHolder);
                    }
                    recoverAnimations.clear();
                    // Drop the selection and the velocity tracker so that no drag state carries
                    // over to the new grid.
                    itemTouchHelper.selected = null;
                    VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        itemTouchHelper.velocityTracker = null;
                    }
                    DragGestureListener gestureListener = itemTouchHelper.gestureListener;
                    if (gestureListener != null) {
                        gestureListener.enabled = false;
                        itemTouchHelper.gestureListener = null;
                    }
                    if (itemTouchHelper.gestureDetector != null) {
                        itemTouchHelper.gestureDetector = null;
                    }
                }
                itemTouchHelper.recyclerView = recyclerView;
                Resources resources = recyclerView.getResources();
                // Swipe velocity limits are read from the recyclerview library dimensions of the
                // newly attached grid.
                itemTouchHelper.swipeEscapeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.maxSwipeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();
                // The decoration, touch listener and attach listener are registered together,
                // mirroring the removals above.
                itemTouchHelper.recyclerView.addItemDecoration(itemTouchHelper);
                itemTouchHelper.recyclerView.addOnItemTouchListener(touchListener);
                itemTouchHelper.recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper);
                itemTouchHelper.gestureListener = new DragGestureListener(itemTouchHelper);
                itemTouchHelper.gestureDetector = new GestureDetectorWrapper(itemTouchHelper.recyclerView.getContext(), itemTouchHelper.gestureListener);
            }
            // Hand the helper to the header's inner adapter.
            this.innerAdapter.touchHelper = itemTouchHelper;
        } else {
            holder.title.setVisibility(0);
            // Other rows are titled and get a state-list background built from two theme
            // attributes.
            view.setBackground(CommonUtils.createStateListDrawable(view.getContext(), new int[]{R.attr.d7, 10}, new int[]{R.attr.d6, 10}));
        }
    }

    @Override
    public final androidx.recyclerview.widget.r onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Cached here because onBindViewHolder needs it for the GridLayoutManager.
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
