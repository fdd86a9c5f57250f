package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.recent.entity.RecentApkSelectGroup;
import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import java.util.ArrayList;

/**
 * The recent-files page's APK source filter (toolbar action 19): the apps in two groups, each
 * with a check box, a box that chooses all, OK and cancel. While the app list loads (the
 * BackgroundTask4 kind 21 lister posts it to handler) the progress bar shows.
 */
public final class ApkSourceSelectDialog extends Dialog {
    public DialogKeyListener keyListener;
    public Context context;
    public CallbackDispatcher callback;
    public boolean loaded;
    public ArrayList primaryItems;
    public ArrayList groups;
    public ArrayList allItems;
    public TextView okButton;
    public TextView cancelButton;
    public CheckBox checkBox;
    public View checkBoxPart;
    public ExpandableListView listView;
    public ProgressBar progressBar;
    public Handler handler;

    public ApkSourceSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The select-all box shows whether every app is chosen; toggling it chooses all or none.
     */
    public final void updateCheckBox() {
        boolean all = !this.allItems.isEmpty();
        for (Object item : this.allItems) {
            all &= ((RecentFileSelectTypeItem) item).isChecked;
        }
        this.checkBox.setOnCheckedChangeListener(null);
        this.checkBox.setChecked(all);
        this.checkBox.setOnCheckedChangeListener((button, checked) -> {
            for (Object item : this.allItems) {
                ((RecentFileSelectTypeItem) item).isChecked = checked;
            }
            if (this.listView.getExpandableListAdapter() instanceof BaseExpandableListAdapter) {
                ((BaseExpandableListAdapter) this.listView.getExpandableListAdapter()).notifyDataSetChanged();
            }
        });
        this.checkBoxPart.setOnClickListener(view -> this.checkBox.setChecked(!this.checkBox.isChecked()));
    }

    /**
     * Shows the groups with their apps, expanded, and hides the progress bar.
     */
    public final void bindGroups() {
        this.progressBar.setVisibility(View.GONE);
        this.listView.setAdapter(new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                return groups.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return ((RecentApkSelectGroup) groups.get(groupPosition)).children.size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return groups.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return ((RecentApkSelectGroup) groups.get(groupPosition)).children.get(childPosition);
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
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                RecentApkSelectGroup group = (RecentApkSelectGroup) getGroup(groupPosition);
                TextView title = new TextView(context);
                title.setText(group.name + " (" + group.count + ")");
                return title;
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                RecentFileSelectTypeItem item = (RecentFileSelectTypeItem) getChild(groupPosition, childPosition);
                CheckBox box = new CheckBox(context);
                box.setText(item.name);
                box.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
                box.setChecked(item.isChecked);
                box.setOnCheckedChangeListener((button, checked) -> {
                    item.isChecked = checked;
                    updateCheckBox();
                });
                return box;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        });
        for (int i = 0; i < this.groups.size(); i++) {
            this.listView.expandGroup(i);
        }
    }
}
