package app.core;

import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevia.file.manager.R;

/**
 * The plain file row of a list page: a page's adapter hands it the rows it has no layout of its
 * own for. The row layout follows the view type (0 list, 1 grid, 2 large grid); the holder keeps
 * the row's views; binding shows the item's name, for a file its size and date, and in a search
 * page's selection mode whether it is picked.
 */
public class MetadataBuilder {
    /** The page whose items are shown (its viewType picks the row layout). */
    public final Object pageType;
    /** In the folder-bookmark dialog role: the dialog's context and content view. */
    public Object context;
    public Object rootView;

    public MetadataBuilder(BaseListFragment page) {
        this.pageType = page;
    }

    public View createItemView(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.ff : viewType == 2 ? R.layout.fg : R.layout.fe;
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public ItemHolder createHolder(View view, int viewType) {
        ItemHolder holder = new ItemHolder(view);
        holder.contentView = view;
        holder.messageView = view.findViewById(R.id.message);
        holder.thumbView = view.findViewById(R.id.view);
        holder.checkBox = view.findViewById(R.id.checkbox);
        holder.selectable = true;
        return holder;
    }

    public void bindHolder(ItemHolder holder, int position) {
        BaseListFragment page = (BaseListFragment) pageType;
        Object item = page.getItem(position);
        if (!(item instanceof DataBuffer) || holder.messageView == null) {
            return;
        }
        DataBuffer file = (DataBuffer) item;
        String text = file.getName();
        // Folders show their name only; files add "size  date".
        if (!file.isDirectory() && file.length() >= 0) {
            text = text + "\n" + Formatter.formatShortFileSize(holder.messageView.getContext(), file.length()) + "  "
                    + DateFormat.getDateFormat(holder.messageView.getContext()).format(file.lastModified());
        }
        holder.messageView.setText(text);
        if (holder.checkBox != null) {
            boolean selecting = page instanceof SearchPage && ((SearchPage) page).selectionMode;
            holder.checkBox.setVisibility(selecting ? View.VISIBLE : View.INVISIBLE);
            holder.checkBox.setChecked(selecting && ((SearchPage) page).isSelected(position));
        }
    }
}
