/*
 * One ArrayAdapter serves two kinds of list, chosen by the constructor that ran. viewType 0 shows
 * app entries with icon, label and check box for the internal-app selection activity. viewType 1
 * shows dialog text items and copies the dialog's checked flags onto its ListView. The owner and
 * source fields hold different types in each mode and are cast back in getView, so they must match
 * viewType.
 */
package app.core;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.ListView;

import com.bumptech.glide.Glide;

import com.vallenix.fileexplorer.feature.activity.AceSelectInternalActivity;
import com.caldevia.file.manager.R;

public final class SelectionListAdapter extends ArrayAdapter {
    public final int viewType;
    public final Object owner;
    public final Object source;

    /**
     * The first activity is kept as owner and inflates rows. The second is the adapter's context,
     * which supplies Glide and the PackageManager.
     */
    public SelectionListAdapter(AceSelectInternalActivity aceSelectInternalActivity, AceSelectInternalActivity aceSelectInternalActivity2, AppEntry[] appEntryArr) {
        super(aceSelectInternalActivity2, R.layout.kc, appEntryArr);
        this.viewType = 0;
        this.owner = aceSelectInternalActivity;
        this.source = appEntryArr;
    }

    public SelectionListAdapter(DialogParams dialogParams, ContextThemeWrapper contextThemeWrapper, int i, CharSequence[] charSequenceArr, ListView alertController$RecycleListView) {
        // Each dialog row's text goes into the android.R.id.text1 view of the given layout.
        super(contextThemeWrapper, i, android.R.id.text1, charSequenceArr);
        this.viewType = 1;
        this.owner = dialogParams;
        this.source = alertController$RecycleListView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        boolean[] zArr;
        switch (this.viewType) {
            case 0:
                AppEntry appEntry = ((AppEntry[]) this.source)[i];
                // Recycled rows are reused as they are. The icon, label and check box are rebound
                // on every call, so a reused row never keeps another entry's data.
                if (view == null) {
                    view = LayoutInflater.from((AceSelectInternalActivity) this.owner).inflate(R.layout.kc, viewGroup, false);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.select_app_item_icon);
                TextView textView = (TextView) view.findViewById(R.id.select_app_item_text);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_recommend_check);
                Glide.with(getContext()).load(appEntry.resolveInfo.loadIcon(getContext().getPackageManager())).into(imageView);
                textView.setText(appEntry.label);
                checkBox.setChecked(appEntry.selected);
                return view;
            default:
                View view2 = super.getView(i, view, viewGroup);
                DialogParams dialogParams = (DialogParams) this.owner;
                // Marks the row checked only when checkedItems exists and its entry is true; a
                // false entry leaves the row's state alone. Example: with checkedItems {false,
                // true}, only position 1 is set.
                if (!(dialogParams.checkedItems == null || (zArr = dialogParams.checkedItems) == null || !zArr[i])) {
                    ((ListView) this.source).setItemChecked(i, true);
                }
                return view2;
        }
    }
}
