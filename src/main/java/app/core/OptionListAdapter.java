package app.core;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A track list of the player's menu: one row per option with the selected one checked and
 * highlighted; a tapped row tells onPositionSelected its position (PositionClickListener; the
 * last row, which turns the track off, reports -1).
 */
public class OptionListAdapter extends RecyclerView.Adapter<TrackViewHolder> {
    public final Object[] options;
    public final int selected;
    public final Object onPositionSelected;

    public OptionListAdapter(Object[] options, int selected, Function1<Integer, Unit> onPositionSelected) {
        this.options = options;
        this.selected = selected;
        this.onPositionSelected = onPositionSelected;
    }

    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.m3_top_bar_more_layout_audio_subtitle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        holder.nameView.setText(String.valueOf(options[position]));
        holder.nameView.setTextColor(position == selected ? Color.parseColor("#4684FF") : Color.WHITE);
        holder.checkBox.setChecked(position == selected);
    }
}
