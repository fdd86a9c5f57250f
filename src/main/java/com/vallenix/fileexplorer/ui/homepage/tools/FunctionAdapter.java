/*
 * Renders the home tools screen as a vertical list of sections, each holding its own four-column
 * grid of function items built by the inner FunctionItemAdapter. The item list of section 0
 * doubles as the shared selectedItems list. Binding that section captures the list and attaches
 * drag reordering to its grid, and every add, remove or move in edit mode changes that list
 * directly before the outer adapter rebinds everything. Outside edit mode each tile launches its
 * action and shows a VIP tag on paid functions until the subscription listener reports an enabled
 * subscription.
 */
package com.vallenix.fileexplorer.ui.homepage.tools;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.vallenix.fileexplorer.ui.homepage.ItemDragHelperCallback;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppSettings;
import app.core.BadgeState;
import app.core.CommonUtils;
import app.core.FinderManager;
import app.core.HiddenListHelper;
import app.core.HomeIconItem;
import app.core.ItemMoveListener;
import app.core.PathUtils;
import app.core.PermissionClickListener;
import app.core.PrefsManager;
import app.core.PrefsUtil;
import app.core.SubscriptionListener;
import app.core.SubscriptionManager;
import app.core.ToastUtils;

/**
 * 所有功能的适配器类
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.SectionViewHolder> implements SubscriptionListener {

    /**
     * Taken from the parent in onCreateViewHolder. The grids, tile inflation and click handlers
     * all use it, and bindItemClick casts it to MainActivity, so the list must be shown inside
     * that activity.
     */
    private Context context;
    private List<Pair<Integer, List<HomeIconItem>>> sections;
    private boolean editMode;
    /**
     * Not a copy: it is the item list of section 0 itself, assigned when that section binds, and
     * it stays null until then.
     */
    private List<HomeIconItem> selectedItems;
    /**
     * Reassigned on every section bind, so it refers only to the adapter of the most recently
     * bound section.
     */
    private FunctionItemAdapter itemAdapter;


    /**
     * Registers with the SubscriptionManager singleton at once; the owner must call
     * unregisterListener to end that registration.
     */
    public FunctionAdapter(List<Pair<Integer, List<HomeIconItem>>> sections) {
        this.sections = sections;
        SubscriptionManager.getInstance().addListener(this);
    }

    /**
     * Adding to selectedItems changes section 0's own list. The full rebind is what makes the item
     * appear there and switches its flag from add to remove in the other sections.
     */
    private void addSelectedItem(HomeIconItem item) {
        selectedItems.add(item);
        notifyDataSetChanged();
    }

    private void removeSelectedItem(HomeIconItem item) {
        selectedItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Collects the id of each selected item in its current order, which includes drag moves.
     * Returns an empty list if section 0 has not been bound yet.
     */
    public List<String> getSelectedNames() {
        List<String> selectedItemNames = new ArrayList<>();
        if (selectedItems != null) {
            for (HomeIconItem item : selectedItems) {
                selectedItemNames.add(item.key);
            }
        }

        return selectedItemNames;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        Pair<Integer, List<HomeIconItem>> section = sections.get(position);
        int titleResId = section.first;
        List<HomeIconItem> items = section.second;
        holder.titleView.setText(titleResId);
        if (holder.touchHelper != null) {
            holder.touchHelper.attachToRecyclerView(null);
            holder.touchHelper = null;
        }
        // A new inner adapter is built on each bind and carries the section's resolved title
        // string, which decides in edit mode whether its tiles act as the removable selection or
        // as candidates.
        itemAdapter = new FunctionItemAdapter(holder.itemView.getContext().getString(titleResId), items);
        holder.recyclerView.setAdapter(itemAdapter);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // Only the first section is the selection: its title is hidden, it gets a flat background
        // and an ItemTouchHelper so its tiles can be dragged.
        if (position == 0) {
            selectedItems = items;
            holder.rootView.setBackgroundResource(R.color.a5s);
            holder.titleView.setVisibility(View.GONE);
            // 拖拽
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(holder.recyclerView);
            holder.touchHelper = itemTouchHelper;
            itemAdapter.setTouchHelper(itemTouchHelper);
        } else {
            // Other sections get a state-list background built from theme attributes and keep
            // their title visible.
            StateListDrawable sd = CommonUtils.createStateListDrawable(holder.rootView.getContext(),
                    new int[]{R.attr.de, 10}, new int[]{R.attr.dd, 10});
            holder.rootView.setBackground(sd);
            holder.titleView.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is cached here because bind and the inner adapter need it before any click
        // happens.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.h9, parent, false);
        return new SectionViewHolder(itemView);
    }

    public void unregisterListener() {
        SubscriptionManager.getInstance().removeListener(this);
    }

    /**
     * Only a newly enabled subscription triggers a rebind, which hides the VIP tags; a disabled
     * one leaves the current tiles as they are.
     */
    @Override
    public void onSubscriptionChanged() {
        boolean isEnabled = PrefsManager.getInstance().isPremiumActive();
        if (isEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置新的分组数据
     *
     * @param newSections 新的分组数据
     */
    public void setSections(List<Pair<Integer, List<HomeIconItem>>> newSections) {
        this.sections = newSections;
        notifyDataSetChanged(); // 数据变化，通知 RecyclerView 更新
    }

    /**
     * Rebinds all sections so every tile switches between launch behaviour and add/remove flags.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView recyclerView;
        View rootView;
        ItemTouchHelper touchHelper;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            titleView = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * Adapter for one section's grid; as an inner class it reads the outer editMode, selectedItems
     * and context directly.
     */
    class FunctionItemAdapter extends RecyclerView.Adapter<FunctionItemAdapter.ItemViewHolder2> implements ItemMoveListener {

        private List<HomeIconItem> items;
        private String title;
        private ItemTouchHelper touchHelper;

        public FunctionItemAdapter(String title, List<HomeIconItem> items) {
            this.title = title;
            this.items = items;

        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder2 holder, int position) {
            HomeIconItem item = items.get(position);
            holder.iconView.setImageResource(item.iconRes);
            holder.nameView.setText(item.nameRes);
            // In edit mode the flag shows what a tap will do. A section whose title string is
            // empty shows remove on every tile and enables long-press dragging. Other sections
            // show remove for items already selected and add for the rest.
            if (editMode) {
                if (TextUtils.isEmpty(title)) {
                    // 编辑模式下，里面的图标是删除
                    holder.flagView.setImageResource(R.drawable.ic_remove);
                    holder.rootView.setOnLongClickListener(view -> onItemLongClick(holder, view));
                } else {
                    if (selectedItems.contains(item)) {
                        holder.flagView.setImageResource(R.drawable.ic_remove);
                    } else {
                        // 编辑模式下，外面的图标是添加
                        holder.flagView.setImageResource(R.drawable.ic_add);
                    }
                }
                // 设置item点击事件
                holder.flagView.setVisibility(View.VISIBLE);
                // This click listener replaces any launch listener that an earlier non-edit bind
                // set on this recycled view.
                holder.rootView.setOnClickListener(view -> onItemClick(item, view));
            } else {
                // The VIP tag appears for paid functions, picture and video camouflage and
                // no-media cleaning, and is hidden once the user is VIP; all other tiles hide the
                // flag.
                bindItemClick(holder.rootView, item);
                boolean vip = PrefsManager.getInstance().isPremiumActive();
                if (PathUtils.isVipFunction(item.path)
                        || PathUtils.isCamouflagePicturePath(item.path)
                        || PathUtils.isCamouflageVideoPath(item.path)
                        || PathUtils.isCleanNoMedia(item.path)) {
                    if (vip) {
                        holder.flagView.setVisibility(View.GONE);
                    } else {
                        holder.flagView.setVisibility(View.VISIBLE);
                        // 设置VIP标记
                        holder.flagView.setImageResource(R.drawable.ic_vip_tag);
                    }
                } else {
                    holder.flagView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.g0, parent, false);
            return new ItemViewHolder2(view);
        }

        public void setTouchHelper(ItemTouchHelper touchHelper) {
            this.touchHelper = touchHelper;
        }

        /**
         * Toggles membership while keeping the selection between 7 and 15 items. Removing needs
         * more than 7 present, so with exactly 7 selected the remove is refused with a toast.
         * Adding needs fewer than 15, so a 16th item is refused.
         */
        private void onItemClick(HomeIconItem entry, View view) {
            if (selectedItems.contains(entry)) {
                if (selectedItems.size() > 7) {
                    removeSelectedItem(entry);
                } else {
                    ToastUtils.show(R.string.gc);
                }

            } else {
                if (selectedItems.size() < 15) {
                    addSelectedItem(entry);
                } else {
                    ToastUtils.show(R.string.gd);
                }
            }
        }

        private boolean onItemLongClick(ItemViewHolder2 holder, View view) {
            // touchHelper is set only on the section-0 adapter, whose tiles are the only ones
            // given this long-press listener. Returning false leaves the long click unconsumed.
            touchHelper.startDrag(holder);
            return false;
        }

        /**
         * Wraps the launch handler in an ActivityClickListener bound to the host MainActivity.
         */
        private void bindItemClick(View itemView, HomeIconItem item) {
            MainActivity activity = (MainActivity) context;
            itemView.setOnClickListener(new PermissionClickListener(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) context;
                    HomeIconItem entry = item;

                    // 点击后清除新标记
                    BadgeState recentHistoryInfo = entry.badge;
                    if (recentHistoryInfo != null && recentHistoryInfo.enabled) {
                        recentHistoryInfo.enabled = false;
                        if ("finder://".equals(entry.path)) {
                            PrefsUtil.getPreferences(App.instance).edit().putBoolean("key_home_filter_red_point", true).apply();
                        } else if (!"net://".equals(item.path)) {
                            AppSettings.clearRedPoint(item.badge.count);
                        }
                    }
                    String action = item.path;

                    // Analysis, cleaning and note editing return right after launching; other
                    // actions continue into the checks below.
                    if ("fileanalyze".equals(action)) {
                        // 文件分析
                        AceAnalyzeActivity.startForResult(activity, null, "edit_func");
                        return;
                    } else if ("filecleaner".equals(action)) {
                        // 文件清理
                        AceTrashCleanActivity.launchFrom(activity, "edit_func");
                        return;
                    }

                    if ("noteeditor".equals(action)) {
                        NoteEditorActivity.start(activity);
                        return;
                    }

                    if ("downloader".equals(action)) {
                        AceDownloadActivity.start(activity);
                    } else if (PathUtils.isCamouflagePicturePath(action)) {
                        // 图片伪装
                        AceCamouflageActivity.start(activity, "cleaner_camouflage_picture://");
                    } else if (PathUtils.isCamouflageVideoPath(action)) {
                        // 视频伪装
                        AceCamouflageActivity.start(activity, "cleaner_camouflage_video://");
                    } else if (PathUtils.isCleanNoMedia(action)){
                        // Clean
                        if (!PrefsManager.getInstance().isPremiumActive()) {
                            AceSubscriptionActivity.start(activity, "from_clean_no_media");
                        } else {
                            AceCamouflageActivity.start(activity, item.path);
                        }
                    } else if (!TextUtils.isEmpty(action) && action.equals("hideList")) {
                        HiddenListHelper.open(activity);
                    } else if (!TextUtils.isEmpty(action) && action.equals("finder://")) {
                        FinderManager.getInstance().open(activity);
                    } else if (!TextUtils.isEmpty(action)) {
                        activity.openPath(action);
                    }
                }
            }));
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Moves an item within selectedItems, the section-0 list, by removing and then
            // reinserting it. Example from 1 to 3: [A,B,C,D] becomes [A,C,D], then [A,C,D,B], so
            // the items in between shift down by one.
            HomeIconItem item = selectedItems.get(fromPosition);
            selectedItems.remove(fromPosition);
            selectedItems.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        }


        /**
         * Holds the tile's root, icon, flag and name views, looked up once per inflated tile.
         */
        class ItemViewHolder2 extends RecyclerView.ViewHolder {

            public View rootView;
            public ImageView iconView, flagView;
            public TextView nameView;

            public ItemViewHolder2(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.item_view);
                iconView = itemView.findViewById(R.id.icon_home_interface);
                flagView = itemView.findViewById(R.id.flag_img);
                nameView = itemView.findViewById(R.id.name_home_interface);
            }
        }

    }
}
