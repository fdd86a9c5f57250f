package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.ui.homepage.viewholder.BookMarkViewHolder;
import com.vallenix.fileexplorer.ui.homepage.viewholder.CleanerViewHolder;
import com.vallenix.fileexplorer.ui.homepage.viewholder.HomeTopHolder;
import com.vallenix.fileexplorer.ui.homepage.viewholder.HomeViewHolder;
import com.vallenix.fileexplorer.ui.homepage.viewholder.MediaViewHolder;
import com.vallenix.fileexplorer.ui.homepage.viewholder.SDCardViewHolder;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import caldevia.StorageDeviceManager;

/**
 * The home page of the main window (#home_page#): in place of a folder's files its list shows the
 * home cards, the top row, the storage devices, analyze and clean, the tiles and the bookmarks of
 * its HomeBookmarkPage, with an empty state until the first load.
 */
public class HomePage extends ActivityResultSink implements PageCallback {
    /** Set once the first load has delivered its list. */
    public boolean isLoaded;
    /** The page's root view (holds the grid footer). */
    public View rootView;
    /** The tiles and bookmarks shown in the cards. */
    public HomeBookmarkPage section;

    public HomePage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public void showEmptyState() {
        showEmptyView();
    }

    /** The home page has no folder to load: it shows its cards. */
    @Override
    public void navigateToPath(String path, TypeValueMap params) {
        currentPath = location = path;
        if (section == null) {
            section = new HomeBookmarkPage((Context) context, this);
            recyclerView.setAdapter(new HomeAdapter());
        }
        refreshList(false);
    }

    /** Reads the tiles again and draws the cards with them. */
    @Override
    public void refreshList(boolean force) {
        section.onShow();
        onContentChanged(section);
        isLoaded = true;
    }

    @Override
    public void onContentChanged(HomeSection changed) {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Takes the section's listeners off the shared lists, which would otherwise keep the closed page and call it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (section != null) {
            synchronized (HomeFuncManager.instance.listeners) {
                HomeFuncManager.instance.listeners.remove(section.reloadListener);
            }
            BookmarkManager.listeners.remove(section.themeListener);
            SettingsHolder.getInstance().listeners.remove(section.bookmarkModel.settingsListener);
        }
    }

    /** One holder a card, each card its own view type, in the page's order. */
    public final class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> {
        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = (Context) HomePage.this.context;
            switch (viewType) {
                case 0:
                    return new HomeTopHolder(context);
                case 1: {
                    SDCardViewHolder devices = new SDCardViewHolder(context);
                    devices.attachStorageMonitor(new StorageDeviceManager(context));
                    return devices;
                }
                case 2:
                    return new CleanerViewHolder(context);
                case 3:
                    return new MediaViewHolder(context, section.createAppRows());
                default:
                    return new BookMarkViewHolder(context, section.createBookmarkRows());
            }
        }

        @Override
        public void onBindViewHolder(HomeViewHolder holder, int position) {
            if (holder instanceof SDCardViewHolder) {
                ((SDCardViewHolder) holder).bindData(null);
            } else if (holder instanceof MediaViewHolder) {
                ((MediaViewHolder) holder).bindData(section.createAppRows());
            } else if (holder instanceof BookMarkViewHolder) {
                ((BookMarkViewHolder) holder).updateCategories(section.createBookmarkRows(), 0);
            }
        }
    }
}
