/*
 * RecyclerView adapter that shows InfoItem entries from items, one row each with a title and a
 * detail text. The mode passed to the constructor decides the detail: mode 0 shows the formatted
 * size, and any other mode hides it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Objects;

public final class InfoListAdapter extends ItemAdapter {
    public final ArrayList items;
    /**
     * Fixed for the whole adapter. It comes from the constructor argument, not from the viewType
     * that RecyclerView passes for each row.
     */
    public final int mode;
    public InfoListAdapter(int viewType) {
        items = new ArrayList<>();
        mode = viewType;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder vholder, int position) {
        InfoViewHolder holder =(InfoViewHolder) vholder;
        InfoItem info=(InfoItem)items.get(position);
        holder.title.setText(info.label);
        TextView siv = holder.detail;
        if (mode==0) {
            siv.setText(FileSizeFormatter.format(info.size));
        }
        else siv.setVisibility(View.GONE);
    }
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.g7, parent, false);
        // Every row inflates the same layout, whatever the viewType.
        return new InfoViewHolder(Objects.requireNonNull(v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
