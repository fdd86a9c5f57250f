package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.recent.entity.RecentApkSelectGroup;
import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The recent-files page's APK source filter (toolbar action 19): the apps in two groups, each
 * with a check box, a box that chooses all, OK and cancel. While the app list loads (the
 * BackgroundTask4 kind 21 lister posts it to handler) the progress bar shows.
 */
public final class ApkSourceSelectDialog extends Dialog implements Handler.Callback {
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
     * The app list (message 1, "AppListData"): the apps with folders holding recent files form the
     * first group, the others the second; the page keeps both, so the dialog opens with them next time.
     */
    @Override
    public boolean handleMessage(Message message) {
        RecentFilesTab tab = (RecentFilesTab) this.callback.target;
        HashSet owners = new HashSet();
        for (Object file : tab.getFileItems()) {
            owners.add(RecentFilesFragment.appOf(((DataBuffer) file).getPath()));
        }
        for (Object app : (ArrayList) message.getData().getSerializable("AppListData")) {
            (owners.contains(((RecentFileSelectTypeItem) app).key) ? tab.primaryApks : tab.secondaryApks).add(app);
        }
        tab.apksLoaded = true;
        this.allItems.addAll(tab.primaryApks);
        this.allItems.addAll(tab.secondaryApks);
        updateCheckBox();
        int[] names = {R.string.to, R.string.tq};
        ArrayList[] lists = {tab.primaryApks, tab.secondaryApks};
        for (int i = 0; i < 2; i++) {
            RecentApkSelectGroup group = new RecentApkSelectGroup();
            group.name = this.context.getString(names[i]);
            group.children = lists[i];
            group.count = lists[i].size();
            this.groups.add(group);
        }
        bindGroups();
        return true;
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
