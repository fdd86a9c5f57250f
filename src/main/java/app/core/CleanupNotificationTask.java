package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;

import com.vallenix.fileprovider.error.FileProviderException;
import com.caldevia.file.manager.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class CleanupNotificationTask extends CleanerItem {
    // Size in bytes, or used memory in percent for the low-memory kind.
    public long cleanableBytes;
    /**
     * Fixed at construction. Every value other than 0, 1 and 2 takes the memory branches.
     */
    public final int kind;
    public final Context context;

    public CleanupNotificationTask(Context context, int i) {
        this.kind = i;
        // Calling getClass() makes a null context fail at once with NullPointerException, before
        // it is stored.
        context.getClass();
        this.context = context;
    }

    /**
     * Returns whether the notification is worth showing and stores the measured value in
     * cleanableBytes for c() to use.
     */
    @Override
    public final boolean isAvailable() {
        switch (this.kind) {
            case 0: {
                SortComparator comparator = new SortComparator(13);
                HashMap viewNames = new HashMap<>();
                FileUtils2.putPairs(6, viewNames, "apkview", 1, "imageview");
                FileUtils2.putPairs(2, viewNames, "audioview", 3, "videoview");
                FileUtils2.putPairs(4, viewNames, "textview", 5, "zipview");
                FileUtils2.putPairs(7, viewNames, "encryptview", 100, "genericview");
                SearchQuery query = FileSearch.query("/");
                // The minimum size is 10485760 bytes, which is 10 × 1024 × 1024 (10 MiB). A null
                // upper bound leaves the range open-ended.
                query.sizeRange[0] = 10485760L;
                query.sizeRange[1] = null;
                query.addCondition(1);
                // Only the size of the search result is kept; the matched entries themselves are
                // discarded.
                cleanableBytes = FileSearch.execute(query, comparator, Collections.EMPTY_SET).size;
                break;
            }
            case 1: {
                SortComparator comparator = new SortComparator(14);
                HashMap viewNames = new HashMap<>();
                FileUtils2.putPairs(6, viewNames, "apkview", 1, "imageview");
                FileUtils2.putPairs(2, viewNames, "audioview", 3, "videoview");
                FileUtils2.putPairs(4, viewNames, "textview", 5, "zipview");
                viewNames.put(7, "encryptview");
                viewNames.put(100, "genericview");
                // 604800000 ms is 7 × 24 × 60 × 60 × 1000, so only files modified within the last
                // week qualify. The null upper bound admits anything newer.
                long since = System.currentTimeMillis() - 604800000L;
                SearchQuery query = FileSearch.query("/");
                query.modifiedRange[0] = since;
                query.modifiedRange[1] = null;
                query.addCondition(2);
                cleanableBytes = FileSearch.execute(query, comparator, Collections.EMPTY_SET).size;
                break;
            }
            case 2:
                this.cleanableBytes = 0;
                try {
                    FileSystem fileSystem = FileSystem.getInstance();
                    LinkedList providers = ProviderRegistry.providers;
                    // A null listing adds nothing to the total; otherwise the length of each
                    // listed buffer is added.
                    List listByScheme = fileSystem.listChildren("apk://", false);
                    if (listByScheme != null) {
                        for (DataBuffer buffer : (List<DataBuffer>) listByScheme) {
                            this.cleanableBytes += buffer.length();
                        }
                    }
                } catch (FileProviderException e) {
                    e.printStackTrace();
                }
                break;
            default: {
                // Index 0 is taken as the total, and index 1 is subtracted from it to give the
                // used amount.
                long[] readMemoryStats = FileSizeFormatter.readMemoryStats(ClipboardLabel.readMemoryInfo());
                long total = readMemoryStats[0];
                // Multiplying by 100 before dividing keeps integer precision. For example, a total
                // of 4000 with 1000 remaining gives 300000 / 4000 = 75 percent.
                long usedTimesHundred = (total - readMemoryStats[1]) * 100L;
                long usedPercent = 0L;
                try {
                    usedPercent = usedTimesHundred / total;
                } catch (ArithmeticException e) {
                    // a total of zero leaves the percentage at 0
                }
                this.cleanableBytes = usedPercent;
                // Only usage from 60 to 100 percent inclusive triggers the notification, so 75 is
                // reported and 59 is not. This branch returns early and skips the nonzero check
                // below.
                return usedPercent >= 60L && usedPercent <= 100L;
            }
        }
        // Kinds 0 to 2 report true for any positive total.
        return this.cleanableBytes > 0;
    }

    @Override
    public final Bitmap getIcon() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon_big_files);
                decodeResource.getClass();
                return decodeResource;
            case 1:
                Bitmap decodeResource2 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.notification_icon_new_files);
                decodeResource2.getClass();
                return decodeResource2;
            case 2:
                Bitmap decodeResource3 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.notification_icon_apk_analyze);
                decodeResource3.getClass();
                return decodeResource3;
            default:
                Bitmap decodeResource4 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.notification_icon_cleaner);
                decodeResource4.getClass();
                return decodeResource4;
        }
    }

    @Override
    public final Spanned getText() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                Context unwrapContext = WindowUtils.localizedContext(context);
                Object[] objArr = new Object[1];
                objArr[0] = unwrapContext.getString(R.string.afp, FileSizeFormatter.formatSize(this.cleanableBytes));
                Spanned fromHtml = Html.fromHtml(unwrapContext.getString(R.string.afl, objArr));
                fromHtml.getClass();
                return fromHtml;
            case 1:
                Context unwrapContext2 = WindowUtils.localizedContext(this.context);
                Object[] objArr2 = new Object[1];
                objArr2[0] = unwrapContext2.getString(R.string.afp, FileSizeFormatter.formatSize(this.cleanableBytes));
                Spanned fromHtml2 = Html.fromHtml(unwrapContext2.getString(R.string.afi, objArr2));
                fromHtml2.getClass();
                return fromHtml2;
            case 2:
                Context unwrapContext3 = WindowUtils.localizedContext(this.context);
                Object[] objArr3 = new Object[1];
                String string = unwrapContext3.getString(R.string.afp, FileSizeFormatter.formatSize(this.cleanableBytes));
                string.getClass();
                objArr3[0] = string;
                Spanned fromHtml3 = Html.fromHtml(unwrapContext3.getString(R.string.afj, objArr3));
                fromHtml3.getClass();
                return fromHtml3;
            default:
                Context unwrapContext4 = WindowUtils.localizedContext(this.context);
                Object[] objArr4 = new Object[1];
                // The memory kind shows the remaining share rather than the stored used share, so
                // a stored 75 becomes the text 25%.
                objArr4[0] = unwrapContext4.getString(R.string.afp, (100L - this.cleanableBytes) + "%");
                Spanned fromHtml4 = Html.fromHtml(unwrapContext4.getString(R.string.aft, objArr4));
                fromHtml4.getClass();
                return fromHtml4;
        }
    }

    @Override
    public final String getKey() {
        switch (this.kind) {
            case 0:
                return "b_file";
            case 1:
                return "log";
            case 2:
                return "apk";
            default:
                return "s_low";
        }
    }
}
