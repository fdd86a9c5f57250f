package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.util.ArrayList;
import java.util.List;

/** The rows of the editor's overflow menu: every menu entry; a tap runs it and closes the menu. */
public final class PopupMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NoteEditorActivity activity;
    public final List<MenuEntry> entries = new ArrayList<>();
    public DismissPopupRunnable dismissListener;

    public PopupMenuAdapter(NoteEditorActivity activity) {
        this.activity = activity;
        Object all = MultiRoleHolder.getMenuManager(activity).first;
        if (all instanceof List) {
            entries.addAll((List<MenuEntry>) all);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuEntry entry = entries.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(entry.titleRes);
        view.setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.run();
            }
            activity.handleMenuAction(entry.id);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
