/*
 * Wraps the adapter already attached to a RecyclerView and puts one header row in front of its
 * items. Position 0 reports view type -1, and every other position goes to the wrapped adapter
 * shifted down by one, so the wrapped adapter never sees the header. The header is filled in when
 * its holder is created. It looks up or builds a ClassifyEntry for the category URL in a map
 * shared through the MainActivity, then sets up the expand switch and the mode views.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.category.ExpandableLayout;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassifyHeaderAdapter extends RecyclerView.Adapter {
    public final String categoryUrl;

    public final Context context;

    /**
     * Read from the RecyclerView in the constructor, so this wrapper must be built before it
     * replaces the view's adapter; otherwise it would wrap itself.
     */
    public final RecyclerView.Adapter delegate;

    public final ActivityResultSink callback;

    public ClassifyHeaderAdapter(Context context, RecyclerView recyclerView, String categoryUrl, ActivityResultSink callback) {
        this.delegate = recyclerView.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        this.context = context;
        this.categoryUrl = categoryUrl;
        this.callback = callback;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type -1 must not be a type the wrapped adapter uses, or onCreateViewHolder would build
        // those rows as headers.
        if (position == 0)
            return -1;
        return this.delegate.getItemViewType(position - 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header has no per-position data to bind; its content is set when the holder is
        // created.
        if (getItemViewType(position) == -1)
            return;
        this.delegate.onBindViewHolder(viewHolder, position - 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != -1)
            return this.delegate.onCreateViewHolder(viewGroup, viewType);
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.kw, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_switch);
        ExpandableLayout expandableLayout = (ExpandableLayout) view.findViewById(R.id.exlayout);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_switch);
        expandableLayout.setSwitcher(imageView);
        // The context must be a MainActivity, or this cast throws ClassCastException. Entries are
        // cached in the holder's secondary map so a later header for the same URL reuses them.
        MediaSessionHolder mediaSessionHolder = ((MainActivity) context).mediaSessionHolder;
        HashMap hashMap = (HashMap) mediaSessionHolder.secondary;
        String str = this.categoryUrl;
        ClassifyEntry classifyEntry = (ClassifyEntry) hashMap.get(str);
        if (classifyEntry == null && MediaSessionHolder.isMediaUrl(str)) {
            MainActivity mainActivity = (MainActivity) mediaSessionHolder.primary;
            if ("video://".equalsIgnoreCase(str) || "gallery://video/buckets/".equals(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 5, str);
            } else if ("music://".equalsIgnoreCase(str) || "gallery://music/buckets/".equalsIgnoreCase(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 4, "music://");
            } else if ("book://".equalsIgnoreCase(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 0, str);
            } else if ("pic://".equalsIgnoreCase(str) || "gallery://local/buckets/".equalsIgnoreCase(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 3, str);
            } else if ("app://".equalsIgnoreCase(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 1, str);
            } else if ("apk://".equalsIgnoreCase(str)) {
                classifyEntry = new DefaultClassifyEntry(mainActivity, 2, str);
            }
            // Stored under the URL that was looked up, so a later header for the same URL finds
            // this entry in the map.
            hashMap.put(str, classifyEntry);
        }
        if (classifyEntry != null) {
            ArrayList showViews = classifyEntry.getShowViews();
            expandableLayout.setShowViews(showViews);
            // The switch is hidden when there are two or fewer views to show, and shown
            // otherwise, including when the list is null. With three views, the user can expand
            // the layout.
            if (showViews != null && showViews.size() <= 2) {
                linearLayout.setVisibility(View.GONE);
            } else
                linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new ExpandableClickListener(expandableLayout));

            view.findViewById(R.id.classify_header_divider).setVisibility(View.VISIBLE);
            View modeView = view.findViewById(R.id.scroll_view_mode);
            classifyEntry.bindModeViews(callback, modeView);
        }
        return new ClassifyViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        RecyclerView.Adapter itemAdapter = this.delegate;
        // An empty wrapped adapter yields zero rows, so the header never appears on its own; with
        // 5 items the count is 6.
        if (itemAdapter.getItemCount() > 0)
            return itemAdapter.getItemCount() + 1;
        return 0;
    }
}
