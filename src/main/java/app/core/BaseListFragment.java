package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.fileexplorer.ui.layoutmanager.CatchGridLayoutManager;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import java.util.List;

/**
 * A page of the main window that lists files: built into the page's content holder, a
 * pull-to-refresh list over an empty view (an icon and a text). viewMode packs the list type and
 * the cell size in base 3 (type 0 list, 1 grid, 2 details). The list's comparator, its empty
 * view and its delayed refresh are the subclass's (ActivityResultSink).
 */
public abstract class BaseListFragment extends PageType {
    public final RecyclerView recyclerView;
    public final BaseItemAdapter adapter;
    public final CatchGridLayoutManager layoutManager;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final View emptyContainer;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public View listView;
    public TaggedDelegate tagDelegate;
    public int viewMode;
    public boolean listShown;

    public BaseListFragment(Context context) {
        this(context, null, null);
    }

    public BaseListFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        this.adapter = new BaseItemAdapter(this);
        this.layoutManager = new CatchGridLayoutManager(context, 1);
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = new SwipeRefreshLayout(context);
        this.refreshLayout.addView(this.recyclerView, new ViewGroup.LayoutParams(-1, -1));
        this.listView = this.recyclerView;
        LinearLayout empty = new LinearLayout(context);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        this.emptyIcon = new ImageView(context);
        this.emptyIcon.setImageResource(CommonAppUtils.isDarkTheme() ? R.drawable.ic_none : R.drawable.ic_none_light);
        this.emptyText = new TextView(context);
        empty.addView(this.emptyIcon);
        empty.addView(this.emptyText);
        empty.setVisibility(View.GONE);
        this.emptyView = empty;
        this.emptyContainer = empty;
        FrameLayout content = (FrameLayout) this.contentHolder;
        content.addView(this.refreshLayout, new FrameLayout.LayoutParams(-1, -1));
        content.addView(empty, new FrameLayout.LayoutParams(-1, -1));
        this.contentView = content;
        // A page with a layout of its own (getLayoutId) shows it in place of the plain list.
        if (getLayoutId() != 0) {
            this.refreshLayout.setVisibility(View.GONE);
            content.addView(LayoutInflater.from(context).inflate(getLayoutId(), content, false));
        }
        initView();
    }

    /** The page's own layout, 0 for the plain list. */
    public int getLayoutId() {
        return 0;
    }

    /** One column for the list and details types; for the grid, 4, 3 or 2 by cell size. */
    public int computeColumns() {
        int type = this.viewMode / 3;
        return type == 1 ? 4 - this.viewMode % 3 : 1;
    }

    public Object getItem(int position) {
        return this.adapter.getItem(position);
    }

    public void showListItems(List items) {
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
        this.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showEmptyMessage(String message) {
        this.emptyText.setText(message);
        this.emptyView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public void showDefaultEmpty() {
        showEmptyMessage(((Context) this.context).getString(R.string.aek));
    }

    /** Builds the page's own views, once its root exists. */
    public void initView() {
    }

    /** A tap on an entry of the list. */
    public void onItemClick(DataBuffer item, TypeValueMap args) {
        navigateToPath(item.getPath(), args);
    }

    /** The page was shown (true) or hidden (false) in its tab. */
    public void onVisibilityChanged(boolean visible) {
        this.foreground = visible;
    }

    public abstract void setComparator(FileComparator comparator);

    public abstract void showEmptyView();

    public abstract void hideEmptyView();

    public abstract void updateEmptyIcon();

    public abstract void scheduleUpdate();
}
