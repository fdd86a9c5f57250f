/*
 * Feeds a ViewPager2 with one GalleryFragment per data-source item, giving each page an id hashed
 * from the item's path, or a position-based fallback when the item or its path is null. Ids are
 * kept twice: getItemId reads the source live, while containsItem answers from the fileIds
 * snapshot that refreshFileIds rebuilds, so the snapshot has to be rebuilt whenever the source
 * changes for the two to agree. On each bind, the page's attached fragment is looked up by tag and
 * told to refresh its image.
 */
package com.vallenix.fileexplorer.feature.image;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.core.FileItemProvider;
import app.core.GalleryItem;

public class GalleryAdapter extends FragmentStateAdapter {

    private FragmentManager fragmentManager;
    private FileItemProvider dataSource;
    /**
     * Snapshot of item ids in position order, filled first by the constructor's refreshFileIds
     * call.
     */
    private List<Long> fileIds = new ArrayList<>();

    public GalleryAdapter(@NonNull FragmentActivity fragmentActivity, FileItemProvider dataSource) {
        super(fragmentActivity);
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
        this.dataSource = dataSource;
        refreshFileIds();
    }

    private long resolveItemId(GalleryItem galleryItem, int position) {
        if (galleryItem == null) {
            return fallbackItemId(position);
        }
        String stableKey = galleryItem.getPath();
        if (stableKey == null) {
            return fallbackItemId(position);
        }
        return hashItemId(stableKey);
    }

    private long fallbackItemId(int position) {
        // Negative positions count as 0, so position 3 yields Long.MIN_VALUE + 3.
        return Long.MIN_VALUE + Math.max(position, 0);
    }

    // Stable 64-bit id derived from the key; -1 is avoided.
    private long hashItemId(String key) {
        long hash = 1125899906842597L;
        for (int i = 0; i < key.length(); i++) {
            // Overflow wraps silently, so the same path always gives the same id.
            hash = 31 * hash + key.charAt(i);
        }
        // RecyclerView reserves -1 as NO_ID, hence the remap to -2.
        if (hash == -1L) {
            hash = -2L;
        }
        return hash;
    }

    @Override
    public boolean containsItem(long itemId) {
        return fileIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.setGalleryItem(dataSource.getItem(position));
        return galleryFragment;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // super runs first; the bounds check only guards the fragment refresh.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // FragmentStateAdapter tags its fragments as "f" + item id.
        String tag = "f" + holder.getItemId();
        // Null until the fragment for this id has been added, in which case nothing is refreshed.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof GalleryFragment) {
            ((GalleryFragment) fragment).refreshImage();
        }
    }

    public void refreshFileIds() {
        fileIds.clear();
        int count = dataSource.getCount();
        for (int i = 0; i < count; i++) {
            fileIds.add(resolveItemId(dataSource.getItem(i), i));
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.getCount();
    }

    @Override
    public long getItemId(int position) {
        return resolveItemId(dataSource.getItem(position), position);
    }
}
