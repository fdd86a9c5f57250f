package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/**
 * The selection bar of a list screen: what is selected out of how many, the bar's views
 * (selected count, select all / none, select interval) and whether selection mode is on.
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

    public SelectionState(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
    }
}
