package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

import java.util.ArrayList;

/**
 * The cleaner's result list: one row per group (title, size, check box) with its rows below.
 * Checking a row checks or clears its items in the scan result, and the fragment's sizes follow.
 */
public class TrashGroupAdapter extends BaseExpandableListAdapter {
    /** How groups open: 0 animated. */
    public static int expandMode;
    public static int initState;
    public final Activity activity;
    public final ArrayList groups;
    public final Object childClickListener;
    public final Object placeholder;
    public final Object clickListener;
    public final TrashScanResult result;
    public final BaseTrashCleanFragment fragment;
    private final SparseArray<GroupExpandState> groupStates = new SparseArray<>();

    public TrashGroupAdapter(Activity activity, ArrayList groups, Object childClickListener, Object placeholder,
                             Object clickListener, TrashScanResult result, BaseTrashCleanFragment fragment) {
        this.activity = activity;
        this.groups = groups;
        this.childClickListener = childClickListener;
        this.placeholder = placeholder;
        this.clickListener = clickListener;
        this.result = result;
        this.fragment = fragment;
    }

    public GroupExpandState getGroupState(int groupPosition) {
        GroupExpandState state = groupStates.get(groupPosition);
        if (state == null) {
            state = new GroupExpandState();
            groupStates.put(groupPosition, state);
        }
        return state;
    }

    public void refreshGroups() {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((TrashGroup) groups.get(groupPosition)).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((TrashGroup) groups.get(groupPosition)).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindRow(convertView, parent.getContext(), (TrashNode) groups.get(groupPosition), true);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindRow(convertView, parent.getContext(), (TrashNode) getChild(groupPosition, childPosition), false);
    }

    private View bindRow(View convertView, Context context, final TrashNode node, boolean group) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(new TextView(context));
            CheckBox box = new CheckBox(context);
            box.setFocusable(false);
            row.addView(box);
        }
        TextView title = (TextView) row.getChildAt(0);
        title.setText(node.getTitle());
        title.setTextSize(group ? 16 : 14);
        ((TextView) row.getChildAt(1)).setText(Formatter.formatShortFileSize(context, node.size));
        CheckBox box = (CheckBox) row.getChildAt(2);
        box.setOnCheckedChangeListener(null);
        box.setChecked(node.checked);
        box.setOnCheckedChangeListener((button, checked) -> setChecked(node, checked));
        return row;
    }

    /** Checks or clears a row and its items, in the tree and in the scan result. */
    public void setChecked(TrashNode node, boolean checked) {
        if (node instanceof TrashGroup) {
            TrashGroup group = (TrashGroup) node;
            group.setChecked(checked);
            for (Object item : allItems(group)) {
                result.setSelected((TrashItem) item, checked);
            }
            if (group.parent != null) {
                group.parent.updateCheckState();
            }
        } else {
            node.checked = checked;
            if (node instanceof TrashItemNode) {
                result.setSelected(((TrashItemNode) node).item, checked);
            }
            if (node.parent != null) {
                node.parent.updateCheckState();
            }
        }
        notifyDataSetChanged();
        fragment.refreshSize(false);
    }

    private static ArrayList allItems(TrashGroup group) {
        ArrayList items = new ArrayList(group.items);
        for (Object child : group.children) {
            if (child instanceof TrashGroup) {
                items.addAll(allItems((TrashGroup) child));
            }
        }
        return items;
    }
}
