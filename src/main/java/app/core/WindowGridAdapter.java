package app.core;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;

/**
 * The multi-window screen's grid: one card per window of the main screen, showing the path its
 * page shows, the current window highlighted. Tapping a card makes that window current and goes
 * back to the main screen.
 */
public final class WindowGridAdapter extends RecyclerView.Adapter<WindowGridAdapter.WindowHolder> {
    public final MainActivity mainActivity;
    public final AceMultiWindowActivity activity;

    public WindowGridAdapter(MainActivity mainActivity, AceMultiWindowActivity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return mainActivity.getWindowList().size();
    }

    @Override
    public final WindowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        card.setPadding(padding, padding * 2, padding, padding * 2);
        card.setGravity(Gravity.CENTER);
        card.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new WindowHolder(card);
    }

    @Override
    public final void onBindViewHolder(WindowHolder holder, int position) {
        WindowList windows = mainActivity.getWindowList();
        WindowItem item = windows.get(position);
        TextView card = (TextView) holder.itemView;
        card.setText(item == null ? "" : PathUtils.getDisplayName(item.path));
        card.setSelected(position == windows.getCurrentIndex());
        card.setBackgroundColor(position == windows.getCurrentIndex() ? 0x332196F3 : 0x14000000);
        card.setOnClickListener(view -> selectWindow(holder.getAdapterPosition()));
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public final void selectWindow(int index) {
        WindowList windows = mainActivity.getWindowList();
        if (index < 0 || index >= windows.size()) {
            return;
        }
        windows.currentIndex = index;
        mainActivity.workspace.setCurrentScreen(index);
        notifyDataSetChanged();
        activity.finish();
    }

    public static final class WindowHolder extends RecyclerView.ViewHolder {
        public WindowHolder(TextView card) {
            super(card);
        }
    }
}
