package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/**
 * The selection bar of a list screen: what is selected out of how many, the bar's views
 * (selected count, select all / none, select interval), its size and whether selection mode is on.
 */
public final class SelectionState {
    public MainActivity activity;
    public Context context;
    public final ArrayList selectedItems = new ArrayList();
    public int selectedCount;
    public int totalCount;
    public boolean selectionMode;
    public boolean finishing;
    public Object actionMode;
    public TextView selectedInfo;
    public View selectAllView;
    public View selectNoneView;
    public ImageView intervalImage;
    /** The selection bar (PopupContainer mode 4) is as wide as width and as high as anchorView. */
    public View anchorView;
    public int width;

    public SelectionState(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.anchorView = activity.toolbarController.pathBar;
        // The bar's close button and its menu button take an action bar's height each.
        android.util.TypedValue size = new android.util.TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, size, true);
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels - 2 * android.util.TypedValue.complexToDimensionPixelSize(size.data, metrics);
    }
}
