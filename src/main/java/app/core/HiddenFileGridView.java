package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;

// 隐藏文件页的文件网格: 文件列表页 (ActivityResultSink) 加上显示方式, 排序, 选择模式和点击/选择/加载的回调
public class HiddenFileGridView extends ActivityResultSink {

    // whether hidden (dot) entries are added to the list
    public boolean addHiddenFilesToAdapter;

    public AppFileHelper fileHelper;

    public int secondaryTextColor;

    // true while items are being picked
    public boolean selecting;

    public final ArrayList<DataBuffer> selectedItems = new ArrayList<>();

    public GridItemListener itemClickListener;

    public HideGridCallback selectionListener;

    public HideGridCallback loadListener;

    public HiddenFileGridView(Context context) {
        super(context, FileComparator.create(0, 0), null);
    }

    public void setDisplayMode(int mode) {
        setViewMode(mode);
    }

    public void setSortOrder(FileComparator comparator) {
        setComparator(comparator);
    }

    public void openPath(String path, TypeValueMap bundle) {
        navigateToPath(path, bundle);
        if (loadListener != null) {
            loadListener.onPathOpened(path);
        }
    }

    // Leaving the selection mode drops the picked items
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        if (!selecting) {
            selectedItems.clear();
            if (selectionListener != null) {
                selectionListener.onItemsChanged(selectedItems);
            }
        }
        updateAdapter();
    }

    // A tap picks or unpicks the item while selecting; otherwise it goes to the item listener
    @Override
    public void onItemClick(DataBuffer item, TypeValueMap args) {
        if (selecting) {
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
            if (selectionListener != null) {
                selectionListener.onItemsChanged(new ArrayList<>(selectedItems));
            }
            return;
        }
        if (itemClickListener != null && itemClickListener.onItemClick(item)) {
            return;
        }
        super.onItemClick(item, args);
    }

    // Picks or unpicks the item at position, as a tap does while selecting
    public void toggleSelection(int position) {
        DataBuffer item = (DataBuffer) getItem(position);
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        if (selectionListener != null) {
            selectionListener.onItemsChanged(new ArrayList<>(selectedItems));
        }
    }

    public void setSelectMode(boolean selecting) {
        setSelecting(selecting);
    }

    /** Lists the path again (force: past any cache). */
    public void reload(boolean force, boolean showRefreshIndicator) {
        loadOnUiThread(force, showRefreshIndicator);
    }

    public List<DataBuffer> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    public void release() {
        onDestroy();
    }
}
