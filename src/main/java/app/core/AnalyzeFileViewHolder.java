/*
 * Binds one analysis result entry into a list row. The holder looks up the icon, name, size,
 * secondary text and checkbox views once at construction, and bind fills them from an
 * AnalyzeEntry. The secondary text is the full path when the view type is 20 and the last-modified
 * date otherwise. App entries may swap in a thumbnail. Group entries override size, path and
 * label, then start a background icon load that reports back through an ActionDispatcher.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.github.lorvono.utils.IconLoadTask;
import com.caldevia.file.manager.R;

import java.text.SimpleDateFormat;

public class AnalyzeFileViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public TextView message;
    public TextView size;
    public TextView path;
    public CheckBox checkbox;
    public ImageView icon;
    /**
     * Formats last-modified timestamps as year-month-day for rows whose view type is not 20;
     * SimpleDateFormat keeps internal state, so this instance belongs to the binding thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Handed to ThumbnailManager.getThumbnail when an app entry is bound.
     */
    public MenuController menuController;

    public AnalyzeFileViewHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
        findViews();
    }

    public void findViews() {
        icon = itemView.findViewById(R.id.analyze_result_file_grid_item_icon);
        message = itemView.findViewById(R.id.analyze_result_file_grid_item_message);
        size = itemView.findViewById(R.id.analyze_result_file_grid_item_size);
        path = itemView.findViewById(R.id.analyze_result_file_grid_item_path);
        checkbox = itemView.findViewById(R.id.analyze_result_file_grid_item_checkbox);
    }

    public void bind(AnalyzeEntry analyzeEntry, boolean flag) {
        FileItem file = analyzeEntry.item;
        this.icon.setImageResource(IconResolver.resolve(file));

        message.setText(analyzeEntry.item.getName());

        long size = analyzeEntry.item.length();
        // Negative lengths are clamped to zero before formatting, so a length of -1 displays as
        // the formatted 0.
        if (size <= 0) {
            size = 0;
        }
        this.size.setText(FileSizeFormatter.format(size));
        String filePath;
        // View type 20 shows the item's full path aligned to the start; any other type shows the
        // last-modified date aligned to the end.
        if (viewType == 20) {
            filePath = analyzeEntry.item.getFullPath();
            path.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            Long lastModified = analyzeEntry.item.lastModified();
            filePath = this.dateFormat.format(lastModified);
            path.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        this.path.setText(filePath);

        // The checkbox only mirrors the entry's checked flag and cannot toggle itself; flag
        // decides whether it is shown at all.
        checkbox.setClickable(false);
        checkbox.setChecked(analyzeEntry.checked);
        checkbox.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (analyzeEntry.item instanceof AppItem) {
            ThumbnailManager thumbnailManager = ThumbnailManager.instance;
            this.icon.getContext();
            // The first of the app item's files is the thumbnail source; when a thumbnail exists,
            // it is drawn by the icon, which must be an AceCornerImageView, with a corner ratio of
            // one third.
            Drawable thumbnail = thumbnailManager.getThumbnail((FileItem) ((AppItem) analyzeEntry.item).files.get(0), menuController);
            if (thumbnail != null) {
                AceCornerImageView cornerView = (AceCornerImageView) this.icon;
                cornerView.cornerRatio = 0.33333334f;
                cornerView.drawable = thumbnail;
            }
        }
        if (analyzeEntry.item instanceof GroupItem) {
            GroupItem menuItem = (GroupItem) analyzeEntry.item;
            // Group entries replace the size, path and title set above: size comes from the item
            // viewed as a DataBuffer, and the title comes from the group label.
            this.size.setText(FileSizeFormatter.format(((DataBuffer) analyzeEntry.item).size));
            path.setText(analyzeEntry.item.getPath());
            message.setText(menuItem.label);
            Context context = this.icon.getContext();
            String folderPath = menuItem.path;
            // The icon for the group's folder path is loaded on the app executor, and the
            // dispatcher built around this holder receives the result.
            final ActionDispatcher taskDispatcher = new ActionDispatcher(this, 17);
            AppExecutors.execute(new IconLoadTask(folderPath, context, taskDispatcher));
        }
    }
}
