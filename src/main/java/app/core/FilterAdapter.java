/*
 * Supplies the rows of a ListDialog. Each row shows an optional icon, a label, and a radio button
 * that is hidden but checked on the selected index. The row count follows the labels array, and
 * icons, when given, are indexed in step with it, so the icons array needs at least as many
 * entries. Row text color and icon opacity follow the host's enabled flag each time a row is
 * drawn. getItem and getItemId carry no data.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public final class FilterAdapter extends BaseAdapter {
    public final Context context;
    public final Drawable[] icons;
    public final CharSequence[] labels;
    /**
     * Left mutable; a change takes effect only when rows are drawn again.
     */
    public int selectedIndex;
    public final ListDialog host;

    public FilterAdapter(ListDialog host, Context context, Drawable[] icons, CharSequence[] labels, int selectedIndex) {
        this.host = host;
        this.context = context;
        this.icons = icons;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getCount() {
        CharSequence[] labels = this.labels;
        // A null labels array gives an empty list rather than an exception.
        if (labels == null) {
            return 0;
        }
        return labels.length;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Colors are resolved against the host's context, while rows are inflated with this
        // adapter's own context.
        Context context = (Context) this.host.context;
        if (view == null) {
            // A recycled row view is reused; a new one is inflated only when none is passed in.
            view = LayoutInflater.from(this.context).inflate(R.layout.g0, (ViewGroup) null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.common_dialog_item_icon);
        Drawable[] icons = this.icons;
        // A null icons array hides the icon on every row. Otherwise icons[i] must exist, or an
        // ArrayIndexOutOfBoundsException follows.
        if (icons == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(icons[i]);
        }
        TextView textView = (TextView) view.findViewById(R.id.common_dialog_item_text);
        textView.setText(this.labels[i]);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.common_dialog_item_radio);
        // The radio button is set to GONE, yet its checked state is still updated for the selected
        // row.
        radioButton.setVisibility(View.GONE);
        radioButton.setChecked(this.selectedIndex == i);
        if (this.host.enabled) {
            imageView.setAlpha(255);
            textView.setTextColor(CommonUtils.resolveColorAttr(context, android.R.attr.textColorTertiary));
        } else {
            // Alpha 128 against 255 draws the icons at about half opacity while the host is
            // disabled.
            imageView.setAlpha(128);
            textView.setTextColor(CommonUtils.resolveColorAttr(context, R.attr.a8z));
        }
        return view;
    }
}
