/*
 * Scans the image media store and groups each image file that still exists on disk into buckets
 * keyed by bucket id. Progress and a final total size go to the listener of the scanner reached
 * through scanHolder, so scanHolder must be set before scan is called. scan first loads thumbnail
 * paths into a shared helper's map, then walks image rows newest first and hands the buckets to
 * that helper. The running and finished flags block reentry. A scan that hits cancellation during
 * the row walk returns without calling finishScan; the other paths end with a finishScan call.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.github.lorvono.trash.ImageTrashBucket;
import com.github.lorvono.trash.ImageTrashItem;
import com.github.lorvono.trash.TrashType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ImageTrashScanner extends ScanTaskBase {

    /**
     * Passed unchanged to every progress and finish callback.
     */
    public boolean selectByDefault;
    /**
     * Starting progress value for the current scan, taken from scan's argument.
     */
    public int progressBase;
    /**
     * Its owner is cast back to ImageTrashScanner to reach the listener and finishScan, so it must
     * point at a scanner.
     */
    public ClickHandler scanHolder;

    public ImageTrashScanner(Context ctx, ProgressListener listener) {
        super(ctx, listener);
    }

    @Override
    public final void scan(int base) {
        // Calls made while a scan runs, or after one has finished on this instance, return at
        // once.
        if (this.running || this.finished) {
            return;
        }
        this.startScan(TrashType.IMAGE_FILE);
        this.running = true;
        this.finished = false;
        this.progressBase = base;
        MultiTypeHelper helper;
        // The helper is a lazily created singleton shared across scanners; the class lock stops
        // two threads from each creating one.
        synchronized (MultiTypeHelper.class) {
            if (MultiTypeHelper.instance == null) {
                MultiTypeHelper.instance = new MultiTypeHelper(0);
            }
            helper = MultiTypeHelper.instance;
        }
        // Cancellation is read here and again on each row of the loop below.
        boolean wasCancelled = this.cancelled;
        ClickHandler holder = this.scanHolder;

        // Both shared maps persist between scans and are emptied first: second holds buckets by
        // bucket id, first supplies thumbnail paths by image id.
        HashMap buckets = (HashMap) helper.second;
        if (buckets != null) buckets.clear();
        HashMap thumbMap = (HashMap) helper.first;
        if (thumbMap != null) thumbMap.clear();

        // Thumbnail paths by image id
        Cursor cursor = null;
        try {
            String[] projection = {"_id", "image_id", "_data"};
            cursor = AppUtils2.app.getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // Any failure in the thumbnail query is swallowed, so the image scan still runs and
            // images may just get no thumbnail path.
            helper.loadImageIds(cursor);
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Cursor mediaCursor = null;
        try {
            try {
                String[] columns = {"_id", "bucket_id", "picasa_id", "_data",
                        "_display_name", "title", "_size", "bucket_display_name", "date_modified"};
                // Rows come newest modified first, and each bucket's image list keeps the order in
                // which rows are added here.
                mediaCursor = AppUtils2.app.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, "date_modified DESC");

                if (mediaCursor != null) {
                    int total = mediaCursor.getCount();
                    // No rows: progress is reported at the base value with no path, then the scan
                    // finishes with size 0.
                    if (total == 0) {
                        ImageTrashScanner owner = (ImageTrashScanner) holder.owner;
                        owner.listener.onProgress(owner.progressBase, null, owner.selectByDefault);
                        owner.finishScan(owner.selectByDefault, TrashType.IMAGE_FILE, 0L);
                    } else {
                        int idxId = -1, idxPath = -1, idxName = -1, idxTitle = -1, idxSize = -1;
                        int idxBucketName = -1, idxBucketId = -1, idxPicasaId = -1, idxDate = -1;
                        long totalSize = 0L;
                        // Column indexes are looked up once, on the first row; a missing column
                        // throws, and the outer catch turns that into an empty finished scan.
                        if (mediaCursor.moveToFirst()) {
                            idxId = mediaCursor.getColumnIndexOrThrow("_id");
                            idxPath = mediaCursor.getColumnIndexOrThrow("_data");
                            idxName = mediaCursor.getColumnIndexOrThrow("_display_name");
                            idxTitle = mediaCursor.getColumnIndexOrThrow("title");
                            idxSize = mediaCursor.getColumnIndexOrThrow("_size");
                            idxBucketName = mediaCursor.getColumnIndexOrThrow("bucket_display_name");
                            idxBucketId = mediaCursor.getColumnIndexOrThrow("bucket_id");
                            idxPicasaId = mediaCursor.getColumnIndexOrThrow("picasa_id");
                            idxDate = mediaCursor.getColumnIndexOrThrow("date_modified");

                            int item = 0;
                            do {
                                if (this.cancelled) {
                                    wasCancelled = true;
                                    break;
                                }

                                String id = mediaCursor.getString(idxId);
                                mediaCursor.getString(idxName);
                                String filePath = mediaCursor.getString(idxPath);
                                mediaCursor.getString(idxTitle);
                                long size = mediaCursor.getLong(idxSize);
                                String bucketName = mediaCursor.getString(idxBucketName);
                                String bucketId = mediaCursor.getString(idxBucketId);
                                mediaCursor.getString(idxPicasaId);
                                long dateModified = mediaCursor.getLong(idxDate);

                                // Rows with a null path or a missing file are skipped before item
                                // is incremented, so item counts kept rows against the full row
                                // total: with 10 rows and 2 missing files, the last progress call
                                // uses item 7 of 10.
                                if (filePath == null || !new File(filePath).exists()) continue;
                                totalSize += size;

                                // A null or empty bucket name becomes the empty string, set only
                                // when the bucket is created.
                                String bn = TextUtils.isEmpty(bucketName) ? "" : bucketName;

                                // A bucket is created the first time its id is seen; count and
                                // size then grow on every kept row.
                                ImageTrashBucket bucket = (ImageTrashBucket) buckets.get(bucketId);
                                if (bucket == null) {
                                    bucket = new ImageTrashBucket();
                                    bucket.id = bucketId;
                                    buckets.put(bucketId, bucket);
                                    bucket.trashType = TrashType.IMAGE_FILE;
                                    bucket.imageList = new ArrayList<ImageTrashItem>();
                                    bucket.bucketName = bn;
                                }
                                bucket.count++;
                                bucket.size += size;
                                // Selection flags are cleared on every kept row, so buckets and
                                // items always start unselected.
                                bucket.isSelected = false;
                                bucket.isSelectedDefault = false;

                                ImageTrashItem trashItem = new ImageTrashItem();
                                trashItem.size = size;
                                trashItem.imageId = id;
                                trashItem.filePath = filePath;
                                trashItem.isSelected = false;
                                trashItem.isSelectedDefault = false;
                                // The thumbnail path is null when the thumbnail map has no entry
                                // for this image id.
                                trashItem.thumbnailPath = (String) thumbMap.get(id);
                                trashItem.takePhotoTime = dateModified;

                                bucket.imageList.add(trashItem);

                                ImageTrashScanner owner = (ImageTrashScanner) holder.owner;
                                // item is zero-based, so the first kept row reports
                                // computeProgress(base, 0, total).
                                int progress = ScanTaskBase.computeProgress(owner.progressBase, item, total);
                                owner.listener.onProgress(progress, filePath, owner.selectByDefault);

                                item++;
                            } while (mediaCursor.moveToNext());
                        }

                        // A cancelled scan pushes no buckets and skips finishScan.
                        if (!wasCancelled) {
                            helper.sortAndPushBuckets(holder);
                            ImageTrashScanner owner = (ImageTrashScanner) holder.owner;
                            owner.finishScan(owner.selectByDefault, TrashType.IMAGE_FILE, totalSize);
                        }
                    }
                } else {
                    ImageTrashScanner owner = (ImageTrashScanner) holder.owner;
                    owner.listener.onProgress(owner.progressBase, null, owner.selectByDefault);
                    owner.finishScan(owner.selectByDefault, TrashType.IMAGE_FILE, 0L);
                }
            } catch (Exception e) {
                // A failed scan is reported as finished with nothing found
                ImageTrashScanner owner = (ImageTrashScanner) holder.owner;
                owner.listener.onProgress(owner.progressBase, null, owner.selectByDefault);
                owner.finishScan(owner.selectByDefault, TrashType.IMAGE_FILE, 0L);
            }
        } finally {
            // The media cursor is closed on every path, including after a failure.
            if (mediaCursor != null) {
                mediaCursor.close();
            }
        }
        // The flags are updated on every path, cancellation included, so later scan calls on this
        // instance return at once.
        this.finished = true;
        this.running = false;
    }
}
