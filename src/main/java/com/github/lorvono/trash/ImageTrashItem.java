package com.github.lorvono.trash;

/**
 * One image of an image-trash bucket: its media-store id, file and thumbnail paths, size, the time
 * it was taken, and whether it is selected for cleaning.
 */
public class ImageTrashItem extends TrashItem {
    public String imageId;
    public String thumbnailPath;
    public long takePhotoTime;
    public boolean isSelected;
    public boolean isSelectedDefault;
}
