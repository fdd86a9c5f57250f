/*
 * Binds one storage-analysis card: a size and file count with a unit-styled size label, a hint
 * line, and an arc chart with a type icon. initViews looks up all views and queues a background
 * task on this holder. bind then fills the labels from the item's info map and fills data with
 * [item size, totalSize] for the arc. Cards that are neither scanning nor still uncleared hide
 * their columns and show the empty state instead. updateArcColors picks the icon from the path
 * type and must run after data is filled.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.cleaner.ui.viewholder.AceAnalysisResultMediaOverview;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnalysisResultViewHolder extends BaseResultHolder
{
    public Context context;
    public ArrayList<Long> data;
    public Button scanButton;
    public String sizeValue;
    public String numberValue;
    public String path;
    public TextView hintText;
    public TextView sizeText;
    public TextView numberText;
    public LinearLayout row2Layout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public View dividerLine;
    public long totalSize;
    public AceAnalysisResultMediaOverview arcView;
    
    public AnalysisResultViewHolder(final Context context, final int n) {
        super(context, n);
    }

    @Override
    public final void initViews(final View view) {
        // Views are looked up on itemView, not on the view parameter.
        this.leftLayout = itemView.findViewById(R.id.analysis_result_general_arc_lin_left);
        this.rightLayout = itemView.findViewById(R.id.analysis_result_general_arc_lin_right);
        final TextView titleText = itemView.findViewById(R.id.analysis_result_general_arc_txt_title);
        final LinearLayout row1Layout = itemView.findViewById(R.id.analysis_result_general_arc_lin_row1);
        this.sizeText = itemView.findViewById(R.id.analysis_result_general_arc_txt_size);
        this.numberText = itemView.findViewById(R.id.analysis_result_general_arc_txt_number);
        this.dividerLine = itemView.findViewById(R.id.analysis_result_general_arc_view_line);
        this.row2Layout = itemView.findViewById(R.id.analysis_result_general_arc_lin_row2);
        final TextView cacheText = itemView.findViewById(R.id.analysis_result_general_arc_txt_cache);
        final TextView memoryText = itemView.findViewById(R.id.analysis_result_general_arc_txt_memory);
        this.scanButton = itemView.findViewById(R.id.analysis_result_general_arc_btn_scan);
        this.arcView = itemView.findViewById(R.id.analysis_result_general_arc_view_arc);
        this.hintText = itemView.findViewById(R.id.tv_app_hint);
        // data and totalSize are reset here, before the runnable is handed to AppExecutors.
        this.scanButton.setOnClickListener(new ScanClickListener());

        this.data = new ArrayList<>();
        this.totalSize = 0L;
        // The task is queued only after data and totalSize exist, since bind and updateArcColors
        // read them.
        AppExecutors.execute(new TaskRunnable(this, 1));
    }
    
    @Override
    public final void onRecycle() {
        // A recycled holder goes back to the empty state, so stale numbers don't show on reuse.
        this.showEmptyState();
    }
    
    @Override
    public final void bind(final AnalysisItem item, final Context context) {
        this.context = context;
        final String path = item.path;
        final HashMap<String, Object> info = item.info;
        this.path = path;
        // The card shows numbers while scanning or while the item is not yet cleared; a cleared,
        // idle item takes the empty branch.
        if (item.scanning || !item.cleared) {
            final Object sizeObject = info.get("size");
            long size;
            if (sizeObject == null) {
                this.sizeValue = "0B";
                size = 0L;
            }
            else {
                // The size must be a plain integer string; anything else throws
                // NumberFormatException from parseLong.
                size = Long.parseLong(sizeObject.toString());
                this.sizeValue = FileSizeFormatter.formatSize(size);
            }
            final Object numberObject = info.get("number");
            if (numberObject == null) {
                this.numberValue = "0";
            }
            else {
                this.numberValue = numberObject.toString();
            }
            // The arc receives exactly two values in this order: this item's size, then totalSize
            // as set by the background task.
            this.data.clear();
            this.data.add(size);
            this.data.add(this.totalSize);
            final String itemPath = item.path;
            final boolean root = PathUtils.isRoot(itemPath);
            // The hint is hidden only for root paths other than "/". "/" itself
            // and non-root paths show it.
            if (root && !itemPath.equals("/")) {
                this.hintText.setVisibility(View.GONE);
            }
            else {
                this.hintText.setVisibility(View.VISIBLE);
                this.hintText.setText((CharSequence)this.context.getString(R.string.bp));
            }
            this.leftLayout.setVisibility(View.VISIBLE);
            this.rightLayout.setVisibility(View.VISIBLE);
            this.updateLayout();
            final TextView sizeText = this.sizeText;
            final String sizeValue = this.sizeValue;
            final SpannableString spannable = new SpannableString(sizeValue);
            // The unit suffix is one character ("B") or two ("KB", "MB", "GB").
            int suffixLength;
            // The test searches the whole upper-cased string for K, M or G. For example, "12.5MB"
            // gives a suffix of 2, so "12.5" gets the large size and "MB" the small one. "0B"
            // gives 1, so "0" and "B" are sized apart.
            if (!sizeValue.toUpperCase().contains("K") && !sizeValue.toUpperCase().contains("M")
                    && !sizeValue.toUpperCase().contains("G")) {
                suffixLength = 1;
            }
            else {
                suffixLength = 2;
            }
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either span edge is not
            // styled.
            final int spanFlags = 33;
            spannable.setSpan(new AbsoluteSizeSpan(this.context.getResources().getDimensionPixelOffset(R.dimen.ew)), 0, sizeValue.length() - suffixLength, spanFlags);
            spannable.setSpan(new AbsoluteSizeSpan(this.context.getResources().getDimensionPixelOffset(R.dimen.eg)), sizeValue.length() - suffixLength, sizeValue.length(), spanFlags);
            sizeText.setText((CharSequence)spannable);
            this.numberText.setText((CharSequence)this.numberValue);
            // This branch never shows the second row or the divider.
            this.row2Layout.setVisibility(View.GONE);
            this.dividerLine.setVisibility(View.GONE);
            this.updateArcColors();
        }
        else {
            // INVISIBLE keeps the columns' space in the layout.
            this.leftLayout.setVisibility(View.INVISIBLE);
            this.rightLayout.setVisibility(View.INVISIBLE);
            this.showEmptyState();
        }
    }
    
    public final void updateArcColors() {
        // The two color resources go to the arc unchanged, alongside the two values in data.
        final int[] array = { R.color.e2, R.color.e0 };
        int iconRes;
        // The checks run in order and the first match wins. An empty path and a path that matches
        // no type both use the same default icon.
        if (PathUtils.isEmpty(this.path)) {
            iconRes = R.drawable.pi;
        }
        else if (PathUtils.isImage(this.path) || PathUtils.isVideo(this.path)) {
            iconRes = R.drawable.pm;
        }
        else if (PathUtils.isApk(this.path) || PathUtils.isArchive(this.path)) {
            iconRes = R.drawable.pp;
        }
        else if (PathUtils.isDocument(this.path)) {
            iconRes = R.drawable.pk;
        }
        else if (PathUtils.isAudio(this.path) || PathUtils.isMusic(this.path)) {
            iconRes = R.drawable.pl;
        }
        else {
            iconRes = R.drawable.pi;
        }
        this.arcView.setData(array, this.data, iconRes);
    }
}
