/*
 * Shows files as list rows with an icon, name, size and modified date. addAll sorts a new batch
 * and appends it to files before refreshing. getView reuses rows through an ItemViewHolder kept in
 * each row's tag. Two icon kinds get their picture from a bitmap task built from the file path
 * through ManagerHub, and the row whose absolute path equals currentPath gets a different
 * background.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A {@link ArrayAdapter} for file list
 */
public final class FileListAdapter extends ArrayAdapter<File> {
    /**
     * None of these fields is set by the constructor; comparator, files, resource and inflater
     * must be assigned before addAll or getView.
     */
    public SortComparator comparator;
    public ArrayList<File> files;
    public int resource;
    public LayoutInflater inflater;
    /**
     * Absolute path of the row to highlight; null highlights none.
     */
    public String currentPath;
    public FileListAdapter(Context context, int textViewResId,
                           List<File> objects) {
        super(context, textViewResId, objects);
    }

    @Override
    public void addAll(File[] files) {
        // Sorts the given array in place; a null comparator falls back to the natural File order.
        // New files are sorted only among themselves, and existing files are not reordered.
        Arrays.sort(files, comparator);
        // getItem reads the list given to the constructor, so appended files show up only when
        // files is that same list.
        Collections.addAll(this.files, files);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder模式
        ItemViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list view attaches the row itself.
            convertView = inflater.inflate(resource, parent, false);

            holder = new ItemViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.trash_result_file_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.trash_result_file_name);
            holder.summaryView = (TextView) convertView.findViewById(R.id.trash_result_file_size);
            holder.timeView = (TextView) convertView.findViewById(R.id.trash_result_file_updatetime);
            // Storing the holder in the tag lets a recycled row skip the four findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        File file = getItem(position);
        holder.titleView.setText(file.getName());

        int resId = Logger3.getIconRes(file);
        // For these two icon resources the drawable is passed along with a task built from the
        // file's absolute path; other files just show the resource.
        if (resId == R.drawable.gt) {
            ManagerHub.getInstance().loadImageWithCache(holder.iconView, AppUtils2.app.getResources().getDrawable(resId), new ThumbnailBitmapTask(file.getAbsolutePath()));
        } else if (resId == R.drawable.go) {
            ManagerHub.getInstance().loadImageWithCache(holder.iconView, AppUtils2.app.getResources().getDrawable(resId), new AppIconBitmapTask(file.getAbsolutePath()));
        } else {
            holder.iconView.setTag(R.drawable.g0, false);
            holder.iconView.setImageResource(Logger3.getIconRes(file));
        }

        // A directory shows no size, so the date has no left margin; a file's date is pushed 10dp
        // away from the size text.
        if (file.isDirectory()) {
            holder.summaryView.setText("");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.timeView
                    .getLayoutParams();
            lp.leftMargin = 0;
            holder.timeView.setLayoutParams(lp);
        } else {
            holder.summaryView.setText(Request.formatFileSize(file.length()));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.timeView
                    .getLayoutParams();
            lp.leftMargin = DisplayUtils.dpToPx(AppUtils2.app, 10.0F);
            holder.timeView.setLayoutParams(lp);
        }

        // The background is set in both branches because a recycled row may still carry the other
        // one.
        if (currentPath != null && currentPath.equals(file.getAbsolutePath())) {
            convertView.setBackgroundResource(R.drawable.fu);
        } else {
            convertView.setBackgroundResource(R.drawable.ft);
        }

        // 文件(夹)修改日期
        long lastModified = file.lastModified();
        // The shared year-month-day format is created on first use and then reused for every row.
        if (AnalyticsTracker.dateFormat == null) {
            AnalyticsTracker.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        holder.timeView.setText(AnalyticsTracker.dateFormat.format(new Date(lastModified)));
        return convertView;
    }
}
