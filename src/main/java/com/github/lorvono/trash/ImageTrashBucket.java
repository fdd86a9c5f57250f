package com.github.lorvono.trash;

import java.util.List;

/**
 * Similar or junk images of one media-store bucket (a folder such as Camera): the bucket's id and
 * name, its images, their count and total size, and whether the bucket is selected for cleaning.
 */
public class ImageTrashBucket extends TrashItem {
    public String id;
    public String bucketName;
    public List<ImageTrashItem> imageList;
    public int count;
    public boolean isSelected;
    public boolean isSelectedDefault;

    @Override
    public String toString() {
        return "ImageTrashBucket{" + this.bucketName + ", count=" + this.count + ", size=" + this.size + "}";
    }
}
