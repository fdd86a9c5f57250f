/*
 * Callback told when a RecyclerView child at a given index becomes selected or deselected.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ChildSelectionListener {
    void onChildSelected(RecyclerView listView, View view, int index, boolean isSelected);
}
