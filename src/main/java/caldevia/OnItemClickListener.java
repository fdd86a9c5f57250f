package caldevia;

/** A tap on an item of a list (GalleryPreviewAdapter's thumbnails), by its adapter position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
