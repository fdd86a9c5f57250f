package app.core;

import android.content.Context;
import android.view.View;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

/**
 * File list that adds a selection mode, in which item clicks go to the item click
 * listener and the check view of each row becomes clickable.
 */
public abstract class SelectableListAdapter extends FileListController {
    public boolean selectionMode;
    public FileGridAdapter adapter;

    public SelectableListAdapter(Context context, DialogCallback callback) {
        super(context, null, callback);
        this.selectionMode = false;
    }

    @Override
    public final void refresh(String text) {
        // text is ignored; this only reattaches the existing adapter.
        listView.setAdapter(listAdapter);
    }

    @Override
    public void bindFile(FileItem fileItem, TypeValueMap typeValueMap) {
        // State is reset before the superclass binds the new file.
        resetState();
        super.bindFile(fileItem, typeValueMap);
    }

    @Override
    public void bindSelection(FileViewHolder holder, int position) {
        // in selection mode, display modes 3 to 5 make the check view clickable
        if (selectionMode){

            // Only display modes 3 to 5 with selectable set reach the lines below. Otherwise no
            // listener is attached here.
            if (4 != this.displayMode && 3 != this.displayMode && 5 != this.displayMode) {
                return;
            } else {
                if(!selectable) {return;}
            }

            holder.root.setBackgroundDrawable(null);
            holder.checkbox.setOnClickListener(new SelectionClickListener(this, position));
        }
    }

    @Override
    public final void onItemClick(FileViewHolder holder, View view, int position){
        // In selection mode a click goes to itemClickListener with the row's itemView, not the
        // clicked view. Without a listener it is dropped.
        if(this.selectionMode){
            if(itemClickListener != null) {
                itemClickListener.onClick(holder.itemView, position);
            }
        }else{  // not select mode
            super.onItemClick(holder,view, position);
        }

    }
}
