package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.fileexplorer.history.AceVisitHistoryActivity;

import java.util.ArrayList;

// 访问历史列表: 先是当前页的位置 (存储卷 / 图库 / 云账号), 再是访问过的路径 (最新在前), 再是其它打开着的窗口 (TabStack); 点一项把路径交回调用的页面
public final class HistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public final Context context;

    public AceVisitHistoryActivity callback;

    public HistoryItem[] items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    private int itemCount() {
        return items == null ? 0 : items.length;
    }

    private ArrayList<String> windowPaths() {
        ArrayList<String> paths = new ArrayList<>();
        synchronized (HistoryManager.visitHistory) {
            for (VisitRecord record : HistoryManager.visitHistory) {
                paths.add(record.path);
            }
        }
        synchronized (TabStack.tabs) {
            paths.addAll(TabStack.tabs);
        }
        return paths;
    }

    @Override
    public int getCount() {
        return itemCount() + windowPaths().size();
    }

    // a HistoryItem, or the path of a visited page or an open window
    @Override
    public Object getItem(int position) {
        return position < itemCount() ? items[position] : windowPaths().get(position - itemCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DisplayUtil.dpToPx(context, 16);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        Object item = getItem(position);
        if (item instanceof HistoryItem) {
            HistoryItem historyItem = (HistoryItem) item;
            view.setText(historyItem.title != null ? historyItem.title : historyItem.path);
            view.setCompoundDrawablesWithIntrinsicBounds(historyItem.icon, null, null, null);
            view.setEnabled(historyItem.selectable);
        } else {
            view.setText(PathUtils.getDisplayName((String) item));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setEnabled(true);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = getItem(position);
        String path = item instanceof HistoryItem ? ((HistoryItem) item).path : (String) item;
        if (callback != null && path != null) {
            callback.reportPathType(path);
        }
    }
}
