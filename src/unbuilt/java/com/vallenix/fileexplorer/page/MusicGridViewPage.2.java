/*
 * MusicGridViewPage.2: members of MusicGridViewPage that belong to the other version's grid-page
 * framework (SortGridViewPage's item adapters and view holders, root items, FileListLoader
 * results), moved out unchanged; the rest of MusicGridViewPage, its grid span counts included, is
 * in the build.
 */
    /**
     * Installs MusicGridAdapter and reuses the video page's item decoration. The data observer
     * shows the empty view when the adapter becomes empty while the page is visible; in all other
     * cases it falls back to updateEmptyState.
     */
    public MusicGridViewPage(Activity activity, RootItem rootItem, FileGridViewPage.GridViewPageListener listener) {
        super(activity, rootItem, listener);
        adapter.setItemAdapter(new MusicGridAdapter());
        recyclerView.setAdapter(adapter);
        setShowHeader(true);
        recyclerView.addItemDecoration(new VideoFileGridViewPage.VideoItemDecoration(this));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() == 0) {
                    if (visible) {
                        showEmpty();
                        return;
                    }
                }
                updateEmptyState();
            }
        });
    }

    /**
     * Records the row's item in selectedItems, sets the check box directly and also notifies the
     * adapter, so the row is rebound with the new state.
     */
    protected void setItemChecked(SortGridViewPage.BaseViewHolder holder, int pos, boolean checked) {
        if (checked) {
            selectedItems.add(getItem(pos));
        } else {
            selectedItems.remove(getItem(pos));
        }
        holder.checkBox.setChecked(checked);
        notifyItemChanged(pos);
    }

    @Override
    public void onDataCleared(boolean adapterCleared) {
        // items is emptied before the adapter is notified. needsRefresh is set before the
        // superclass runs, and only when the adapter was cleared too.
        int count = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, count);
        if (adapterCleared) {
            needsRefresh = true;
        }
        super.onDataCleared(adapterCleared);
    }

    @Override
    protected void onLoadFinished(FileListLoader loader, final List<FileItem> data) {
        // Results for a path that is no longer current are dropped, but refreshEmptyView,
        // notifyLoaded and finishLoad still run, so the loading state always ends.
        if (loader.path.equals(getCurrentPath())) {
            reloading = false;
            // The loaded list replaces the old items before listeners are told, and the same list
            // is cached under listKey afterwards.
            clearList();
            setItems(data);
            notifyItemsLoaded(items);
            ((BaseActivity) activity).runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (data.isEmpty()) {
                        showEmptyHint();
                    }
                    View gridFooter = findView(R.id.grid_footer);
                    if (gridFooter != null) {
                        gridFooter.setVisibility(View.GONE);
                    }
                }
            });
            ListCache.getInstance().put(listKey, items);
        }
        refreshEmptyView();
        notifyLoaded();
        finishLoad();
    }

    @Override
    public FileItem getCurrentItem() {
        // Maps the root path to a music folder path. When one resolves, a new LocalFileItem for it
        // becomes the root item as a side effect. Otherwise the parent item is returned while
        // something is selected, else the existing root.
        String path = PathUtils.resolveMusicPath(rootFile.getPath());
        if (path == null) {
            if (!selectedItems.isEmpty()) {
                return getParentItem();
            }
            return rootFile;
        }
        LocalFileItem folderItem = new LocalFileItem(path);
        setRootItem(folderItem);
        return folderItem;
    }

    @Override
    protected boolean isFileVisible(String path) {
        // Music category and music root paths are hidden from the file list.
        return !PathUtils.isMusicCategoryPath(path) && !PathUtils.isMusicRootPath(path);
    }

    /**
     * Handles directory rows (view type 10) itself and passes every other row to a
     * BaseGridAdapter.
     */
    protected class MusicGridAdapter implements SortGridViewPage.GridItemAdapter {
        private final FileGridViewPage.BaseGridAdapter baseAdapter = new FileGridViewPage.BaseGridAdapter();

        @Override
        public View createView(View v, int viewType) {
            View result = null;
            // View types 10, 0, 2, 1 and 11 get this page's layouts; any other type uses the base
            // adapter's view.
            if (viewType == 10) {
                result = layoutInflater.inflate(R.layout.g5, null, false);
            } else if (viewType == 0) {
                result = layoutInflater.inflate(R.layout.ge, null, false);
            } else if (viewType == 2) {
                result = layoutInflater.inflate(R.layout.gg, null, false);
            } else if (viewType == 1) {
                result = layoutInflater.inflate(R.layout.gf, null, false);
            } else if (viewType == 11) {
                result = layoutInflater.inflate(R.layout.hi, null, false);
            }
            if (result != null) {
                return result;
            }
            return baseAdapter.createView(v, viewType);
        }

        @Override
        public SortGridViewPage.BaseViewHolder createViewHolder(View view, int viewType) {
            // Only type 10 builds a MusicItemViewHolder. bindViewHolder casts to it for
            // directories, which holds because getItemViewType returns 10 for every directory.
            if (viewType == 10) {
                final MusicItemViewHolder holder = new MusicItemViewHolder(view);
                holder.textView = (TextView) view.findViewById(R.id.message);
                holder.iconView = (ImageView) view.findViewById(R.id.view);
                holder.checkBox = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
                // The check box is not clickable, so taps reach the row listener, which toggles it
                // in selection mode.
                holder.checkBox.setClickable(false);
                holder.checkBox.setChecked(false);
                holder.rootView = view;
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_video_icon);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_music_folder_small);
                return holder;
            }
            return baseAdapter.createViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            final FileItem item = getItem(position);

            if (item != null && item.getFileType().isDirectory()) {
                return 10;
            }
            return baseAdapter.getItemViewType(position);
        }

        /**
         * In selection mode, toggles the row's check. Otherwise forwards the click to the page's
         * listener, and only for items that have a path.
         */
        private void onItemClick(MusicItemViewHolder holder, int position, View v) {
            if (selectionMode) {
                boolean checked = !holder.checkBox.isChecked();
                setItemChecked(holder, position, checked);
            } else {
                FileItem item = getItem(position);
                if (item != null && item.getPath() != null) {
                    SortGridViewPage.ItemClickListener itemClickListener = getItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(recyclerView, holder.itemView, position);
                    }
                }
            }
        }

        @Override
        public void bindViewHolder(SortGridViewPage.BaseViewHolder holder, final int position) {
            final FileItem item = getItem(position);
            if (item != null) {
                if (item.getFileType().isDirectory()) {
                    final MusicItemViewHolder musicHolder = (MusicItemViewHolder) holder;
                    musicHolder.textView.setVisibility(View.VISIBLE);
                    // The item_count extra is passed to the video page's getBucketTitle to build
                    // the label.
                    Object count = item.getExtra("item_count");
                    musicHolder.textView.setText(VideoFileGridViewPage.getBucketTitle(item.getName(), count, activity));
                    CheckBox checkBox = musicHolder.checkBox;
                    if (isSelectionMode()) {
                        checkBox.setVisibility(View.VISIBLE);
                        // The check state is reapplied on every bind, because recycled holders
                        // keep the previous row's state.
                        if (isItemChecked(position)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                    // Tags the icon with its item and marks the item as thumb category 2, then
                    // requests the thumbnail under a gallery music-bucket key with ic_outer_audio
                    // passed along.
                    musicHolder.iconView.setTag(item);
                    item.putExtra("thumb-category", 2);
                    ThumbnailLoader.load("gallery://music/buckets/" + item.getAbsolutePath(),
                            musicHolder.iconView, item, R.drawable.ic_outer_audio, ThumbnailKeys.forPath(item.getAbsolutePath()));
                    // A new listener is set on each bind, capturing this bind's position.
                    musicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(musicHolder, position, v);
                        }
                    });
                } else {
                    baseAdapter.bindViewHolder(holder, position);
                    // After base binding, file rows in layout types 0 to 2 use the dz text color.
                    if (layoutType == 0 || layoutType == 1 || layoutType == 2) {
                        holder.textView.setTextColor(activity.getResources().getColor(R.color.dz));
                    }
                }
            }
        }
    }

    public static class MusicItemViewHolder extends SortGridViewPage.BaseViewHolder {
        public MusicItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Accepts only items that MediaTypes.isMusic classifies as music.
     */
    public static class MusicFileFilter implements FileItemFilter {
        @Override
        public boolean accept(@Nullable FileItem file) {
            return MediaTypes.isMusic(file);
        }
    }

