package app.core;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.caldevia.file.manager.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import caldevia.SettingsManager;

/**
 * The navigation drawer's adapter, built by NavigationMenu: groups (LeftMenuGroup) with their
 * entries (LeftMenuItem). groupPositions maps a group's fixed key to its index in groups. An
 * expandable group remembers its expanded state in prefs under "left_group_type_" plus its key.
 */
public final class LeftMenuAdapter extends BaseExpandableListAdapter implements SubscriptionListener {
    public static final String[] networkPaths = {"net://", "smb://", "ftp://", "webdav://", "flashair://", "bt://", "remote://", "http://"};
    public static final int[] networkTitles = {R.string.i6, R.string.tf, R.string.tb, R.string.tk, R.string.o9, R.string.t_, R.string.nn, R.string.title_sub_settings_search};
    public static final String[] toolPaths = {"log://", "recycle://", "encrypt://", "archive://", "tools://", "fileanalyze", "filecleaner", "root"};
    public static final int[] toolTitles = {R.string.pa, R.string.aep, R.string.mc, R.string.p8, R.string.bm, R.string.hb, R.string.hz, R.string.ta};

    public int expandableType;
    public int switchType;
    public LinkedList bookmarks;
    public MainActivity activity;
    public AuthHandler authHandler;
    public SettingsManager settings;
    public SharedPreferences prefs;
    public Drawable arrowDrawable;
    public Map groupPositions;
    public List groups;
    public AdapterRefresher refresher;
    public KeyChangeListener commandListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final CharSequence getText(int resId) {
        return this.activity.getText(resId);
    }

    public final Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(this.activity, resId);
    }

    /**
     * One entry per bookmark that has a location (the virtual "add" entry has none).
     */
    public final void fillBookmarks(LeftMenuGroup group) {
        group.children.clear();
        for (Object object : this.bookmarks) {
            BookmarkData bookmark = (BookmarkData) object;
            if (bookmark.targetLocation != null) {
                group.children.add(new LeftMenuItem(bookmark.shortcutName, new BookmarkClickListener2(this, bookmark), bookmark.targetLocation));
            }
        }
    }

    public final void reloadBookmarks() {
        this.bookmarks.clear();
        this.bookmarks.addAll(StorageUtils.getVirtualBookmarks());
        BookmarkManager.loadBookmarks(AppPaths.bookmarkPath, this.bookmarks);
        int index = indexOfGroup(2);
        if (index != -1) {
            fillBookmarks((LeftMenuGroup) this.groups.get(index));
        }
        notifyDataSetChanged();
    }

    /** The index in groups of the group with this key, or -1. */
    public final int indexOfGroup(int key) {
        Object index = this.groupPositions.get(key);
        return index == null ? -1 : (Integer) index;
    }

    /** The key of the group at this index, or -1. */
    public final int getGroupKey(int position) {
        for (Object entry : this.groupPositions.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (((Integer) e.getValue()) == position) {
                return (Integer) e.getKey();
            }
        }
        return -1;
    }

    public final void release() {
        FileUtils.listeners.remove(this.refresher);
        App.commandWatcher.removeListener(this.commandListener);
        SubscriptionManager.getInstance().removeListener(this);
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onSubscriptionChanged() {
        this.handler.post(this::notifyDataSetChanged);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        LeftMenuGroup group = (LeftMenuGroup) this.groups.get(groupPosition);
        return group.type == this.expandableType && group.children != null ? group.children.size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((LeftMenuGroup) this.groups.get(groupPosition)).children.get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
        this.prefs.edit().putBoolean("left_group_type_" + getGroupKey(groupPosition), true).apply();
    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {
        this.prefs.edit().putBoolean("left_group_type_" + getGroupKey(groupPosition), false).apply();
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LeftMenuGroup group = (LeftMenuGroup) this.groups.get(groupPosition);
        LinearLayout row = newRow(16);
        ImageView icon = new ImageView(this.activity);
        icon.setImageResource(group.icon);
        row.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        row.addView(newTitle(group.title), new LinearLayout.LayoutParams(0, -2, 1.0F));
        if (group.type == this.expandableType) {
            ImageView arrow = new ImageView(this.activity);
            arrow.setImageDrawable(this.arrowDrawable);
            arrow.setRotation(isExpanded ? 180 : 0);
            row.addView(arrow);
        } else if (group.type == this.switchType) {
            row.addView(newSwitch(group.isChecked(), group.checkedListener));
        } else if (getGroupKey(groupPosition) == 7) {
            // The widgets entry carries a red dot until it is first used.
            View dot = new View(this.activity);
            dot.setId(R.id.v_red_dot);
            dot.setBackgroundResource(R.drawable.red_dot);
            dot.setVisibility(this.prefs.getBoolean("key_show_red_dot_widget", true) ? View.VISIBLE : View.GONE);
            row.addView(dot, new LinearLayout.LayoutParams(dp(8), dp(8)));
            row.setOnClickListener(new WidgetRedDotClickListener(this, row));
        } else {
            int key = getGroupKey(groupPosition);
            row.setOnClickListener(view -> openGroup(key));
        }
        return row;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LeftMenuItem item = (LeftMenuItem) getChild(groupPosition, childPosition);
        LinearLayout row = newRow(56);
        row.addView(newTitle(item.title), new LinearLayout.LayoutParams(0, -2, 1.0F));
        if (item.switchable) {
            row.addView(newSwitch(item.isChecked(), item.checkedListener));
        }
        row.setOnClickListener(item.action);
        return row;
    }

    /** The plain groups: 5 and 6 open the hidden videos and pictures, 9 the settings (7, the widgets, opens through WidgetRedDotClickListener). */
    public final void openGroup(int key) {
        if (key == 5) {
            AceCamouflageActivity.start(this.activity, "cleaner_camouflage_video://");
        } else if (key == 6) {
            AceCamouflageActivity.start(this.activity, "cleaner_camouflage_picture://");
        } else if (key == 9) {
            this.activity.startActivity(new android.content.Intent(this.activity, AceSettingActivity.class));
        }
    }

    private LinearLayout newRow(int startPaddingDp) {
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(48));
        row.setPadding(dp(startPaddingDp), 0, dp(16), 0);
        return row;
    }

    private TextView newTitle(CharSequence title) {
        TextView text = new TextView(this.activity);
        text.setText(title);
        text.setPadding(dp(16), 0, 0, 0);
        text.setTextColor(CommonUtils.resolveColorAttr(this.activity, R.attr.a2z));
        return text;
    }

    private Switch newSwitch(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        Switch toggle = new Switch(this.activity);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(listener);
        toggle.setFocusable(false);
        return toggle;
    }

    private int dp(int value) {
        return (int) (value * this.activity.getResources().getDisplayMetrics().density);
    }
}
